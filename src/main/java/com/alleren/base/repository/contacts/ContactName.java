package com.alleren.base.repository.contacts;

/**
 * A contact's display name, and the letters shown in its avatar when there is no photo.
 */
public class ContactName {

    private final String name;

    public ContactName(String name) {
        this.name = name;
    }

    /** The first letters of the first and the last word, upper case; null for a blank name. */
    public String getInitials() {
        if (name == null || name.trim().isEmpty()) return null;
        String[] words = name.trim().split("\\s+");
        String initials = words[0].substring(0, 1);
        if (words.length > 1) initials += words[words.length - 1].substring(0, 1);
        return initials.toUpperCase();
    }
}
