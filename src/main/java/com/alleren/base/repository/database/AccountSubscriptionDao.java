/*
 * Maps AccountSubscription objects to the table account_subscriptions through greenDAO's
 * AbstractDao, keyed by the text id. A property with ordinal n is bound at statement index n + 1
 * and read at cursor column offset + n. createTable, both bindValues overloads and both readEntity
 * methods must therefore keep one column order. The phone id list is stored as one TEXT value
 * through phoneIdsConverter. The long fields are NOT NULL and always bound, while a null text or
 * list field stays NULL and reads back as null.
 */
package com.alleren.base.repository.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alleren.base.repository.database.entities.AccountSubscription;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "account_subscriptions", one row per subscription of the account.
 */
public class AccountSubscriptionDao extends AbstractDao<AccountSubscription, String> {

    /**
     * AccountDeletionDatabaseTransactions builds its SQL from this constant to delete an account's
     * rows by the acc column. createTable and dropTable spell the name inline.
     */
    public static final String TABLENAME = "account_subscriptions";

    /** Properties of entity AccountSubscription; each ordinal is the column's place in createTable. */
    public static class Properties {
        /**
         * For example, RenewsAt has ordinal 9, so it is bound at index 10 and read at offset + 9.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property Acc = new Property(1, String.class, "acc", false, "acc");
        public final static Property BillingCycle = new Property(2, String.class, "billingCycle", false, "billingCycle");
        /**
         * UpdatedAt, MaxPhones, RenewsAt and CreatedAt are primitive longs with NOT NULL columns.
         */
        public final static Property UpdatedAt = new Property(3, long.class, "updatedAt", false, "updatedAt");
        public final static Property MaxPhones = new Property(4, long.class, "maxPhones", false, "maxPhones");
        public final static Property Name = new Property(5, String.class, "name", false, "name");
        public final static Property Pkg = new Property(6, String.class, "pkg", false, "pkg");
        /**
         * PhoneIds holds a List of strings in the entity but a single TEXT value in the table.
         */
        public final static Property PhoneIds = new Property(7, String.class, "phoneIds", false, "phoneIds");
        public final static Property Platform = new Property(8, String.class, "platform", false, "platform");
        public final static Property RenewsAt = new Property(9, long.class, "renewsAt", false, "renewsAt");
        public final static Property CreatedAt = new Property(10, long.class, "createdAt", false, "createdAt");
        public final static Property ManagementURL = new Property(11, String.class, "managementURL", false, "managementURL");
    }

    /**
     * The same converter instance writes phoneIds in bindValues and reads it back in readEntity,
     * so the stored form is whatever StringListConverter defines.
     */
    private final StringListConverter phoneIdsConverter = new StringListConverter();

    public AccountSubscriptionDao(DaoConfig config) {
        super(config);
    }

    public AccountSubscriptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is left alone. Without it, SQLite reports an error
        // when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"account_subscriptions\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL," +
                "\"acc\" TEXT," +
                "\"billingCycle\" TEXT," +
                "\"updatedAt\" INTEGER NOT NULL," +
                "\"maxPhones\" INTEGER NOT NULL," +
                "\"name\" TEXT," +
                "\"pkg\" TEXT," +
                "\"phoneIds\" TEXT," +
                "\"platform\" TEXT," +
                "\"renewsAt\" INTEGER NOT NULL," +
                "\"createdAt\" INTEGER NOT NULL," +
                "\"managementURL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"account_subscriptions\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountSubscription entity) {
        // Null fields are skipped below, so clearing first makes those columns NULL instead of
        // keeping a value from the statement's previous use.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) stmt.bindString(1, id);
        String acc = entity.getAcc();
        if (acc != null) stmt.bindString(2, acc);
        String billingCycle = entity.getBillingCycle();
        if (billingCycle != null) stmt.bindString(3, billingCycle);
        // Primitive values are always bound, so the NOT NULL columns are filled even when a value
        // is 0.
        stmt.bindLong(4, entity.getUpdatedAt());
        stmt.bindLong(5, entity.getMaxPhones());
        String name = entity.getName();
        if (name != null) stmt.bindString(6, name);
        String pkg = entity.getPkg();
        if (pkg != null) stmt.bindString(7, pkg);
        List<String> phoneIds = entity.getPhoneIds();
        // A null list leaves the column NULL. A non-null list, even an empty one, goes through the
        // converter.
        if (phoneIds != null) stmt.bindString(8, phoneIdsConverter.convertToDatabaseValue(phoneIds));
        String platform = entity.getPlatform();
        if (platform != null) stmt.bindString(9, platform);
        stmt.bindLong(10, entity.getRenewsAt());
        stmt.bindLong(11, entity.getCreatedAt());
        String managementURL = entity.getManagementURL();
        if (managementURL != null) stmt.bindString(12, managementURL);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountSubscription entity) {
        // Binds exactly what the DatabaseStatement overload binds, so a column change must be made
        // in both.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) stmt.bindString(1, id);
        String acc = entity.getAcc();
        if (acc != null) stmt.bindString(2, acc);
        String billingCycle = entity.getBillingCycle();
        if (billingCycle != null) stmt.bindString(3, billingCycle);
        stmt.bindLong(4, entity.getUpdatedAt());
        stmt.bindLong(5, entity.getMaxPhones());
        String name = entity.getName();
        if (name != null) stmt.bindString(6, name);
        String pkg = entity.getPkg();
        if (pkg != null) stmt.bindString(7, pkg);
        List<String> phoneIds = entity.getPhoneIds();
        if (phoneIds != null) stmt.bindString(8, phoneIdsConverter.convertToDatabaseValue(phoneIds));
        String platform = entity.getPlatform();
        if (platform != null) stmt.bindString(9, platform);
        stmt.bindLong(10, entity.getRenewsAt());
        stmt.bindLong(11, entity.getCreatedAt());
        String managementURL = entity.getManagementURL();
        if (managementURL != null) stmt.bindString(12, managementURL);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the id column at offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AccountSubscription readEntity(Cursor cursor, int offset) {
        // Arguments follow the AccountSubscription constructor's order. A NULL phoneIds column
        // gives a null list without calling the converter. The long columns are read without a
        // null check because they are NOT NULL.
        return new AccountSubscription(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // acc
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // billingCycle
            cursor.getLong(offset + 3), // updatedAt
            cursor.getLong(offset + 4), // maxPhones
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pkg
            cursor.isNull(offset + 7) ? null : phoneIdsConverter.convertToEntityProperty(cursor.getString(offset + 7)), // phoneIds
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // platform
            cursor.getLong(offset + 9), // renewsAt
            cursor.getLong(offset + 10), // createdAt
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // managementURL
        );
    }

    @Override
    public void readEntity(Cursor cursor, AccountSubscription entity, int offset) {
        // Fills an existing object in place, using the same offsets and null handling as the other
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAcc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBillingCycle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdatedAt(cursor.getLong(offset + 3));
        entity.setMaxPhones(cursor.getLong(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPkg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // phoneIds is converted back from text only when the column is not NULL.
        entity.setPhoneIds(cursor.isNull(offset + 7) ? null : phoneIdsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setPlatform(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRenewsAt(cursor.getLong(offset + 9));
        entity.setCreatedAt(cursor.getLong(offset + 10));
        entity.setManagementURL(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final String updateKeyAfterInsert(AccountSubscription entity, long rowId) {
        // The key is the caller's id. The rowId that SQLite assigns is not used.
        return entity.getId();
    }

    @Override
    public String getKey(AccountSubscription entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AccountSubscription entity) {
        // A subscription whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
