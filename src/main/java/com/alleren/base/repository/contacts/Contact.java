/*
 * Mutable value object for one contact entry, filled through chained setters that each return this
 * and read through ContactInfo getters that add fallbacks. The display name falls back to the
 * formatted number, the initials to ones derived from the name, and the normalized name to an
 * empty string. The copy constructor gives callers their own set of fields, so later setter calls
 * on the copy leave the source unchanged.
 */
package com.alleren.base.repository.contacts;

import contacts.ContactInfo;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.PhoneNumberUtils;

import com.alleren.base.core.util.PhoneNumberFormatter;

import org.jetbrains.annotations.NotNull;

public class Contact implements ContactInfo {

  public static final String CONTACT_TYPE_ALLEREN = "alleren";
  public static final String CONTACT_TYPE_PHONE = "phone";
  public static final String CONTACT_TYPE_PIN = "pin";
  public static final String CONTACT_TYPE_NONE = "none";

  private String type;

  private boolean isV4;

  private String id;

  private String name;

  private String number;

  private Uri photo;

  private String initials;

  public Contact() {
  }

  private ContactName getContactName() {
    return new ContactName(getName());
  }

  /**
   * A null contact gives the localized Unknown string, and any non-empty name is returned as it
   * is. When the name is empty, a pin number goes through getNameOrUnknown and any other number is
   * formatted.
   */
  public static String getNameOrFormattedPhoneNumberOrUnknown(Contact contact) {
    if (contact == null)
      return AllerenApp.getInstance().getResources().getString(R.string.Unknown);

    String name = contact.getName();
    if (TextUtils.isEmpty(name)) {
      if (PhoneNumberUtils.isPin(contact.getNumber()))
        return getNameOrUnknown(contact);

      return PhoneNumberFormatter.format(contact.getNumber());
    } else {
      return name;
    }
  }

  private static String getNameOrUnknown(ContactInfo contact) {
    // For a pin contact whose name is "", getDisplayName returns "" and the Unknown string
    // results. When the name is null, the formatted number comes back instead.
    String name = contact == null ? "" : contact.getDisplayName();

    if (name == null || name.length() == 0)
      return AllerenApp.getInstance().getResources().getString(R.string.Unknown);

    return name;
  }

  @Override
  public String getAvatarPhotoUrlString() {
    // A photo is reported only once a type has also been set; otherwise this returns null.
    return (getType() == null || getPhoto() == null) ? null : getPhoto().toString();
  }

  @Override
  public String getDisplayName() {
    return getName() != null ? getName() : PhoneNumberFormatter.format(number);
  }

  public String getId() {
    return id;
  }

  @NotNull
  @Override
  public String getInitials() {
    // An explicit initials value wins; otherwise the initials are derived from the name again on
    // every call.
    return (initials != null ? initials : getContactName().getInitials());
  }

  public String getName() {
    return name;
  }

  @NonNull
  @Override
  public String getNormalizedName() {
    return name != null ? name : "";
  }

  public String getNumber() {
    return number;
  }

  public Uri getPhoto() {
    return photo;
  }

  public String getType() {
    return type;
  }


  public boolean isV4() {
    return isV4;
  }

  public Contact setId(String id) {
    this.id = id;
    return this;
  }

  public Contact setInitials(String initials) {
    this.initials = initials;
    return this;
  }

  public Contact setIsV4(boolean isV4) {
    this.isV4 = isV4;
    return this;
  }

  public Contact setName(String name) {
    this.name = name;
    return this;
  }

  public Contact setNumber(String number, boolean isPhoneNumber) {
    // Only phone numbers are normalized; pins and other values are stored exactly as given.
    this.number = isPhoneNumber ? PhoneNumberUtils.normalize(number, null) : number;
    return this;
  }

  public Contact setPhoto(Uri photo) {
    this.photo = photo;
    return this;
  }

  public Contact setPhoto(String photo) {
    // A null string leaves any earlier photo in place rather than clearing it.
    if (photo != null) {
      this.photo = Uri.parse(photo);
    }

    return this;
  }

  public Contact setType(String type) {
    this.type = type;
    return this;
  }

  /**
   * Copies field by field; the copy shares the same Uri reference as the source.
   */
  public Contact(Contact contact) {
    this.type = contact.type;
    this.isV4 = contact.isV4;
    this.id = contact.id;
    this.name = contact.name;
    this.number = contact.number;
    this.photo = contact.photo;
    this.initials = contact.initials;
  }
}
