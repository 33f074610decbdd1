/*
 * Defines the greenDAO database schema at version 75 and turns a database handle into sessions.
 * The static create and drop helpers run the table statement of each DAO in one fixed list, and
 * the open helpers call them when the platform creates or upgrades the database file. The
 * constructor registers the same DAO classes so that their configurations land in the inherited
 * map, and each newSession call hands that map to a fresh DaoSession. The usual path is open
 * helper, then writable database, then DaoMaster, then session, which newDevSession does in one
 * call.
 */
package com.alleren.base.repository.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 75): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Handed to the open helper as the file's version. Raising it makes the platform call
     * onUpgrade on an existing database that has an older number, which under DevOpenHelper wipes
     * every table.
     */
    public static final int SCHEMA_VERSION = 75;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its CREATE statement fail, so
        // onCreate relies on being called for an empty database.
        AccountDao.createTable(db, ifNotExists);
        AccountIntegrationDao.createTable(db, ifNotExists);
        AccountSubscriptionDao.createTable(db, ifNotExists);
        AddressBookContactDao.createTable(db, ifNotExists);
        AutoReplyRuleDao.createTable(db, ifNotExists);
        BlockedNumberDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        EventDao.createTable(db, ifNotExists);
        InitialSyncStatusDao.createTable(db, ifNotExists);
        MediaMetaDataDao.createTable(db, ifNotExists);
        PhoneNumberDao.createTable(db, ifNotExists);
        PhoneNumberDataDao.createTable(db, ifNotExists);
        SettingDao.createTable(db, ifNotExists);
        VerificationOptionsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AccountDao.dropTable(db, ifExists);
        AccountIntegrationDao.dropTable(db, ifExists);
        AccountSubscriptionDao.dropTable(db, ifExists);
        AddressBookContactDao.dropTable(db, ifExists);
        AutoReplyRuleDao.dropTable(db, ifExists);
        BlockedNumberDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        EventDao.dropTable(db, ifExists);
        InitialSyncStatusDao.dropTable(db, ifExists);
        MediaMetaDataDao.dropTable(db, ifExists);
        PhoneNumberDao.dropTable(db, ifExists);
        PhoneNumberDataDao.dropTable(db, ifExists);
        SettingDao.dropTable(db, ifExists);
        VerificationOptionsDao.dropTable(db, ifExists);
    }
    
    /**
     * Only creation is handled here, and how an older file reaches SCHEMA_VERSION is left to a
     * subclass such as DevOpenHelper. Both constructors fix the version to SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // With ifExists true, tables absent from the old schema are skipped rather than
            // failing. onCreate then rebuilds them all empty, so every stored row is lost on any
            // version change, for example from 74 to 75.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // registerDaoClass builds one DaoConfig per class into daoConfigMap, and DaoSession looks
        // up each of these classes in that map. A class left out here leaves its session lookup
        // with no config.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountDao.class);
        registerDaoClass(AccountIntegrationDao.class);
        registerDaoClass(AccountSubscriptionDao.class);
        registerDaoClass(AddressBookContactDao.class);
        registerDaoClass(AutoReplyRuleDao.class);
        registerDaoClass(BlockedNumberDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(EventDao.class);
        registerDaoClass(InitialSyncStatusDao.class);
        registerDaoClass(MediaMetaDataDao.class);
        registerDaoClass(PhoneNumberDao.class);
        registerDaoClass(PhoneNumberDataDao.class);
        registerDaoClass(SettingDao.class);
        registerDaoClass(VerificationOptionsDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope gives each session its own entity cache, so loading the same key twice
        // inside one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    public static DaoSession newDevSession(Context context, String name) {
        // Because the helper is a DevOpenHelper, getWritableDb on a file with an older version
        // drops and recreates all tables before the session exists.
        DevOpenHelper helper = new DevOpenHelper(context, name);
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
