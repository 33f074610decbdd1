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
 * DAO for table "settings", one stored value per name.
 */
public class SettingDao extends AbstractDao<Setting, String> {

    public static final String TABLENAME = "settings";

    /** Properties of entity Setting; each ordinal is the column's place in createTable. */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", true, "name");
        public final static Property Value = new Property(1, String.class, "value", false, "value");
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
        db.execSQL("CREATE TABLE " + constraint + "\"settings\" (" +
                "\"name\" TEXT PRIMARY KEY NOT NULL," +
                "\"value\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"settings\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Setting entity) {
        stmt.clearBindings();
        String name = entity.getName();
        if (name != null) stmt.bindString(1, name);
        String value = entity.getValue();
        if (value != null) stmt.bindString(2, value);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Setting entity) {
        stmt.clearBindings();
        String name = entity.getName();
        if (name != null) stmt.bindString(1, name);
        String value = entity.getValue();
        if (value != null) stmt.bindString(2, value);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Setting readEntity(Cursor cursor, int offset) {
        return new Setting(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
    }

    @Override
    public void readEntity(Cursor cursor, Setting entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(Setting entity, long rowId) {
        return entity.getName();
    }

    @Override
    public String getKey(Setting entity) {
        return entity != null ? entity.getName() : null;
    }

    @Override
    public boolean hasKey(Setting entity) {
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
