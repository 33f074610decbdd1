package com.alleren.base.repository.database.entities;

/**
 * Row of table "settings", one stored value per name; the server sends it in the same shape.
 */
public class Setting {

    private String name;
    private String value;

    public Setting() {
    }

    public Setting(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
