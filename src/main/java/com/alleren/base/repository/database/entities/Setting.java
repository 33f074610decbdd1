package com.alleren.base.repository.database.entities;

/**
 * Row of table "settings", one stored value per setting key and account; the server sends it in the same shape.
 */
public class Setting {

    private Long id;
    private String accountId;
    private String key;
    private String value;

    public Setting() {
    }

    public Setting(Long id, String accountId, String key, String value) {
        this.id = id;
        this.accountId = accountId;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
