package com.alleren.base.repository.database;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.Event;
import com.alleren.base.repository.database.entities.PhoneNumber;

import events.ConversationUpdatedEvent;
import events.ConversationsUpdatedEvent;
import events.DownloadStatus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads and writes the conversations table in the app's session; callers reach it statically.
 * A saved or deleted conversation is announced with a ConversationUpdatedEvent when asked.
 */
public class ConversationsDBTransaction {

    private static ConversationDao dao() {
        return AllerenApp.getInstance().getDaoSession().getConversationDao();
    }

    public static Conversation findById(String conversationId, String phoneId) {
        if (conversationId == null || phoneId == null) return null;
        List<Conversation> found = dao().queryBuilder().where(ConversationDao.Properties.ConversationId.eq(conversationId),
                ConversationDao.Properties.PhoneId.eq(phoneId)).limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The SMS conversation of the number (its id) with the other party, whose number is the conversation id. */
    public static Conversation findSMSConversation(String phoneId, String otherNumber) {
        List<Conversation> found = dao().queryBuilder().where(ConversationDao.Properties.PhoneId.eq(phoneId),
                ConversationDao.Properties.ConversationId.eq(otherNumber),
                ConversationDao.Properties.Type.eq(Event.Type.Sms.ordinal())).limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The number's conversations, latest activity first. */
    public static List<Conversation> findAllByNumber(PhoneNumber number) {
        return dao().queryBuilder().where(ConversationDao.Properties.PhoneId.eq(number.getId()))
                .orderDesc(ConversationDao.Properties.LatestEventTimestamp).list();
    }

    public static void save(Conversation conversation, boolean notify) {
        dao().insertOrReplace(conversation);
        if (notify) EventBus.getDefault().post(new ConversationUpdatedEvent(conversation, DownloadStatus.SAVE));
    }

    /** The event is now the conversation's latest message, which the conversation list shows (as the first sync sets it). */
    public static void saveLatestEvent(Conversation conversation, Event event) {
        conversation.setLatestEventId(event.getId());
        conversation.setLatestEventTimestamp(event.getTimestamp());
        conversation.setStatus(true);
        save(conversation, true);
    }

    public static void delete(Conversation conversation) {
        dao().delete(conversation);
        EventBus.getDefault().post(new ConversationUpdatedEvent(conversation, DownloadStatus.DELETE));
    }

    public static void deleteAllByNumberId(String numberId, boolean notify) {
        dao().queryBuilder().where(ConversationDao.Properties.PhoneId.eq(numberId)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        dao().detachAll();
        if (notify) EventBus.getDefault().post(new ConversationsUpdatedEvent());
    }
}
