/*
 * Gives callers one place for conversation work: creation goes to the ConversationFactory
 * singleton, and lookups and saves go to ConversationsDBTransaction. Every method suspends and
 * only forwards to these.
 */
package com.alleren.base.repository

import com.alleren.base.repository.database.ConversationsDBTransaction
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.PhoneNumber

class ConversationsRepository {

    suspend fun createSMSConversation(phoneNumber: PhoneNumber, otherNumber: String): Conversation =
        ConversationFactory.getInstance().createSMSConversation(phoneNumber, otherNumber)

    /**
     * Returns null without a database query when either id is null, so callers can pass nullable
     * ids straight in.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    suspend fun findConversationById(conversationId: String?, phoneId: String?): Conversation? =
        if (conversationId != null && phoneId != null)
            ConversationsDBTransaction.findById(conversationId, phoneId)
        else null

    suspend fun findSMSConversation(phoneNumber: PhoneNumber, otherNumber: String): Conversation? =
        ConversationsDBTransaction.findSMSConversation(phoneNumber.id, otherNumber)

    suspend fun saveConversation(conversation: Conversation, doNotify: Boolean = true) =
        ConversationsDBTransaction.save(conversation, doNotify)

}
