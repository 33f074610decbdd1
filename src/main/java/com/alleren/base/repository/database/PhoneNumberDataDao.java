/*
 * Maps PhoneNumberData objects to the phone_number_data table through greenDAO's AbstractDao,
 * keyed by the String number id. createTable and dropTable manage the schema. bindValues writes
 * the entity's fields to statement parameters in column order, and readEntity and readKey read
 * them back from a cursor at a given offset. The caller supplies the key, not the database, so
 * updateKeyAfterInsert only returns it.
 */
package com.alleren.base.repository.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alleren.base.repository.database.entities.PhoneNumberData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "phone_number_data", local flags kept per phone number.
 */
public class PhoneNumberDataDao extends AbstractDao<PhoneNumberData, String> {

    public static final String TABLENAME = "phone_number_data";

    /** Properties of entity PhoneNumberData; each ordinal is the column's place in createTable. */
    public static class Properties {
        /**
         * The fourth argument true marks the primary key; ordinal 0 matches bind position 1 and
         * cursor offset+0.
         */
        public final static Property NumberId = new Property(0, String.class, "numberId", true, "numberId");
        public final static Property ShownMMSDialog = new Property(1, boolean.class, "shownMMSDialog", false, "shownMMSDialog");
    }

    public PhoneNumberDataDao(DaoConfig config) {
        super(config);
    }

    public PhoneNumberDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both columns are NOT NULL, so an entity whose numberId is null leaves parameter 1
        // unbound and its insert breaks the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"phone_number_data\" (" +
                "\"numberId\" TEXT PRIMARY KEY NOT NULL," +
                "\"shownMMSDialog\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"phone_number_data\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhoneNumberData entity) {
        // Resets every parameter to NULL first, so a reused statement never carries the previous
        // entity's id into this one.
        stmt.clearBindings();
        String numberId = entity.getNumberId();
        if (numberId != null) stmt.bindString(1, numberId);
        // SQLite has no boolean type: true binds 1 and false binds 0, and readEntity reads any
        // non-zero value back as true.
        stmt.bindLong(2, entity.getShownMMSDialog() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PhoneNumberData entity) {
        stmt.clearBindings();
        String numberId = entity.getNumberId();
        if (numberId != null) stmt.bindString(1, numberId);
        stmt.bindLong(2, entity.getShownMMSDialog() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PhoneNumberData readEntity(Cursor cursor, int offset) {
        // The offset lets this run on a wider cursor row; with offset 2 the id comes from column 2
        // and the flag from column 3.
        return new PhoneNumberData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // numberId
            cursor.getShort(offset + 1) != 0 // shownMMSDialog
        );
    }

    @Override
    public void readEntity(Cursor cursor, PhoneNumberData entity, int offset) {
        entity.setNumberId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShownMMSDialog(cursor.getShort(offset + 1) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(PhoneNumberData entity, long rowId) {
        // rowId is ignored because the key is the text numberId, not SQLite's rowid.
        return entity.getNumberId();
    }

    @Override
    public String getKey(PhoneNumberData entity) {
        return entity != null ? entity.getNumberId() : null;
    }

    @Override
    public boolean hasKey(PhoneNumberData entity) {
        return entity.getNumberId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
