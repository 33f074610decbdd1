/*
 * Checks how consecutive message bubbles get their group positions, and that an event view object
 * survives a Parcel round trip. assignSequentialPosition takes a message and the one shown before
 * it. It sets the new message's position, can change the previous one's (bottom becomes middle),
 * and returns a flag the test checks at each step.
 */
package app.messages

import android.os.Parcel
import com.alleren.base.core.app.SequentialPosition
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.database.entities.MediaMetaData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageThreadTest {
    /**
     * Builds an SMS view object with a fixed own number, timestamp, status and conversation. Only
     * the id, direction, other number and media type vary. The id also feeds the text ("hi a") and
     * a numeric id taken from its hash code.
     */
    private fun message(id: String, direction: Event.Direction, other: String = "+15550001", mediaType: String? = null) =
        EventViewObject(id, id.hashCode().toLong(), Event.Type.Sms, mediaType, direction, "+15559999", other,
            "hi $id", "c1", 1000L, "sent", null, null, null, null, false)

    @Test
    fun bubblesOfOneSenderGroupAndAnotherSenderStartsANewGroup() {
        val positioner = SequentialPositioner()
        val first = message("a", Event.Direction.Incoming)
        val second = message("b", Event.Direction.Incoming)
        val third = message("c", Event.Direction.Incoming)
        val reply = message("d", Event.Direction.Outgoing)
        // The first bubble is set to top by hand, since no earlier message is passed for it.
        first.sequentialPosition = SequentialPosition.SEQUENTIAL_TOP

        // Same sender after a top: the new bubble becomes bottom and the call returns false. A
        // third from that sender turns the previous bottom into middle and returns true. A reply
        // in the other direction starts at top.
        assertFalse(positioner.assignSequentialPosition(second, first))
        assertEquals(SequentialPosition.SEQUENTIAL_BOTTOM, second.sequentialPosition)
        assertTrue(positioner.assignSequentialPosition(third, second))
        assertEquals(SequentialPosition.SEQUENTIAL_MIDDLE, second.sequentialPosition)
        assertTrue(positioner.assignSequentialPosition(reply, third))
        assertEquals(SequentialPosition.SEQUENTIAL_TOP, reply.sequentialPosition)
        // Same direction but a different other number also returns true.
        assertTrue(positioner.assignSequentialPosition(message("e", Event.Direction.Incoming, other = "+15550002"), third))
    }

    @Test
    fun parcelKeepsTheMessageAndAudioLengthComesFromAudioInfo() {
        val clip = message("TMPSMS_1", Event.Direction.Outgoing, mediaType = "audio/mpeg")
        // Both audio and video info are set. The expected 4200 is the audio value, so for this
        // audio media type the video's 99 is not what duration reports.
        clip.setAudioInfo(MediaMetaData.AudioInfo(FloatArray(0), 4200))
        clip.setVideoInfo(MediaMetaData.VideoInfo(10, 10, 0, 99L))
        assertEquals(4200L, clip.duration)

        val parcel = Parcel.obtain()
        clip.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Reads the copy back through CREATOR after rewinding. Equality plus the text, direction
        // and temporary-flag checks show these fields are read in the order they were written.
        val copy = EventViewObject.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(clip, copy)
        assertEquals("hi TMPSMS_1", copy.text)
        assertEquals(Event.Direction.Outgoing, copy.direction)
        // isTemporarySms is expected true for the id TMPSMS_1; nothing else the helper sets
        // differs from the other messages here.
        assertTrue(copy.isTemporarySms)
    }
}
