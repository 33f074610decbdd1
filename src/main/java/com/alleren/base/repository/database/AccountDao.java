/*
 * Stores and loads Account objects in the SQLite table account through greenDAO's AbstractDao,
 * keyed by the text id. Properties, createTable, bindValues and readEntity share one column order:
 * a property with ordinal n is bound at statement index n + 1 and read from cursor column offset +
 * n. Nullable text and Boolean fields pass through bindText/bindFlag and text/flag, so a null is
 * stored as SQL NULL and reads back as null. Primitive fields map to NOT NULL columns.
 */
package com.alleren.base.repository.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alleren.base.repository.database.entities.Account;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Account to table account, keyed by the account id.
 */
public class AccountDao extends AbstractDao<Account, String> {

    /**
     * createTable and dropTable spell the table name inline, so a rename must change those strings
     * too.
     */
    public static final String TABLENAME = "account";

    /**
     * Ordinals run from 0 to 16 in createTable's column order, and Id is the only primary key. For
     * example, Balance has ordinal 9, so bindValues binds it at index 10 and readEntity reads it
     * at offset + 9.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property AcceptedTOS = new Property(1, int.class, "acceptedTOS", false, "acceptedTOS");
        public final static Property Username = new Property(2, String.class, "username", false, "username");
        public final static Property Password = new Property(3, String.class, "password", false, "password");
        public final static Property HashPassword = new Property(4, String.class, "hashPassword", false, "hashPassword");
        public final static Property ReferralCode = new Property(5, String.class, "referralCode", false, "referralCode");
        public final static Property ReferralUrl = new Property(6, String.class, "referralUrl", false, "referralUrl");
        /**
         * SignedIn, FollowTwitter and CompletedFirstSync are Boolean, so they may be null.
         * FreePhoneAvailable and HasMarketing are boolean and NOT NULL.
         */
        public final static Property SignedIn = new Property(7, Boolean.class, "signedIn", false, "signedIn");
        public final static Property FollowTwitter = new Property(8, Boolean.class, "followTwitter", false, "followTwitter");
        public final static Property Balance = new Property(9, double.class, "balance", false, "balance");
        public final static Property Timestamp = new Property(10, long.class, "timestamp", false, "timestamp");
        public final static Property SyncedAt = new Property(11, long.class, "syncedAt", false, "syncedAt");
        public final static Property CompletedFirstSync = new Property(12, Boolean.class, "completedFirstSync", false, "completedFirstSync");
        public final static Property CreatedAt = new Property(13, long.class, "createdAt", false, "createdAt");
        public final static Property FreePhoneAvailable = new Property(14, boolean.class, "freePhoneAvailable", false, "freePhoneAvailable");
        public final static Property DeviceId = new Property(15, String.class, "deviceId", false, "deviceId");
        public final static Property HasMarketing = new Property(16, boolean.class, "hasMarketing", false, "hasMarketing");
    }

    public AccountDao(DaoConfig config) {
        super(config);
    }

    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is left as it is. Without it, SQLite reports an error
        // when the table already exists.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"account\" (\"id\" TEXT PRIMARY KEY NOT NULL,"
                + "\"acceptedTOS\" INTEGER NOT NULL,\"username\" TEXT,\"password\" TEXT,\"hashPassword\" TEXT,"
                + "\"referralCode\" TEXT,\"referralUrl\" TEXT,\"signedIn\" INTEGER,\"followTwitter\" INTEGER,"
                + "\"balance\" REAL NOT NULL,\"timestamp\" INTEGER NOT NULL,\"syncedAt\" INTEGER NOT NULL,"
                + "\"completedFirstSync\" INTEGER,\"createdAt\" INTEGER NOT NULL,\"freePhoneAvailable\" INTEGER NOT NULL,"
                + "\"deviceId\" TEXT,\"hasMarketing\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"account\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        // Null fields are skipped below, so earlier bindings are cleared first to make those
        // columns NULL instead of keeping a value from a previous use of the statement.
        stmt.clearBindings();
        bindText(stmt, 1, entity.getId());
        stmt.bindLong(2, entity.getAcceptedTOS());
        bindText(stmt, 3, entity.getUsername());
        bindText(stmt, 4, entity.getPassword());
        bindText(stmt, 5, entity.getHashPassword());
        bindText(stmt, 6, entity.getReferralCode());
        bindText(stmt, 7, entity.getReferralUrl());
        // A null Boolean stays unbound and is stored as NULL. true binds 1 and false binds 0.
        bindFlag(stmt, 8, entity.getSignedIn());
        bindFlag(stmt, 9, entity.getFollowTwitter());
        stmt.bindDouble(10, entity.getBalance());
        stmt.bindLong(11, entity.getTimestamp());
        stmt.bindLong(12, entity.getSyncedAt());
        bindFlag(stmt, 13, entity.getCompletedFirstSync());
        stmt.bindLong(14, entity.getCreatedAt());
        // Primitive flags are always bound, as 1 or 0, which fills their NOT NULL columns.
        stmt.bindLong(15, entity.getFreePhoneAvailable() ? 1L : 0L);
        bindText(stmt, 16, entity.getDeviceId());
        stmt.bindLong(17, entity.getHasMarketing() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        // Wraps the platform statement so that both overloads share one set of bindings.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) stmt.bindString(index, value);
    }

    private static void bindFlag(DatabaseStatement stmt, int index, Boolean value) {
        if (value != null) stmt.bindLong(index, value ? 1L : 0L);
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Any non-zero stored value reads as true, 0 as false, and NULL as null. For example, a stored
     * 1 gives Boolean.TRUE.
     */
    private static Boolean flag(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getShort(index) != 0;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the id column, the first column at offset.
        return text(cursor, offset);
    }

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Arguments follow the Account constructor's order, which must match the column order. NOT
        // NULL columns are read without a null check.
        return new Account(text(cursor, offset), cursor.getInt(offset + 1), text(cursor, offset + 2),
                text(cursor, offset + 3), text(cursor, offset + 4), text(cursor, offset + 5), text(cursor, offset + 6),
                flag(cursor, offset + 7), flag(cursor, offset + 8), cursor.getDouble(offset + 9), cursor.getLong(offset + 10),
                cursor.getLong(offset + 11), flag(cursor, offset + 12), cursor.getLong(offset + 13),
                cursor.getShort(offset + 14) != 0, text(cursor, offset + 15), cursor.getShort(offset + 16) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Builds a fresh Account with the other readEntity and copies every field into entity. A
        // new column therefore has to be added both to that constructor call and to this setter
        // list.
        Account read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setAcceptedTOS(read.getAcceptedTOS());
        entity.setUsername(read.getUsername());
        entity.setPassword(read.getPassword());
        entity.setHashPassword(read.getHashPassword());
        entity.setReferralCode(read.getReferralCode());
        entity.setReferralUrl(read.getReferralUrl());
        entity.setSignedIn(read.getSignedIn());
        entity.setFollowTwitter(read.getFollowTwitter());
        entity.setBalance(read.getBalance());
        entity.setTimestamp(read.getTimestamp());
        entity.setSyncedAt(read.getSyncedAt());
        entity.setCompletedFirstSync(read.getCompletedFirstSync());
        entity.setCreatedAt(read.getCreatedAt());
        entity.setFreePhoneAvailable(read.getFreePhoneAvailable());
        entity.setDeviceId(read.getDeviceId());
        entity.setHasMarketing(read.getHasMarketing());
    }

    @Override
    protected final String updateKeyAfterInsert(Account entity, long rowId) {
        // The key is the id the caller set. The rowId that SQLite assigns is not used.
        return entity.getId();
    }

    @Override
    public String getKey(Account entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Account entity) {
        // An Account whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
