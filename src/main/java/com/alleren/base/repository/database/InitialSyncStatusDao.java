/*
 * Maps InitialSyncStatus to the initialSyncStatus table for greenDAO. startTime is the row key and
 * is stored in _id, the two flags are stored as 0/1 integers, and the two timestamps are stored as
 * integers. Binding and reading both follow the column positions 0 to 4 declared in Properties,
 * which must match the column order in createTable.
 */
package com.alleren.base.repository.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alleren.base.repository.database.entities.InitialSyncStatus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class InitialSyncStatusDao extends AbstractDao<InitialSyncStatus, Long> {

    public static final String TABLENAME = "initialSyncStatus";

    /**
     * Properties of entity InitialSyncStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * startTime is the primary key and is stored in the _id column; as an INTEGER PRIMARY KEY
         * it is SQLite's rowid alias.
         */
        public final static Property StartTime = new Property(0, long.class, "startTime", true, "_id");
        public final static Property CompleteContacts = new Property(1, boolean.class, "completeContacts", false, "completeContacts");
        public final static Property ContactTimeStamp = new Property(2, long.class, "contactTimeStamp", false, "contactTimeStamp");
        public final static Property CompleteSMS = new Property(3, boolean.class, "completeSMS", false, "completeSMS");
        public final static Property SmsTimeStamp = new Property(4, long.class, "smsTimeStamp", false, "smsTimeStamp");
    }


    public InitialSyncStatusDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public InitialSyncStatusDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists, creating an existing table is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"initialSyncStatus\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: startTime
                "\"completeContacts\" INTEGER NOT NULL ," + // 1: completeContacts
                "\"contactTimeStamp\" INTEGER NOT NULL ," + // 2: contactTimeStamp
                "\"completeSMS\" INTEGER NOT NULL ," + // 3: completeSMS
                "\"smsTimeStamp\" INTEGER NOT NULL );"); // 4: smsTimeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"initialSyncStatus\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InitialSyncStatus entity) {
        // The statement is reused, so old bindings are cleared first. All five values are always
        // bound because every column is NOT NULL and every getter returns a primitive.
        stmt.clearBindings();
        // Bind indexes are 1-based, one above each property's ordinal.
        stmt.bindLong(1, entity.getStartTime());
        // true is stored as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(2, entity.getCompleteContacts() ? 1L: 0L);
        stmt.bindLong(3, entity.getContactTimeStamp());
        stmt.bindLong(4, entity.getCompleteSMS() ? 1L: 0L);
        stmt.bindLong(5, entity.getSmsTimeStamp());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor, so the key sits at offset
        // + 0 even when other columns come first.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InitialSyncStatus readEntity(Cursor cursor, int offset) {
        InitialSyncStatus entity = new InitialSyncStatus(
            cursor.getLong(offset + 0), // startTime
            cursor.getShort(offset + 1) != 0, // completeContacts
            cursor.getLong(offset + 2), // contactTimeStamp
            cursor.getShort(offset + 3) != 0, // completeSMS
            cursor.getLong(offset + 4) // smsTimeStamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InitialSyncStatus entity, int offset) {
        entity.setStartTime(cursor.getLong(offset + 0));
        entity.setCompleteContacts(cursor.getShort(offset + 1) != 0);
        entity.setContactTimeStamp(cursor.getLong(offset + 2));
        entity.setCompleteSMS(cursor.getShort(offset + 3) != 0);
        entity.setSmsTimeStamp(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InitialSyncStatus entity, long rowId) {
        // Because _id is the rowid alias, the new rowId is the key, and it is written back so the
        // entity carries it. An insert with startTime 500 yields rowId 500.
        entity.setStartTime(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InitialSyncStatus entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getStartTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Any caller that asks whether an entity has a key gets UnsupportedOperationException, so this
     * DAO must not be used where hasKey is needed.
     */
    @Override
    public boolean hasKey(InitialSyncStatus entity) {
        // The key is long, so it can never be null
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Same binding as the DatabaseStatement variant, for the platform SQLiteStatement type; the
     * two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InitialSyncStatus entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStartTime());
        stmt.bindLong(2, entity.getCompleteContacts() ? 1L: 0L);
        stmt.bindLong(3, entity.getContactTimeStamp());
        stmt.bindLong(4, entity.getCompleteSMS() ? 1L: 0L);
        stmt.bindLong(5, entity.getSmsTimeStamp());
    }

}
