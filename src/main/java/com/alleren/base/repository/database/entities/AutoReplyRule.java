/*
 * Holds one auto-reply rule as a serializable bean: it is filled either through the no-argument
 * constructor and setters or through the all-fields constructor, and every getter hands its field
 * back unchanged.
 */
package com.alleren.base.repository.database.entities;

/**
 * Row of table "auto_reply_rules", one row per auto-reply rule of a number; the server sends it in the same shape.
 */
public class AutoReplyRule implements java.io.Serializable {

    private String id;
    private String numberId;
    private String rule;
    private String reply;
    /**
     * Primitive, so a rule built with the no-argument constructor starts with status false.
     */
    private boolean status;
    private boolean expanded;

    public AutoReplyRule() {
    }

    /**
     * Arguments go in field order; status and expanded are both booleans, so swapping them still
     * compiles and stores each in the other's field.
     */
    public AutoReplyRule(String id, String numberId, String rule, String reply, boolean status, boolean expanded) {
        this.id = id;
        this.numberId = numberId;
        this.rule = rule;
        this.reply = reply;
        this.status = status;
        this.expanded = expanded;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumberId() {
        return numberId;
    }

    public void setNumberId(String numberId) {
        this.numberId = numberId;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
