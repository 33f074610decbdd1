/*
 * Maps AccountIntegration objects to the three-column table account_integrations through
 * greenDAO's AbstractDao, keyed by the text id. A property with ordinal n is bound at statement
 * index n + 1 and read at cursor column offset + n. For that reason createTable, both bindValues
 * overloads and both readEntity methods must keep one column order. Only id is NOT NULL: a null
 * name or status is left unbound and reads back as null.
 */
package com.alleren.base.repository.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alleren.base.repository.database.entities.AccountIntegration;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "account_integrations", one row per third-party service linked to the account.
 */
public class AccountIntegrationDao extends AbstractDao<AccountIntegration, String> {

    public static final String TABLENAME = "account_integrations";

    /** Properties of entity AccountIntegration; each ordinal is the column's place in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Status = new Property(2, String.class, "status", false, "status");
    }

    public AccountIntegrationDao(DaoConfig config) {
        super(config);
    }

    public AccountIntegrationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is left alone. Without it, SQLite reports an error
        // when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"account_integrations\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL," +
                "\"name\" TEXT," +
                "\"status\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"account_integrations\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountIntegration entity) {
        // Fields that are null are not bound below, so clearing first keeps a value from the
        // statement's earlier use out of those columns.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) stmt.bindString(1, id);
        String name = entity.getName();
        if (name != null) stmt.bindString(2, name);
        String status = entity.getStatus();
        if (status != null) stmt.bindString(3, status);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountIntegration entity) {
        // Binds exactly what the DatabaseStatement overload binds, so a column change must be made
        // in both.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) stmt.bindString(1, id);
        String name = entity.getName();
        if (name != null) stmt.bindString(2, name);
        String status = entity.getStatus();
        if (status != null) stmt.bindString(3, status);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the id column at offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AccountIntegration readEntity(Cursor cursor, int offset) {
        // Arguments are in constructor order: id, name, status, read from offset, offset + 1 and
        // offset + 2.
        return new AccountIntegration(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // status
        );
    }

    @Override
    public void readEntity(Cursor cursor, AccountIntegration entity, int offset) {
        // Fills an existing object in place, using the same offsets as the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(AccountIntegration entity, long rowId) {
        // The key is the caller's id. The rowId that SQLite assigns is not used.
        return entity.getId();
    }

    @Override
    public String getKey(AccountIntegration entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AccountIntegration entity) {
        // An integration whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
