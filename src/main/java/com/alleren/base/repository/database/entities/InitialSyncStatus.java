/*
 * Holds the progress of the first sync as a plain bean, with a completion flag and a timestamp
 * kept separately for contacts and for SMS; unlike Event or Conversation it does not implement
 * Serializable.
 */
package com.alleren.base.repository.database.entities;

/**
 * Row of table "initialSyncStatus"; the server sends it in the same shape.
 */
public class InitialSyncStatus {

    /**
     * Every field is primitive, so a new InitialSyncStatus() reads as neither part complete, with
     * every time 0, until setters run.
     */
    private long startTime;
    private boolean completeContacts;
    private long contactTimeStamp;
    private boolean completeSMS;
    private long smsTimeStamp;

    public InitialSyncStatus() {
    }

    /**
     * completeContacts and completeSMS are both booleans and the three times are all longs, so
     * positional arguments in the wrong order still compile.
     */
    public InitialSyncStatus(long startTime, boolean completeContacts, long contactTimeStamp, boolean completeSMS, long smsTimeStamp) {
        this.startTime = startTime;
        this.completeContacts = completeContacts;
        this.contactTimeStamp = contactTimeStamp;
        this.completeSMS = completeSMS;
        this.smsTimeStamp = smsTimeStamp;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean getCompleteContacts() {
        return completeContacts;
    }

    public void setCompleteContacts(boolean completeContacts) {
        this.completeContacts = completeContacts;
    }

    public long getContactTimeStamp() {
        return contactTimeStamp;
    }

    public void setContactTimeStamp(long contactTimeStamp) {
        this.contactTimeStamp = contactTimeStamp;
    }

    public boolean getCompleteSMS() {
        return completeSMS;
    }

    public void setCompleteSMS(boolean completeSMS) {
        this.completeSMS = completeSMS;
    }

    public long getSmsTimeStamp() {
        return smsTimeStamp;
    }

    public void setSmsTimeStamp(long smsTimeStamp) {
        this.smsTimeStamp = smsTimeStamp;
    }
}
