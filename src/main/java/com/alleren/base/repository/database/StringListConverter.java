/*
 * Turns a list of strings into one comma-joined column value and back for greenDAO, with null
 * staying null.
 */
package com.alleren.base.repository.database;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores a list of ids or phone numbers in one TEXT column, comma separated.
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) return null;
        // An empty column gives an empty list, not [""]; the ArrayList copy allows add and remove,
        // which Arrays.asList refuses.
        return databaseValue.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(databaseValue.split(",")));
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : String.join(",", entityProperty);
    }
}
