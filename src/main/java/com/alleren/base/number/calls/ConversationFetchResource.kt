/*
 * Wraps a conversation in a Boolean fetch result. The mark methods set success or error state
 * through the FetchResource base and return this same instance, so callers can chain them.
 */
package com.alleren.base.number.calls

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.http.entities.ErrorResponse

class ConversationFetchResource(private val conversation: Conversation) : FetchResource<Boolean>() {
    /**
     * Reports no data in every state, including after markAsSuccess.
     */
    override fun hasData(): Boolean {
        return false
    }

    var isHandled = false

    fun markAsSuccess(): ConversationFetchResource {
        setToSuccess(true)
        return this
    }

    fun markAsError(): ConversationFetchResource {
        setToError(ErrorResponse())
        return this
    }

    fun getConversation() = conversation
}
