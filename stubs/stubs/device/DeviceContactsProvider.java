package stubs.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for the device's contacts provider (ContactsContract), which the Robolectric device doesn't have. It keeps the
 * device's contacts in memory, each a name and one mobile number, added by an insert on Contacts.CONTENT_URI (values
 * display_name and data1, the number), after which the contacts' observers are told. It answers the two queries the app makes:
 * the structured-name rows (Data.CONTENT_URI with "mimetype = ?") and the phone rows (Phone.CONTENT_URI), with the columns
 * asked for. The start and the tests register it for ContactsContract.AUTHORITY.
 */
public class DeviceContactsProvider extends ContentProvider {
    /** id, display name, number */
    private final List<String[]> contacts = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String id = String.valueOf(contacts.size() + 1);
        contacts.add(new String[] {id, values.getAsString(ContactsContract.Contacts.DISPLAY_NAME), values.getAsString(Phone.NUMBER)});
        getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean phones = uri.getPath().startsWith("/data/phones");
        boolean names = !phones && selectionArgs != null && selectionArgs.length > 0 && StructuredName.CONTENT_ITEM_TYPE.equals(selectionArgs[0]);
        MatrixCursor cursor = new MatrixCursor(projection);
        if (!phones && !names) return cursor;
        for (String[] contact : contacts) {
            String name = contact[1] == null ? "" : contact[1];
            int space = name.indexOf(' ');
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case ContactsContract.Data.CONTACT_ID: row[i] = contact[0]; break;
                    case ContactsContract.Data.DISPLAY_NAME: row[i] = name; break;
                    case ContactsContract.Data.MIMETYPE: row[i] = phones ? Phone.CONTENT_ITEM_TYPE : StructuredName.CONTENT_ITEM_TYPE; break;
                    // data1: the number of a phone row, the full name of a name row
                    case Phone.NUMBER: row[i] = phones ? contact[2] : name; break;
                    // data2: the type of a phone row, the given name of a name row
                    case Phone.TYPE: row[i] = phones ? (Object) Phone.TYPE_MOBILE : (space < 0 ? name : name.substring(0, space)); break;
                    // data3: the family name of a name row
                    case StructuredName.FAMILY_NAME: row[i] = phones || space < 0 ? null : name.substring(space + 1); break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
