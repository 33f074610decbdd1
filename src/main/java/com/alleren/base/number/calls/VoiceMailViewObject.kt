/*
 * Flattens one voicemail event and its contact into a display row. It formats the timestamp and
 * carries the expanded and blocked flags that the caller chooses. isRead is the only mutable
 * field, so a row can be marked read in place.
 */
package com.alleren.base.number.calls

import com.alleren.base.core.util.DateTimeUtils
import com.alleren.base.repository.contacts.Contact
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.database.entities.Event

data class VoiceMailViewObject(
    val eventId: String?,
    val localId: Long?,
    val type: Event.Type?,
    val number: String?,
    val otherNumber: String?,
    var isRead: Boolean,
    val timestampAsString: String,
    val contactId: String?,
    val contactType: String?,
    val contactName: String?,
    val localFileLocation: String?,
    val url: String?,
    val duration: Int,
    val isExpanded: Boolean,
    val isNumberBlocked: Boolean
) {

    companion object {
        fun create(event: Event, isExpanded: Boolean, contact: Contact, isNumberBlocked: Boolean) = VoiceMailViewObject(
            event.id,
            event.localId,
            event.type,
            event.number,
            event.otherNumber,
            event.isRead,
            DateTimeUtils.formatTimestamp(event.timestamp, true),
            contact.id,
            contact.type,
            contact.name,
            event.localFileLocation,
            event.url,
            event.duration,
            isExpanded,
            isNumberBlocked
        )
    }

    /**
     * Looks the stored event up again by eventId and number instead of keeping a reference to it.
     */
    fun findEvent() = EventsDBTransaction.find(eventId, number)

    /**
     * Returns a new row with equal values, so changing isRead on the copy leaves this row
     * unchanged.
     */
    fun duplicate() = copy()
}
