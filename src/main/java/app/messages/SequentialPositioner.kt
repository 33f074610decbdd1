/*
 * Marks each event in a message list as the top, middle or bottom of a run of consecutive events
 * from one sender group. assignSequentialPosition compares an event with the one before it and may
 * demote that earlier event from bottom to middle. updateSequentialPosition re-runs the comparison
 * around a position after that position's event changes.
 */
package app.messages

import com.alleren.base.core.app.SequentialPosition
import app.messages.EventViewObject
import com.alleren.base.repository.database.entities.Event

class SequentialPositioner {

    /**
     * Events without a direction or type never group. Outgoing events group whenever direction and
     * type match, and incoming ones also need the same sender.
     */
    private fun isSameSenderGroup(current: EventViewObject, previous: EventViewObject): Boolean {
        current.direction ?: return false
        current.eventType ?: return false
        if (current.direction != previous.direction) return false
        if (current.eventType != previous.eventType) return false
        if (Event.Direction.Outgoing == current.direction) return true
        return current.sender == previous.sender
    }

    fun assignSequentialPosition(
        current: EventViewObject,
        previous: EventViewObject
    ): Boolean {
        // Returns true when this event starts a new run or when the previous event was changed. It
        // returns false when the event simply joins a run whose previous event stays TOP or
        // MIDDLE.
        if (!isSameSenderGroup(current, previous)) {
            current.sequentialPosition = SequentialPosition.SEQUENTIAL_TOP
            return true
        }
        current.sequentialPosition = SequentialPosition.SEQUENTIAL_BOTTOM
        // Example: A is TOP and B joins, so B becomes BOTTOM and the call returns false. Then C
        // joins: C becomes BOTTOM, B becomes MIDDLE, and the call returns true.
        if (previous.sequentialPosition == SequentialPosition.SEQUENTIAL_BOTTOM) {
            previous.sequentialPosition = SequentialPosition.SEQUENTIAL_MIDDLE
            return true
        }
        return false
    }

    fun assignPositionAt(data: List<EventViewObject>, position: Int) {
        // position must be at least 1, because the previous element is read.
        assignSequentialPosition(data[position], data[position - 1])
    }

    fun updateSequentialPosition(
        data: List<EventViewObject>,
        eventViewObject: EventViewObject,
        position: Int
    ) {
        // A BOTTOM event re-pairs the two events before it, and a TOP event re-pairs itself with
        // its predecessor. The guards keep every index at zero or above.
        when (eventViewObject.sequentialPosition) {
            SequentialPosition.SEQUENTIAL_BOTTOM if position > 1 -> assignPositionAt(
                data,
                position - 1
            )

            SequentialPosition.SEQUENTIAL_TOP if position > 0 -> assignPositionAt(data, position)
            else -> {
            }
        }
    }
}
