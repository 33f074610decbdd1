package com.alleren.base.repository.settings;

import com.alleren.base.repository.database.entities.PhoneNumber;

/** A number and the name it is to be saved under. */
public class SaveNumberNameQueryParams {
    public final PhoneNumber number;
    public final String newName;

    public SaveNumberNameQueryParams(PhoneNumber number, String newName) {
        this.number = number;
        this.newName = newName;
    }
}
