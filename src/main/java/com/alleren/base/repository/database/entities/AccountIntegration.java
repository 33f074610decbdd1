package com.alleren.base.repository.database.entities;

/**
 * Row of table "account_integrations", one row per third-party service linked to the account; the server sends it in the same shape.
 */
public class AccountIntegration implements java.io.Serializable {

    private String id;
    private String name;
    private String status;

    public AccountIntegration() {
    }

    public AccountIntegration(String id, String name, String status) {
        this.id = id;
        this.name = name;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
