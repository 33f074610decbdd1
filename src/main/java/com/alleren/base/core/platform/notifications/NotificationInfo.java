/*
 * Values are set only through NotificationInfoBuilder, which has no setters of its own outside the
 * class. setEvent copies everything from a stored Event, and the single setters then overwrite one
 * field each, so a setter called after setEvent wins. For example, setEvent followed by
 * setMessage("hi") keeps the event's ids but shows "hi". build hands back the very object the
 * builder wrote into.
 */
package com.alleren.base.core.platform.notifications;

import com.alleren.base.repository.database.entities.Event;

/**
 * What one message, voicemail or call notification shows and the ids its actions carry: number is
 * the user's own number, otherNumber the other party's.
 */
public class NotificationInfo {
    /**
     * Picks the kind of notification, derived from the event type in setEvent or set directly.
     */
    public enum ChannelType { Sms, VoiceMail, Call }

    /**
     * Each field stays null, zero or false until a builder call sets it, and nothing checks that
     * any of them was set.
     */
    private String eventId, conversationId, phoneId, number, otherNumber, text;
    private long timestamp;
    private ChannelType type;
    private boolean outgoing, read;

    public String getEventId() { return eventId; }
    public String getConversationId() { return conversationId; }
    public String getPhoneId() { return phoneId; }
    public String getNumber() { return number; }
    public String getOtherNumber() { return otherNumber; }
    public String getText() { return text; }
    public long getTimestamp() { return timestamp; }
    public ChannelType getType() { return type; }
    public boolean isOutgoing() { return outgoing; }
    public boolean isRead() { return read; }

    /** The user's own replies (echoed after a quick reply) post without sound. */
    public boolean isSilent() { return outgoing; }

    /** The text to render; rich rendering of it is the conversation renderer's part. */
    public CharSequence formatText(boolean richText) { return text == null ? "" : text; }

    /**
     * Each builder owns one NotificationInfo created along with it, so a setter called after build
     * still changes the object already returned.
     */
    public static class NotificationInfoBuilder {
        private final NotificationInfo info = new NotificationInfo();

        /** Takes ids, numbers, text, time and direction from a stored event. */
        public NotificationInfoBuilder setEvent(Event event) {
            info.eventId = event.getId();
            info.conversationId = event.getConversationId();
            info.phoneId = event.getPhone();
            info.number = event.getNumber();
            info.otherNumber = event.getOtherNumber();
            info.text = event.getText();
            info.timestamp = event.getTimestamp();
            // VoiceMail and Call map to their own channels, and every other event type, a null one
            // included, falls to Sms.
            info.type = event.getType() == Event.Type.VoiceMail ? ChannelType.VoiceMail
                    : event.getType() == Event.Type.Call ? ChannelType.Call : ChannelType.Sms;
            // True only for the Outgoing direction, which also makes isSilent return true.
            info.outgoing = event.getDirection() == Event.Direction.Outgoing;
            info.read = event.getIsRead();
            return this;
        }

        /**
         * These setters overwrite whatever setEvent copied, or fill a notification that has no
         * stored event.
         */
        public NotificationInfoBuilder setConversationId(String conversationId) { info.conversationId = conversationId; return this; }
        public NotificationInfoBuilder setPhoneId(String phoneId) { info.phoneId = phoneId; return this; }
        public NotificationInfoBuilder setNumber(String number) { info.number = number; return this; }
        public NotificationInfoBuilder setOtherNumber(String otherNumber) { info.otherNumber = otherNumber; return this; }
        public NotificationInfoBuilder setMessage(String text) { info.text = text; return this; }
        public NotificationInfoBuilder setTimestamp(long timestamp) { info.timestamp = timestamp; return this; }
        public NotificationInfoBuilder setType(ChannelType type) { info.type = type; return this; }
        public NotificationInfoBuilder setOutgoing(boolean outgoing) { info.outgoing = outgoing; return this; }
        public NotificationInfoBuilder setRead(boolean read) { info.read = read; return this; }

        /**
         * Returns the builder's single instance, not a copy, so two build calls give the same
         * object.
         */
        public NotificationInfo build() { return info; }
    }
}
