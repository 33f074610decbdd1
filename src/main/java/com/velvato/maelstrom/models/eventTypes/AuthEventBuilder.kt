/*
 * Gathers an AuthEvent's fields through chained setters that each update and return this same
 * builder, then builds the event in createAuthEvent.
 */
package com.velvato.maelstrom.models.eventTypes

data class AuthEventBuilder(private var method: String? = null,
                            private var success: Boolean? = null,
                            private var errorCode: String? = null) {
    fun createAuthEvent(): AuthEvent {
        // Throws NullPointerException if setMethod or setSuccess was never called; errorCode may
        // stay null.
        return AuthEvent(method!!, success!!, errorCode)
    }

    fun setErrorCode(errorCode: String?): AuthEventBuilder {
        this.errorCode = errorCode
        return this
    }

    fun setMethod(method: String): AuthEventBuilder {
        this.method = method
        return this
    }

    fun setSuccess(success: Boolean): AuthEventBuilder {
        this.success = success
        return this
    }
}
