/*
 * Exercises EventsDBTransaction's static queries and BlockedNumbersDBTransaction against the
 * encrypted database. Before each test a new session is set as app.daoSession, and the
 * EventsDBTransaction calls then run against it. Between @Before and @After the test is also
 * registered on the default EventBus, so it can count EventsReadUpdatedEvent posts. The cases are:
 * conversation paging newest first, with deleted events and other conversations left out; unread
 * counts per number and type; and unblocking either by entity or by number.
 */
package com.alleren.base.repository.database

import android.content.Context
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.entities.BlockedNumber
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.Event
import events.EventsReadUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventsDBTransactionTest {
    private val app = RuntimeEnvironment.getApplication() as AllerenApp
    /**
     * Counts the EventsReadUpdatedEvent posts that onEventsRead receives; one markRead call is
     * expected to raise it by exactly one.
     */
    private var readUpdates = 0

    @Subscribe
    fun onEventsRead(event: EventsReadUpdatedEvent) { readUpdates++ }

    @Before
    fun openDatabase() {
        val prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
        app.daoSession = DaoMaster(DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"), prefs)).newSession()
        // Unregistering in @After stops the default bus from holding this instance and delivering
        // to it after its test has ended.
        EventBus.getDefault().register(this)
    }

    @After
    fun stopListening() = EventBus.getDefault().unregister(this)

    /**
     * All events share one account, number and phone id. Only Text events get conversation conv-1,
     * so calls and voicemails have no conversation. read defaults to true, so only events built
     * with read = false count as unread.
     */
    private fun event(id: String, type: Event.Type, timestamp: Long, read: Boolean = true, other: String = "+15550000002") =
        Event().apply {
            this.id = id; this.type = type; this.timestamp = timestamp; isRead = read; acc = "acc-1"
            number = "+15550000001"; phone = "num-1"; otherNumber = other; conversationId = if (type == Event.Type.Text) "conv-1" else null
        }

    @Test
    fun conversationPagesNewestFirstAndLeavesOutDeletedEvents() {
        (1..35L).forEach { EventsDBTransaction.save(event("t$it", Event.Type.Text, it * 1000), false) }
        // This deleted event is newer than all the others, so it would head the first page if
        // deleted rows were not filtered out.
        EventsDBTransaction.save(event("deleted", Event.Type.Text, 99_000).apply { deletedAt = 1 }, false)
        // Same number and phone but a different conversation id, and newer than t35, so it shows
        // that paging filters by conversationId.
        EventsDBTransaction.save(event("other-thread", Event.Type.Text, 98_000).apply { conversationId = "conv-2" }, false)
        val conversation = Conversation().apply { conversationId = "conv-1"; phoneId = "num-1"; type = Event.Type.Text }

        val first = EventsDBTransaction.loadConversationEvents(conversation, 0)!!
        assertEquals(listOf("t35", "t34"), first.take(2).map { it.id })
        assertEquals(EventsDBTransaction.PAGE_SIZE, first.size)
        // The timestamps are 1000 to 35000 ms. Offset 30 of 35 skips the 30 newest, which leaves
        // t5 down to t1, oldest last.
        assertEquals(listOf("t5", "t4", "t3", "t2", "t1"), EventsDBTransaction.loadConversationEvents(conversation, 30)!!.map { it.id })
        assertEquals(35L, EventsDBTransaction.totalEventsForConversation(conversation))

        EventsDBTransaction.markConversationAsDeleted(conversation)
        assertEquals(0L, EventsDBTransaction.totalEventsForConversation(conversation))
        // 36 is the 35 conv-1 events just marked deleted plus the one saved already deleted. The
        // conv-2 event is not among them.
        assertEquals(36, EventsDBTransaction.findDeleted().size)
    }

    @Test
    fun markingCallsReadClearsOnlyTheirUnreadCount() {
        EventsDBTransaction.save(event("c1", Event.Type.Call, 1, read = false), false)
        EventsDBTransaction.save(event("c2", Event.Type.Call, 2, read = false), false)
        EventsDBTransaction.save(event("c3", Event.Type.Call, 3), false)
        EventsDBTransaction.save(event("v1", Event.Type.VoiceMail, 4, read = false), false)
        // Two unread calls. c3 is read and v1 is a voicemail, so neither of them counts here.
        assertEquals(2L, EventsDBTransaction.countUnreadForNumberByType("+15550000001", Event.Type.Call))
        // Counts across types per number: 2 unread calls plus 1 unread voicemail gives 3.
        assertEquals(mapOf("+15550000001" to 3L), EventsDBTransaction.getUnreadForAccount())

        EventsDBTransaction.markRead("+15550000001", Event.Type.Call)

        assertEquals(0L, EventsDBTransaction.countUnreadForNumberByType("+15550000001", Event.Type.Call))
        // markRead given a type leaves the voicemail unread.
        assertEquals(1L, EventsDBTransaction.countUnreadForNumberByType("+15550000001", Event.Type.VoiceMail))
        assertEquals(1, readUpdates)
    }

    @Test
    fun unblockingByRowOrByNumberRemovesTheBlock() {
        val blocked = BlockedNumbersDBTransaction(app.daoSession)
        blocked.save(BlockedNumber("b1", "+15550000002", 1), true)
        blocked.save(BlockedNumber("b2", "+15550000003", 2), true)
        assertEquals("b1", blocked.find("+15550000002")?.id)

        // One list holds the BlockedNumber that find returned and the other holds a bare number
        // string; both remove the block.
        blocked.deleteFromList(listOf(blocked.find("+15550000002")))
        blocked.deleteFromList(listOf("+15550000003"))

        assertNull(blocked.find("+15550000002"))
        assertNull(blocked.find("+15550000003"))
        assertEquals(0, blocked.findAll().size)
    }
}
