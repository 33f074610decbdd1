/*
 * Maps AddressBookContact objects to rows of the address_book_contacts table for greenDAO, which
 * calls these overrides when it inserts, loads, refreshes or keys a contact. Properties,
 * createTable, both bindValues overloads and both readEntity methods must list the ten columns in
 * one order: a property's ordinal is its column's place in the row, its bind index is that ordinal
 * plus one, and its cursor index is offset plus the ordinal. The numbers list is the only field
 * passed through a converter, and ContactsDBTransaction finds contacts by a LIKE match on that
 * stored text or an equality match on pin.
 */
package com.alleren.base.repository.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alleren.base.repository.database.entities.AddressBookContact;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "address_book_contacts", one row per contact kept in the app's own address book.
 */
public class AddressBookContactDao extends AbstractDao<AddressBookContact, String> {

    public static final String TABLENAME = "address_book_contacts";

    /** Properties of entity AddressBookContact; each ordinal is the column's place in createTable. */
    public static class Properties {
        /**
         * The text id is the primary key, so a row is keyed by whatever id the entity carries
         * rather than by a SQLite row id; ContactsDBTransaction.updateTempContact relies on this
         * when it swaps a temporary id for another one.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property Acc = new Property(1, String.class, "acc", false, "acc");
        /**
         * Typed String because the column holds the converter's text form, while the entity itself
         * keeps a List<String>.
         */
        public final static Property Numbers = new Property(2, String.class, "numbers", false, "numbers");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Photo = new Property(4, String.class, "photo", false, "photo");
        public final static Property Emails = new Property(5, String.class, "emails", false, "emails");
        public final static Property Pin = new Property(6, String.class, "pin", false, "pin");
        /**
         * A primitive boolean, so its column is NOT NULL and holds 1 or 0.
         */
        public final static Property IsV4 = new Property(7, boolean.class, "isV4", false, "isV4");
        public final static Property FirstName = new Property(8, String.class, "firstName", false, "firstName");
        public final static Property LastName = new Property(9, String.class, "lastName", false, "lastName");
    }

    /**
     * One converter instance serves every bind and read on this DAO; the text it writes for a list
     * must turn back into the same list when read, or a save followed by a load would change the
     * contact's numbers.
     */
    private final StringListConverter numbersConverter = new StringListConverter();

    public AddressBookContactDao(DaoConfig config) {
        super(config);
    }

    public AddressBookContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so it can run on
        // every schema setup; with false it fails when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"address_book_contacts\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL," +
                "\"acc\" TEXT," +
                "\"numbers\" TEXT," +
                "\"name\" TEXT," +
                "\"photo\" TEXT," +
                "\"emails\" TEXT," +
                "\"pin\" TEXT," +
                "\"isV4\" INTEGER NOT NULL," +
                "\"firstName\" TEXT," +
                "\"lastName\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"address_book_contacts\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressBookContact entity) {
        // Clearing first matters because null fields are skipped below: an index left unbound goes
        // in as NULL instead of keeping the previous entity's value when greenDAO reuses the
        // statement.
        stmt.clearBindings();
        String id = entity.getId();
        // A null id leaves index 1 NULL, which the NOT NULL primary key rejects, so a contact
        // needs its id set before it is stored.
        if (id != null) stmt.bindString(1, id);
        String acc = entity.getAcc();
        if (acc != null) stmt.bindString(2, acc);
        List<String> numbers = entity.getNumbers();
        // An empty list is still bound as its converted text; only a null list becomes a NULL
        // column, and a NULL column reads back as null, not as an empty list.
        if (numbers != null) stmt.bindString(3, numbersConverter.convertToDatabaseValue(numbers));
        String name = entity.getName();
        if (name != null) stmt.bindString(4, name);
        String photo = entity.getPhoto();
        if (photo != null) stmt.bindString(5, photo);
        String emails = entity.getEmails();
        if (emails != null) stmt.bindString(6, emails);
        String pin = entity.getPin();
        if (pin != null) stmt.bindString(7, pin);
        // Always bound because the column is NOT NULL; true is stored as 1 and false as 0.
        stmt.bindLong(8, entity.getIsV4() ? 1L : 0L);
        String firstName = entity.getFirstName();
        if (firstName != null) stmt.bindString(9, firstName);
        String lastName = entity.getLastName();
        if (lastName != null) stmt.bindString(10, lastName);
    }

    /**
     * Binds the same values at the same indexes as the DatabaseStatement overload, for Android's
     * own SQLiteStatement; a column added to one must be added to the other at the same index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressBookContact entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) stmt.bindString(1, id);
        String acc = entity.getAcc();
        if (acc != null) stmt.bindString(2, acc);
        List<String> numbers = entity.getNumbers();
        if (numbers != null) stmt.bindString(3, numbersConverter.convertToDatabaseValue(numbers));
        String name = entity.getName();
        if (name != null) stmt.bindString(4, name);
        String photo = entity.getPhoto();
        if (photo != null) stmt.bindString(5, photo);
        String emails = entity.getEmails();
        if (emails != null) stmt.bindString(6, emails);
        String pin = entity.getPin();
        if (pin != null) stmt.bindString(7, pin);
        stmt.bindLong(8, entity.getIsV4() ? 1L : 0L);
        String firstName = entity.getFirstName();
        if (firstName != null) stmt.bindString(9, firstName);
        String lastName = entity.getLastName();
        if (lastName != null) stmt.bindString(10, lastName);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which start at offset rather than always
        // at column 0 of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AddressBookContact readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, one per column; a NULL numbers column skips
        // the converter and yields null, and isV4 reads true for any nonzero value.
        return new AddressBookContact(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // acc
            cursor.isNull(offset + 2) ? null : numbersConverter.convertToEntityProperty(cursor.getString(offset + 2)), // numbers
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // emails
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pin
            cursor.getShort(offset + 7) != 0, // isV4
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // firstName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // lastName
        );
    }

    @Override
    public void readEntity(Cursor cursor, AddressBookContact entity, int offset) {
        // Overwrites every field of an existing entity from the row, including fields that come
        // back null, so the object matches the stored row afterwards.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAcc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNumbers(cursor.isNull(offset + 2) ? null : numbersConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoto(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmails(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsV4(cursor.getShort(offset + 7) != 0);
        entity.setFirstName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(AddressBookContact entity, long rowId) {
        // The key is the entity's own text id, so the row id SQLite returns from the insert is
        // ignored and the entity is left unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(AddressBookContact entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AddressBookContact entity) {
        // Reports a key only when the text id is set; the NOT NULL primary key means a contact
        // without one cannot be stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
