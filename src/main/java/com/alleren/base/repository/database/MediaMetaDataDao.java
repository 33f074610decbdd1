/*
 * Maps MediaMetaData to the mediametadatas table, keyed by the file location string, and adds a
 * unique index on that key. All other fields are boxed and their columns are nullable. A null
 * field is left unbound and so stored as NULL, and a NULL column is read back as null rather than
 * as a default number.
 */
package com.alleren.base.repository.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alleren.base.repository.database.entities.MediaMetaData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class MediaMetaDataDao extends AbstractDao<MediaMetaData, String> {

    /**
     * Table name used by createTable, dropTable and queries built from Properties.
     */
    public static final String TABLENAME = "mediametadatas";

    /**
     * Properties of entity MediaMetaData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a String stored in localFileLocation. The mimeType property maps to the
         * all-lowercase column mimetype.
         */
        public final static Property LocalFileLocation = new Property(0, String.class, "localFileLocation", true, "localFileLocation");
        public final static Property MimeType = new Property(1, String.class, "mimeType", false, "mimetype");
        public final static Property Width = new Property(2, Integer.class, "width", false, "width");
        public final static Property Height = new Property(3, Integer.class, "height", false, "height");
        public final static Property Rotation = new Property(4, Integer.class, "rotation", false, "rotation");
        public final static Property Duration = new Property(5, Long.class, "duration", false, "duration");
    }


    public MediaMetaDataDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MediaMetaDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT PRIMARY KEY is not a rowid alias, so the key is independent of SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"mediametadatas\" (" +
                "\"localFileLocation\" TEXT PRIMARY KEY NOT NULL ," + // 0: localFileLocation
                "\"mimetype\" TEXT," + // 1: mimeType
                "\"width\" INTEGER," + // 2: width
                "\"height\" INTEGER," + // 3: height
                "\"rotation\" INTEGER," + // 4: rotation
                "\"duration\" INTEGER);"); // 5: duration
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_mediametadatas_localFileLocation" +
                " ON \"mediametadatas\"" +
                " (\"localFileLocation\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mediametadatas\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaMetaData entity) {
        // clearBindings resets every parameter to NULL, so each field skipped below for being null
        // is stored as NULL.
        stmt.clearBindings();
 
        String localFileLocation = entity.getLocalFileLocation();
        // A null key stays unbound, and the NOT NULL key column then makes the insert fail.
        if (localFileLocation != null) {
            stmt.bindString(1, localFileLocation);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(2, mimeType);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            // The Integer is unboxed and widened to long, because SQLite binds all integers as
            // 64-bit values.
            stmt.bindLong(3, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(4, height);
        }
 
        Integer rotation = entity.getRotation();
        if (rotation != null) {
            stmt.bindLong(5, rotation);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(6, duration);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read null-safely, matching the null check in getKey.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MediaMetaData readEntity(Cursor cursor, int offset) {
        MediaMetaData entity = new MediaMetaData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localFileLocation
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mimeType
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // width
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // height
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // rotation
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // duration
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MediaMetaData entity, int offset) {
        entity.setLocalFileLocation(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMimeType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWidth(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHeight(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRotation(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(MediaMetaData entity, long rowId) {
        // rowId is ignored, because the key is the entity's own string and not the rowid.
        return entity.getLocalFileLocation();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MediaMetaData entity) {
        if(entity != null) {
            return entity.getLocalFileLocation();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(MediaMetaData entity) {
        // True only when the location is set. A null entity throws NullPointerException here,
        // unlike getKey, which returns null.
        return entity.getLocalFileLocation() != null;
    }

    /**
     * Same null-aware binding as the DatabaseStatement variant, for the platform SQLiteStatement
     * type; the two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaMetaData entity) {
        stmt.clearBindings();
 
        String localFileLocation = entity.getLocalFileLocation();
        if (localFileLocation != null) {
            stmt.bindString(1, localFileLocation);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(2, mimeType);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(3, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(4, height);
        }
 
        Integer rotation = entity.getRotation();
        if (rotation != null) {
            stmt.bindLong(5, rotation);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(6, duration);
        }
    }

}
