/*
 * Builds one display row for a group of call events. Every shown field is copied from the first
 * event in the list, and the whole list is kept so that other rows can be matched against it by
 * local id.
 */
package com.alleren.base.number.calls

import com.alleren.base.core.util.DateTimeUtils
import com.alleren.base.repository.database.entities.Event

data class CallHistoryViewObject(
        val eventId: String?,
        val localId: Long?,
        val name: String,
        val contactType: String,
        val direction: Event.Direction,
        val timestampAsString: String,
        val otherNumber: String?,
        val groupSize: Int,
        val isMissedCall: Boolean,
        val duration: Int,
        val isNumberBlocked: Boolean
) {

    /**
     * Only create sets this. A row built straight through the constructor keeps an empty list, so
     * containsLocalId called on it returns false.
     */
    var events: List<Event> = emptyList()
        private set

    companion object {
        fun create(events: List<Event>, contactType:String, contactNameOrNumber: String, isNumberBlocked: Boolean) : CallHistoryViewObject {
            // The list must not be empty, or this throws. groupSize below is events.size, so three
            // grouped calls show 3.
            val firstEvent = events[0]
            val viewObject = CallHistoryViewObject(
                    firstEvent.id,
                    firstEvent.localId,
                    contactNameOrNumber,
                    contactType,
                    firstEvent.direction,
                    DateTimeUtils.formatTimestamp(firstEvent.timestamp, true),
                    firstEvent.otherNumber,
                    events.size,
                    firstEvent.isMissedCall,
                    firstEvent.duration,
                    isNumberBlocked
            )
            viewObject.events = events
            return viewObject
        }
    }

    fun containsLocalId(viewObject: CallHistoryViewObject): Boolean {
        // If the other row's localId is null, there is never a match, even when an event here also
        // has a null localId.
        return if (viewObject.localId == null) {false} else {
            events.any { it.localId == viewObject.localId }
        }
    }
}
