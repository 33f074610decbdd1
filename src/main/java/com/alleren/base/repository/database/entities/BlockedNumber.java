package com.alleren.base.repository.database.entities;

/**
 * Row of table "blocked_numbers", one row per number the account blocks; the server sends it in the same shape.
 */
public class BlockedNumber implements java.io.Serializable {

    private String id;
    private String number;
    private long createdAt;

    public BlockedNumber() {
    }

    public BlockedNumber(String id, String number, long createdAt) {
        this.id = id;
        this.number = number;
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
