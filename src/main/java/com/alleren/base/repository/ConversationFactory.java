package com.alleren.base.repository;

import androidx.annotation.NonNull;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.PhoneNumberFormatter;
import com.alleren.base.repository.database.ConversationsDBTransaction;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.Event;
import com.alleren.base.repository.database.entities.PhoneNumber;

import java.util.Locale;

/**
 * Single shared instance. Its methods synchronize on it, so the find-then-create steps of two
 * callers never interleave here.
 */
public class ConversationFactory {

    private ConversationFactory(){

    }

    private static final ConversationFactory ourInstance = new ConversationFactory();

    public static ConversationFactory getInstance() {
        return ourInstance;
    }

    public synchronized Conversation createSMSConversation(@NonNull String from, @NonNull String to, boolean save){
        // The number is read for the device's country and kept as the server keeps it (E.164), so
        // the thread's events (their otherNumber) match it. If formatting returns null, the raw
        // number is used for both the lookup and the new conversation id.
        final String formattedTo = PhoneNumberFormatter.formatE164(PhoneNumberFormatter.formatPhoneNumberForRegion(to, Locale.getDefault().getCountry()));
        if(formattedTo != null) to = formattedTo;
        Conversation c = ConversationsDBTransaction.findSMSConversation(from, to);
        if(null != c) return c;
        c = new Conversation();
        c.setConversationId(to);
        c.setStatus(false);
        c.setCreatedAt(System.currentTimeMillis());
        c.setType(Event.Type.Sms);
        c.setAccId(AllerenApp.Companion.getAccountId());
        c.setPhoneId(from);
        c.setOtherNumber(to);
        c.setLatestEventTimestamp(System.currentTimeMillis());

        // The save flag is passed through, and the conversation is returned either way.
        ConversationsDBTransaction.save(c, save);
        return c;
    }

    public synchronized Conversation createSMSConversation(@NonNull String from, @NonNull String to){
        return createSMSConversation(from, to, true);
    }

    public synchronized Conversation createSMSConversation(@NonNull PhoneNumber from, @NonNull String to){
        return createSMSConversation(from.getId(), to);
    }
}
