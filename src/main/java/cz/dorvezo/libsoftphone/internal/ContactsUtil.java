/*
 * Reads contact data from the Android contacts provider and declares native entry points for
 * contact sources. Provider queries first check READ_CONTACTS and, without it, return null, false
 * or an empty list. The call-event helpers first confirm that a call's remote user carries a
 * contact id, then ask the provider whether that contact is starred.
 */
package cz.dorvezo.libsoftphone.internal;

import android.Manifest;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.JNI;
import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.Instance;
import cz.dorvezo.libsoftphone.contacts.ContactId;
import cz.dorvezo.libsoftphone.contacts.ContactSource;
import cz.dorvezo.libsoftphone.contacts.LoginState;
import cz.dorvezo.libsoftphone.data.BusyLampField;
import cz.dorvezo.libsoftphone.event.CallEvent;
import cz.dorvezo.libsoftphone.event.RemoteUser;

import java.util.ArrayList;
import java.util.List;

public class ContactsUtil {
	private static final Log LOG = new Log(ContactsUtil.class);

	/**
	 * This method returns the value of the BLF
	 *
	 * @param contactId of the contact
	 * @return the busy lamp field of the contact
	 */
	public static @NonNull BusyLampField getBlf(@NonNull ContactId contactId) {
		// Passes the source's value string and the contact's id to the private native overload
		// declared below.
		return ContactsUtil.getBlf(contactId.source.value, contactId.id);
	}

	public static String getLookupKey(String contactId) {
		// Without READ_CONTACTS the provider is not queried and null is returned, the same result
		// as for an unknown id.
		if (!AndroidUtil.checkPermission(Manifest.permission.READ_CONTACTS)) return null;
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection = new String[]{
				ContactsContract.Contacts.LOOKUP_KEY
		};
		// Matches one contact row by _ID, with the id bound through the placeholder.
		String selection = ContactsContract.Contacts._ID + " = ?";
		String[] selectionArgs = new String[]{String.valueOf(contactId)};
		ContentResolver contentResolver = AndroidUtil
				.getApplicationContext()
				.getContentResolver();

		Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
		// A null cursor or an empty result both yield null, and the cursor is closed before each
		// return.
		if (cursor == null) return null;
		if(!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		String out = cursor.getString(0);
		cursor.close();
		return out;
	}

	/**
	 * An empty id or a missing lookup key returns null. Otherwise the id must parse as a long,
	 * since Long.parseLong throws NumberFormatException for text such as "abc".
	 */
	public static String getLookupUri(String contactId) {
		if (TextUtils.isEmpty(contactId)) return null;
		String lookupKey = getLookupKey(contactId);
		if (lookupKey == null) return null;
		Uri uri = ContactsContract.Contacts.getLookupUri(Long.parseLong(contactId), lookupKey);
		return uri.toString();
	}

	/**
	 * Any exception during the query or the iteration is logged and swallowed, so the caller gets
	 * the ids read up to that point, possibly none.
	 */
	public static List<String> getStarredContacts() {
		List<String> starredContactIds = new ArrayList<>();
		boolean hasPermission = AndroidUtil.checkPermission(Manifest.permission.READ_CONTACTS);
		if (!hasPermission) return starredContactIds;
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.STARRED
        };
		try {
            ContentResolver contentResolver = AndroidUtil
                    .getContext()
                    .getContentResolver();
            // try-with-resources closes the cursor both on return and on exception.
            try (Cursor cursor = contentResolver.query(uri, projection, "starred='1'", null, null)) {
                if (cursor == null) return starredContactIds;
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        starredContactIds.add(contactId);
                    }
                }
            }
        } catch (Exception e) {
			LOG.error("Error while getting starred contacts : " + e.getMessage());
		}
        return starredContactIds;
	}

	/**
	 * Try to convert type number and (optional) label to non-localized string constant.
	 * For custom and assistant types with a label, the label is returned as is.
	 *
	 * @param type phone type as defined in {@link Phone}
	 * @param label label of the phone type
	 *
	 * @return "@" followed by the resource entry name of the type label, or the label itself
	 */
	public static CharSequence getTypeLabelName(Resources resources, int type, CharSequence label) {
        boolean hasLabel = !TextUtils.isEmpty(label); // see if label is null, empty or not
        // Custom and assistant types with a non-empty label return that label, so TYPE_CUSTOM with
        // "Office" gives "Office". With an empty label they fall through to the platform resource
        // like any other type.
        if (type == Phone.TYPE_CUSTOM || type == Phone.TYPE_ASSISTANT) {
            // for these types a non-empty label is used directly
            if (hasLabel) return label;
        }

        // Google Android internal lookup (will be localized)
        int labelResField = Phone.getTypeLabelResource(type);
        // The entry name of the platform label resource does not depend on the device locale, and
        // it is returned prefixed with @.
        String labelFieldName = resources.getResourceEntryName(labelResField);
        if (labelFieldName != null) {
            return "@" + labelFieldName; // reference to the string resource
        }
        return label;
    }

	/**
	 * Returns true if specified source is among
	 * the contact sources configured by the user
	 */
	public static boolean isContactSourceConfigured(ContactSource source) {
		// Linear scan that calls equals on the given source, so source must be non-null.
		for (ContactSource item : Instance.Contacts.getSources()) {
			if (source.equals(item)) return true;
		}
		return false;
	}

	/**
	 * The native declarations below have no Java body and are bound to the native library at
	 * runtime.
	 */
	@JNI
	public static native LoginState getLoginState(@NonNull ContactSource source);

	@JNI
	public static native void logIn(@NonNull ContactSource source);

	@JNI
	public static native void logOut(@NonNull ContactSource source);

	@JNI
	public static native @NonNull String hash(@NonNull byte[] data);

	@JNI
	private static native @NonNull BusyLampField getBlf(@NonNull String sourceValue, @NonNull String login);

    /**
     * True only when a row matches both starred='1' and the given _ID. A missing permission or a
     * null cursor gives false.
     */
    public static boolean isContactStarred(String contactId) {
        boolean hasPermission = AndroidUtil.checkPermission(Manifest.permission.READ_CONTACTS);
        if (!hasPermission) return false;
        String[] projection = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.STARRED
        };
        Uri contacts = ContactsContract.Contacts.CONTENT_URI;
        String where = ContactsContract.Contacts.STARRED + "='1'" +
                " AND " +
                ContactsContract.Contacts._ID + "=?";
        String[] whereArgs = {String.valueOf(contactId)};
        ContentResolver cr = AndroidUtil.getContext().getContentResolver();
        Cursor cursor = cr.query(contacts, projection, where, whereArgs, null);
        if (cursor == null) {
            return false;
        }
        boolean out = false;
        if (cursor.getCount() > 0) {
            out = true;
        }
        cursor.close();
        return out;
    }

	public static boolean isFavouriteContact(CallEvent callEvent) {
		if (callEvent == null) return false;
		CallEvent call = callEvent;
		// isInContacts runs first so that the contact id dereferenced on the next line is known to
		// be non-null and non-empty.
		if (!isInContacts(call)) return false;
		String contactId = call.getRemoteUser().toStreamParty().contactId.id;
		return ContactsUtil.isContactStarred(contactId);
	}

	/**
	 * Returns false for a null call, no remote users, a null remote user, a null contact id or an
	 * empty id string, and true otherwise.
	 */
	public static boolean isInContacts(CallEvent call) {
		if (call == null) return false;
		if (call.getRemoteUserCount() == 0) return false;
		RemoteUser remoteUser = call.getRemoteUser();
		if (remoteUser != null &&
				remoteUser.toStreamParty().contactId != null &&
				!remoteUser.toStreamParty().contactId.id.isEmpty()) {
			return true;
		}
		return false;
	}
}
