package contacts;

/**
 * What a contact list row shows of a contact, whether it comes from the device or from the app's
 * own address book.
 */
public interface ContactInfo {
    String getAvatarPhotoUrlString();

    String getDisplayName();

    String getInitials();

    String getNormalizedName();
}
