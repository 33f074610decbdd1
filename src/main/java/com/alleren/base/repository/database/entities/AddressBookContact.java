/*
 * Serializable address-book contact that also serves as ContactInfo for display. setName splits a
 * full name into firstName and lastName, and setNumbers picks the first valid phone number as pin
 * and removes its first occurrence from the numbers list. getPhoto turns a stored media reference
 * into a full URL when FileRepository resolves it. The all-fields constructor assigns values
 * directly and skips both derivations.
 */
package com.alleren.base.repository.database.entities;

import app.analytics.ErrorLogger;

import contacts.ContactInfo;

import android.util.Log;

import androidx.annotation.NonNull;

import com.alleren.base.core.util.PhoneNumberUtils;
import com.alleren.base.repository.FileRepository;
import com.alleren.base.repository.contacts.ContactName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class AddressBookContact implements ContactInfo, Serializable {

    private static final long serialVersionUID = 4233362120937789132L;
    private String id;
    private String acc;
    private List<String> numbers;
    private String name;
    private String photo;
    private String emails;
    private String pin;
    private boolean isV4;

    private String firstName;
    private String lastName;

    /**
     * Built fresh from the current name on every call, so initials always follow the latest
     * setName.
     */
    private ContactName getContactName() {
        return new ContactName(getName());
    }

    /**
     * Creates the list lazily, so adding to a contact with no numbers works.
     */
    public void addNumber(String number) {
        if (numbers == null) numbers = new ArrayList<>();
        numbers.add(number);
    }

    /**
     * Replaces any existing id with a new random UUID string.
     */
    public void generateId() {
        id = UUID.randomUUID().toString();
    }

    public String getAcc() {
        return acc;
    }

    @Override
    public String getAvatarPhotoUrlString() {
        if (getPhoto() != null) {
            return getPhoto();
        }
        return null;
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    public String getEmails() {
        return emails;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    @Override
    @Nullable
    public String getInitials() {
        return getContactName().getInitials();
    }

    public boolean getIsV4() {
        return isV4;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String getNormalizedName() {
        // Never returns null; a missing name becomes an empty string.
        if (name != null) {
            return name;
        }
        return "";
    }

    public List<String> getNumbers() {
        return numbers;
    }

    public String getPhoto() {
        // When getMediaUriPath returns a path, a fixed media host prefix is prepended; otherwise
        // the stored value is returned unchanged, including null.
        if (photo != null) {
            String mediaUriPath = FileRepository.Companion.getMediaUriPath(photo);
            if (mediaUriPath != null) {
                return "https://media.staging.example/" + mediaUriPath;
            }
        }
        return photo;
    }

    public String getPin() {
        return pin;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsV4(boolean isV4) {
        this.isV4 = isV4;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
        if(name == null) {
            firstName = "";
            lastName  = "";
        } else {
            // Splits at the first space only: "Ana Maria Lopez" gives firstName "Ana" and lastName
            // "Maria Lopez", while "Ana" gives lastName null, unlike a null name, which sets both
            // parts to empty strings.
            String[] comps = name.split(" ", 2);
            firstName = comps[0];
            lastName  = comps.length >= 2 ? comps[1] : null;
        }
    }

    public void setNumbers(List<String> numbers) {
        this.numbers = numbers;

        // Reset before the search so a list without a valid number leaves pin null rather than
        // keeping an old one.
        pin = null;

        // The chosen pin is then removed from this same list, which is the caller's list held by
        // reference and so must be modifiable; when no valid number is found pin is null and the
        // first null entry, if any, is removed.
        if(this.numbers != null) {
            // iterate each number and find pin
            for (int i = 0; i < this.numbers.size(); i++) {
                // A NullPointerException from one entry is logged and the loop moves on to the
                // next number.
                try {
                    String number = this.numbers.get(i);
                    if (PhoneNumberUtils.isValidNumber(number)) {
                        pin = number;
                        break;
                    }
                } catch (NullPointerException e) {
                    ErrorLogger.logException(e);
                    Log.e(AddressBookContact.class.getName(), "Null value in contact number list", e);
                }
            }
            // remove the pin from the list of numbers
            this.numbers.remove(pin);
        } else {
            // A null argument leaves an empty list, so getNumbers returns non-null after this
            // setter.
            this.numbers = new ArrayList<>();
        }
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public AddressBookContact() {
    }

    public AddressBookContact(String id, String acc, List<String> numbers, String name, String photo, String emails, String pin, boolean isV4, String firstName, String lastName) {
        // Values are taken as given: pin and the name parts are not derived from numbers and name
        // here.
        this.id = id;
        this.acc = acc;
        this.numbers = numbers;
        this.name = name;
        this.photo = photo;
        this.emails = emails;
        this.pin = pin;
        this.isV4 = isV4;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
