/*
 * Holds one conversation thread as a serializable bean. Event.isInConversation matches events
 * against it: a Text event by conversationId alone, and every other type by type, phoneId and
 * otherNumber together. Those four getters therefore decide which events a thread shows.
 */
package com.alleren.base.repository.database.entities;

/**
 * Row of table "conversations", one row per thread of a number with another party; the server sends it in the same shape.
 */
public class Conversation implements java.io.Serializable {

    /**
     * Boxed, so it can be null, unlike the primitive fields below, which read 0 or false until
     * set.
     */
    private Long id;
    /**
     * The only field Event.isInConversation compares for Text events; equality is by string
     * content.
     */
    private String conversationId;
    private String accId;
    /**
     * Matched against the event's phone field, not its number field, in Event.isInConversation.
     */
    private String phoneId;
    private String otherNumber;
    /**
     * Compared with == against the event's type; for any type other than Text, a mismatch here
     * excludes the event even when both numbers agree.
     */
    private Event.Type type;
    private boolean status;
    private boolean handled;
    private long createdAt;
    private String latestEventId;
    /**
     * Primitive long, so it reads 0 when no event time has been set.
     */
    private long latestEventTimestamp;
    private String draftText;

    public Conversation() {
    }

    /**
     * Arguments follow field order; status and handled are adjacent booleans, so swapping them
     * compiles and stores each in the other's field.
     */
    public Conversation(Long id, String conversationId, String accId, String phoneId, String otherNumber, Event.Type type, boolean status, boolean handled, long createdAt, String latestEventId, long latestEventTimestamp, String draftText) {
        this.id = id;
        this.conversationId = conversationId;
        this.accId = accId;
        this.phoneId = phoneId;
        this.otherNumber = otherNumber;
        this.type = type;
        this.status = status;
        this.handled = handled;
        this.createdAt = createdAt;
        this.latestEventId = latestEventId;
        this.latestEventTimestamp = latestEventTimestamp;
        this.draftText = draftText;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getOtherNumber() {
        return otherNumber;
    }

    public void setOtherNumber(String otherNumber) {
        this.otherNumber = otherNumber;
    }

    public Event.Type getType() {
        return type;
    }

    public void setType(Event.Type type) {
        this.type = type;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getLatestEventId() {
        return latestEventId;
    }

    public void setLatestEventId(String latestEventId) {
        this.latestEventId = latestEventId;
    }

    public long getLatestEventTimestamp() {
        return latestEventTimestamp;
    }

    public void setLatestEventTimestamp(long latestEventTimestamp) {
        this.latestEventTimestamp = latestEventTimestamp;
    }

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }
}
