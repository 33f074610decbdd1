/*
 * Stores and queries Event rows through greenDAO, with every operation in the companion object
 * except one instance query. Most reads start from live(), which keeps rows whose DeletedAt is 0,
 * and conversation reads add inConversation's filters on top, so counting and paging see the same
 * rows. Writes go through the session's EventDao, and depending on the method an EventBus event is
 * posted afterwards so listeners can reload. Removal comes in two forms: markDeleted stamps rows
 * in place, which findDeleted later lists, while the delete methods remove rows outright.
 */
package com.alleren.base.repository.database

import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.EventDao.Properties
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.Event
import events.ConversationUpdatedEvent
import events.DownloadStatus
import events.EventUpdatedEvent
import events.EventsReadUpdatedEvent
import events.EventsRefreshedEvent
import events.EventsUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.greendao.query.QueryBuilder
import java.util.TreeSet
import java.util.concurrent.TimeUnit

/**
 * Reads and writes the events table (messages, calls, voicemails) in the app's session. Callers
 * reach it statically; the graph also hands out instances. Deleting locally first marks an event
 * (deletedAt set), and reads leave marked events out; the row goes once the server confirms.
 */
class EventsDBTransaction {

    /** The latest SMS of the account on one of the given numbers with a party that is not special. */
    fun findLatestSMSInteraction(accountId: String?, numbers: Array<String>, specialNumbers: Array<String>): Event? =
        live().where(Properties.Acc.eq(accountId), Properties.Type.eq(type(Event.Type.Sms)),
            Properties.Number.`in`(*numbers), Properties.OtherNumber.notIn(*specialNumbers))
            .orderDesc(Properties.Timestamp).limit(1).list().firstOrNull()

    companion object {
        /** Events of a conversation are loaded newest first, this many at a time. */
        const val PAGE_SIZE = 30

        /** Downloaded message attachments older than this are removed by the clean-up worker. */
        private val ATTACHMENT_RETENTION_MILLIS = TimeUnit.HOURS.toMillis(24)

        // Resolved again on every access rather than held, so each call uses the DAO of whatever
        // session AllerenApp returns at that moment.
        private val dao: EventDao get() = AllerenApp.getInstance().daoSession.eventDao

        // Types are stored and matched as enum ordinals, so reordering the constants of Event.Type
        // would change what existing rows mean.
        private fun type(type: Event.Type?): Int? = type?.ordinal

        // Zero means not marked; markDeleted writes the current time, which is above zero, so a
        // marked row leaves these results and shows up in findDeleted instead.
        private fun live(): QueryBuilder<Event> = dao.queryBuilder().where(Properties.DeletedAt.eq(0))

        /** A text conversation is its conversation id; the others are the number's thread with one party. */
        private fun inConversation(conversation: Conversation): QueryBuilder<Event> {
            // Every conversation is first scoped to its phone id, so equal conversation ids or
            // parties on two phones never mix.
            val query = live().where(Properties.Phone.eq(conversation.phoneId))
            // For a Text conversation the conversation id alone picks its events; for any other
            // type, say an Sms conversation with other number X, only Sms events with X on that
            // phone match.
            return if (conversation.type == Event.Type.Text) query.where(Properties.ConversationId.eq(conversation.conversationId))
            else query.where(Properties.OtherNumber.eq(conversation.otherNumber), Properties.Type.eq(type(conversation.type)))
        }

        // Posts on the default EventBus, the same bus the other transaction classes post on.
        private fun post(event: Any) = EventBus.getDefault().post(event)

        // Returns null without a query when either argument is missing; this lookup skips live(),
        // so a marked event is still found.
        @JvmStatic
        fun find(eventId: String?, number: String?): Event? = if (eventId == null || number == null) null else
            dao.queryBuilder().where(Properties.Id.eq(eventId), Properties.Number.eq(number)).limit(1).list().firstOrNull()

        // Same as find, but matches the Phone column instead of Number, and likewise ignores
        // DeletedAt.
        @JvmStatic
        fun findByPhoneId(eventId: String?, phoneId: String?): Event? = if (eventId == null || phoneId == null) null else
            dao.queryBuilder().where(Properties.Id.eq(eventId), Properties.Phone.eq(phoneId)).limit(1).list().firstOrNull()

        // Loads by the local Long primary key, with no DeletedAt filter.
        @JvmStatic
        fun getLocalEventByLocalID(localId: Long): Event? = dao.load(localId)

        // All live events of the number and type, newest first.
        @JvmStatic
        fun findByNumberAndType(number: String?, type: Event.Type?): List<Event> =
            live().where(Properties.Number.eq(number), Properties.Type.eq(type(type))).orderDesc(Properties.Timestamp).list()

        // No ordering is applied, so callers get the rows in whatever order the database returns
        // them.
        @JvmStatic
        fun findUnRead(number: String?, type: Event.Type?): List<Event> =
            live().where(Properties.Number.eq(number), Properties.Type.eq(type(type)), Properties.IsRead.eq(false)).list()

        // A null number counts as 0 without a query; otherwise the count runs in SQL rather than
        // by loading rows.
        @JvmStatic
        fun countUnreadForNumberByType(number: String?, type: Event.Type?): Long = if (number == null) 0 else
            live().where(Properties.Number.eq(number), Properties.Type.eq(type(type)), Properties.IsRead.eq(false)).count()

        /** Unread events per number of the account, keyed by the number. */
        @JvmStatic
        fun getUnreadForAccount(): Map<String, Long> =
            live().where(Properties.IsRead.eq(false)).list().filter { it.number != null }.groupingBy { it.number }.eachCount()
                .mapValues { it.value.toLong() }

        // Events without a conversation id are dropped and the TreeSet keeps each id once, sorted;
        // unread events in conversations b, a, b give [a, b].
        @JvmStatic
        fun getUnreadConversationIdsForNumber(number: String?): TreeSet<String> =
            live().where(Properties.Number.eq(number), Properties.IsRead.eq(false)).list().mapNotNullTo(TreeSet()) { it.conversationId }

        // Direction is matched by ordinal like type; descending timestamp order with limit 1 keeps
        // only the newest call.
        @JvmStatic
        fun findLatestOutgoingCall(number: String?): Event? =
            live().where(Properties.Number.eq(number), Properties.Type.eq(type(Event.Type.Call)),
                Properties.Direction.eq(Event.Direction.Outgoing.ordinal)).orderDesc(Properties.Timestamp).limit(1).list().firstOrNull()

        // Uses exactly the filters of loadConversationEvents, so with 65 events the pages start at
        // offsets 0, 30 and 60, the last holding 5.
        @JvmStatic
        fun totalEventsForConversation(conversation: Conversation): Long? = inConversation(conversation).count()

        /** One page of the conversation, newest first, starting after the first offset events. */
        @JvmStatic
        fun loadConversationEvents(conversation: Conversation, offset: Int): List<Event>? =
            inConversation(conversation).orderDesc(Properties.Timestamp).offset(offset).limit(PAGE_SIZE).list()

        /** The conversation's shared media: photos, audio and video, as the media carousel pages them. */
        @JvmStatic
        fun findAllSharedImageByConversation(conversationId: String?, number: String?, orderAsc: Boolean): List<Event> {
            // A non-null MediaType is what makes an event count as shared media here.
            val query = live().where(Properties.ConversationId.eq(conversationId), Properties.Number.eq(number),
                Properties.MediaType.isNotNull())
            // Only the direction of the timestamp order depends on orderAsc; the filters are the
            // same either way.
            return (if (orderAsc) query.orderAsc(Properties.Timestamp) else query.orderDesc(Properties.Timestamp)).list()
        }

        /** Message events whose downloaded attachment is older than the retention window. */
        @JvmStatic
        fun getAllStaleMessageEventsWithAttachments(): List<Event> =
            dao.queryBuilder().where(Properties.Type.`in`(type(Event.Type.Text), type(Event.Type.Sms)),
                Properties.LocalFileLocation.isNotNull(),
                Properties.LocalFileTimeStamp.lt(System.currentTimeMillis() - ATTACHMENT_RETENTION_MILLIS)).list()

        /** The latest SMS of each of the account's threads (number and other party). */
        @JvmStatic
        fun findSMSConversationsPerAccount(accountId: String?): List<Event> =
            live().where(Properties.Acc.eq(accountId), Properties.Type.eq(type(Event.Type.Sms))).orderDesc(Properties.Timestamp)
                .list().distinctBy { Pair(it.phone, it.otherNumber) }

        // Narrowed by number, other party and account together; descending order with limit 1
        // keeps the newest SMS.
        @JvmStatic
        fun findLatestSMS(number: String?, otherNumber: String?, accId: String?): Event? =
            live().where(Properties.Number.eq(number), Properties.OtherNumber.eq(otherNumber), Properties.Acc.eq(accId),
                Properties.Type.eq(type(Event.Type.Sms))).orderDesc(Properties.Timestamp).limit(1).list().firstOrNull()

        // Uses the bare builder, since live() would exclude exactly the marked rows wanted here.
        @JvmStatic
        fun findDeleted(): List<Event> = dao.queryBuilder().where(Properties.DeletedAt.gt(0)).list()

        @JvmStatic
        fun save(event: Event, shouldNotify: Boolean) {
            // Inserts, or replaces the row that has the same key.
            dao.insertOrReplace(event)
            // The event carries the saved entity with SAVE.
            if (shouldNotify) post(EventUpdatedEvent(event, DownloadStatus.SAVE))
        }

        // Writes the whole list in one transaction and posts nothing.
        @JvmStatic
        fun saveEvents(events: List<Event>) = dao.insertOrReplaceInTx(events)

        // Marks read by phone id, other party and type.
        @JvmStatic
        fun markRead(phoneId: String?, otherNumber: String?, type: Event.Type?) =
            markRead(live().where(Properties.Phone.eq(phoneId), Properties.OtherNumber.eq(otherNumber), Properties.Type.eq(type(type))))

        // Marks read by number and type, across every party.
        @JvmStatic
        fun markRead(number: String?, type: Event.Type?) =
            markRead(live().where(Properties.Number.eq(number), Properties.Type.eq(type(type))))

        // Shared body of both markRead overloads; the caller's filters are combined with the
        // unread one.
        private fun markRead(query: QueryBuilder<Event>) {
            // Only unread rows are loaded, so events already read are not rewritten.
            val events = query.where(Properties.IsRead.eq(false)).list()
            events.forEach { it.isRead = true }
            // The flags set on the loaded instances are written back in one transaction.
            dao.updateInTx(events)
            // Posted even when no event was unread, so listeners see an event for an empty change
            // too.
            post(EventsReadUpdatedEvent())
        }

        // Posts nothing; each caller posts its own event afterwards.
        private fun markDeleted(events: List<Event>) {
            // One timestamp for the whole batch, so rows marked together share their DeletedAt.
            val now = System.currentTimeMillis()
            events.forEach { it.deletedAt = now; it.status = false }
            dao.updateInTx(events)
        }

        @JvmStatic
        fun markAllEventsAsDeletedByNumber(number: String?) {
            // Marks every live event of the number, across all types and conversations.
            markDeleted(live().where(Properties.Number.eq(number)).list())
            // A single refresh event for the whole batch rather than one per event.
            post(EventsRefreshedEvent())
        }

        @JvmStatic
        fun markConversationAsDeleted(conversation: Conversation) {
            // Marks exactly the rows inConversation selects, the same set
            // totalEventsForConversation counts.
            markDeleted(inConversation(conversation).list())
            // DELETE_ALL tells listeners the whole conversation went, not one event.
            post(ConversationUpdatedEvent(conversation, DownloadStatus.DELETE_ALL))
        }

        @JvmStatic
        fun deleteAllByConversation(conversationId: String?, phoneId: String?) {
            // The delete runs in SQL and removes marked and live rows alike.
            dao.queryBuilder().where(Properties.ConversationId.eq(conversationId), Properties.Phone.eq(phoneId))
                .buildDelete().executeDeleteWithoutDetachingEntities()
            // The delete leaves cached entities attached, so the DAO's whole identity scope is
            // cleared to stop later loads from handing back removed rows; other events are then
            // read fresh from the database.
            dao.detachAll()
            // Listeners reload rather than receive the removed events.
            post(EventsRefreshedEvent())
        }

        // Removes the given rows in one transaction and posts nothing.
        @JvmStatic
        fun deleteEvents(events: List<Event>) = dao.deleteInTx(events)

        @JvmStatic
        fun deleteFromList(events: List<Event>, notifyChange: Boolean) {
            // Removes the given rows in one transaction.
            dao.deleteInTx(events)
            // Listeners receive the removed list with DELETE only when notifyChange is set.
            if (notifyChange) post(EventsUpdatedEvent(events, DownloadStatus.DELETE))
        }
    }
}
