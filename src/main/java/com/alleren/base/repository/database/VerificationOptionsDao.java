/*
 * greenDAO mapping between VerificationOptions entities and the verification_options SQLite table,
 * keyed by a text phoneNumberId. createTable and dropTable manage the schema, bindValues writes an
 * entity's four fields into an insert or update statement, and readEntity and readKey rebuild
 * entities and keys from a cursor row. All of them share one column order: property ordinal N is
 * cursor column offset + N and statement parameter N + 1. Adding or reordering a column therefore
 * means changing Properties, the CREATE TABLE text, both bindValues overloads and both readEntity
 * overloads together.
 */
package com.alleren.base.repository.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alleren.base.repository.database.entities.VerificationOptions;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class VerificationOptionsDao extends AbstractDao<VerificationOptions, String> {

    public static final String TABLENAME = "verification_options";

    /**
     * Column descriptors for query building; only PhoneNumberId is flagged as the primary key.
     */
    public static class Properties {
        public final static Property PhoneNumberId = new Property(0, String.class, "phoneNumberId", true, "phoneNumberId");
        public final static Property CanRetry = new Property(1, Boolean.class, "canRetry", false, "canRetry");
        public final static Property CanContactSupport = new Property(2, Boolean.class, "canContactSupport", false, "canContactSupport");
        public final static Property PersonaTemplateId = new Property(3, String.class, "personaTemplateId", false, "personaTemplateId");
    }


    public VerificationOptionsDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public VerificationOptionsDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"verification_options\" (" +
                "\"phoneNumberId\" TEXT PRIMARY KEY NOT NULL ," + // 0: phoneNumberId
                "\"canRetry\" INTEGER," + // 1: canRetry
                "\"canContactSupport\" INTEGER," + // 2: canContactSupport
                "\"personaTemplateId\" TEXT);"); // 3: personaTemplateId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"verification_options\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VerificationOptions entity) {
        // A statement can be reused across entities, and a null field below is simply not bound,
        // so clearing first is what makes such a field SQL NULL instead of a leftover earlier
        // value.
        stmt.clearBindings();
 
        String phoneNumberId = entity.getPhoneNumberId();
        if (phoneNumberId != null) {
            stmt.bindString(1, phoneNumberId);
        }
 
        Boolean canRetry = entity.getCanRetry();
        if (canRetry != null) {
            // Booleans are stored as INTEGER 1 or 0; null leaves the column NULL, which readEntity
            // turns back into null.
            stmt.bindLong(2, canRetry ? 1L: 0L);
        }
 
        Boolean canContactSupport = entity.getCanContactSupport();
        if (canContactSupport != null) {
            stmt.bindLong(3, canContactSupport ? 1L: 0L);
        }
 
        String personaTemplateId = entity.getPersonaTemplateId();
        if (personaTemplateId != null) {
            stmt.bindString(4, personaTemplateId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement; the
     * two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VerificationOptions entity) {
        stmt.clearBindings();
 
        String phoneNumberId = entity.getPhoneNumberId();
        if (phoneNumberId != null) {
            stmt.bindString(1, phoneNumberId);
        }
 
        Boolean canRetry = entity.getCanRetry();
        if (canRetry != null) {
            stmt.bindLong(2, canRetry ? 1L: 0L);
        }
 
        Boolean canContactSupport = entity.getCanContactSupport();
        if (canContactSupport != null) {
            stmt.bindLong(3, canContactSupport ? 1L: 0L);
        }
 
        String personaTemplateId = entity.getPersonaTemplateId();
        if (personaTemplateId != null) {
            stmt.bindString(4, personaTemplateId);
        }
    }

    /**
     * The key is the text phoneNumberId, not the SQLite rowid, so the entity already holds its key
     * and rowId is ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(VerificationOptions entity, long rowId) {
        return entity.getPhoneNumberId();
    }
    
    @Override
    public String getKey(VerificationOptions entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPhoneNumberId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VerificationOptions entity) {
        return entity.getPhoneNumberId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public VerificationOptions readEntity(Cursor cursor, int offset) {
        VerificationOptions entity = new VerificationOptions(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // phoneNumberId
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // canRetry
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // canContactSupport
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // personaTemplateId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VerificationOptions entity, int offset) {
        // Overwrites every field of an existing entity in place, setting a field to null when its
        // column is NULL.
        entity.setPhoneNumberId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCanRetry(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setCanContactSupport(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setPersonaTemplateId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same offset readEntity uses for phoneNumberId.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

}
