/*
 * Exception whose message appends the cause's message; for example, Refresh failed with cause
 * timeout gives Refresh failed. Original cause: timeout, and without text it is just the cause's
 * message.
 */
package com.alleren.base.repository.token

class RefreshAccessTokenException(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(detailMessage(message, cause), cause) {
    companion object {
        private fun detailMessage(message: String?, cause: Throwable?): String? {
            return message?.let { "$it. Original cause: ${cause?.message}" } ?: cause?.message
        }
    }
}
