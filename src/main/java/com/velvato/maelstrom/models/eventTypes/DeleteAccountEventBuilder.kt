/*
 * Builds a DeleteAccountEvent from a reason and a comment set through chained setters that return
 * the same builder.
 */
package com.velvato.maelstrom.models.eventTypes

data class DeleteAccountEventBuilder(private var reason: String? = null,
                                     private var comment: String? = null) {

    fun createDeleteAccountEvent(): DeleteAccountEvent {
        // Both setters must run first, or this throws NullPointerException.
        return DeleteAccountEvent(reason!!, comment!!)
    }

    fun setComment(comment: String): DeleteAccountEventBuilder {
        this.comment = comment
        return this
    }

    fun setReason(reason: String): DeleteAccountEventBuilder {
        this.reason = reason
        return this
    }
}
