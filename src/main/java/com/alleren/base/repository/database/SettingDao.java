/*
 * Maps Setting objects to the settings table through greenDAO's AbstractDao, keyed by a Long row
 * id that SQLite assigns. bindValues writes id, accountId, key and value to parameters 1 to 4 in
 * column order, and the readEntity methods read them back from a cursor starting at an offset.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity, so later updates
 * and deletes reach that row. The table declares no uniqueness on accountId plus key, so it can
 * hold several rows with the same pair.
 */
package com.alleren.base.repository.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alleren.base.repository.database.entities.Setting;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "settings", one stored value per setting key and account.
 */
public class SettingDao extends AbstractDao<Setting, Long> {

    public static final String TABLENAME = "settings";

    /** Properties of entity Setting; each ordinal is the column's place in createTable. */
    public static class Properties {
        /**
         * The entity field is named id but the column is _id; true marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "accountId");
        public final static Property Key = new Property(2, String.class, "key", false, "key");
        public final static Property Value = new Property(3, String.class, "value", false, "value");
    }

    public SettingDao(DaoConfig config) {
        super(config);
    }

    public SettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows; the other three columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"settings\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"accountId\" TEXT," +
                "\"key\" TEXT," +
                "\"value\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"settings\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Setting entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL after clearBindings, and SQLite then picks the next id
        // on insert.
        if (id != null) stmt.bindLong(1, id);
        String accountId = entity.getAccountId();
        if (accountId != null) stmt.bindString(2, accountId);
        String key = entity.getKey();
        if (key != null) stmt.bindString(3, key);
        String value = entity.getValue();
        // A null value is stored as SQL NULL, not as an empty string, and readEntity turns it back
        // into null.
        if (value != null) stmt.bindString(4, value);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Setting entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String accountId = entity.getAccountId();
        if (accountId != null) stmt.bindString(2, accountId);
        String key = entity.getKey();
        if (key != null) stmt.bindString(3, key);
        String value = entity.getValue();
        if (value != null) stmt.bindString(4, value);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Setting readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 to offset+3 in Properties order; with offset 0 that is id,
        // accountId, key and value from columns 0 to 3.
        return new Setting(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
    }

    @Override
    public void readEntity(Cursor cursor, Setting entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Setting entity, long rowId) {
        // Storing the new id on the entity makes a second insertOrReplace of the same object
        // replace that row instead of adding one.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Setting entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Setting entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
