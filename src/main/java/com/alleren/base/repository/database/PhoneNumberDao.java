/*
 * Maps PhoneNumber objects to rows of the numbers table for greenDAO's AbstractDao. createTable
 * defines 44 columns, the Properties constants name them with ordinals 0 to 43, each bindValues
 * overload writes a field to parameter ordinal plus one, and both readEntity methods read column
 * offset plus ordinal, so all these lists must keep the same order. The key is the entity's String
 * id, supplied by the caller rather than generated, and each entity the DAO attaches receives the
 * session. Primitive fields map to NOT NULL columns, while String fields and the one Boolean field
 * may be NULL.
 */
package com.alleren.base.repository.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alleren.base.repository.database.entities.PhoneNumber;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "numbers", one row per phone number of the account.
 */
public class PhoneNumberDao extends AbstractDao<PhoneNumber, String> {

    /**
     * createTable and dropTable spell this name out literally, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "numbers";

    /** Properties of entity PhoneNumber; each ordinal is the column's place in createTable. */
    public static class Properties {
        /**
         * The only property whose primary-key flag (the fourth argument) is true; the key is TEXT,
         * so rows are found by this string rather than by a row id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        /**
         * Nullable text; a row may be stored without an account id.
         */
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "accountId");
        /**
         * Stored as text; NumbersDBTransaction compares it with the enum's name(), so a row whose
         * type is spelled any other way is found by neither findByTypeActive nor
         * findByTypeInactive.
         */
        public final static Property Type = new Property(2, String.class, "type", false, "type");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        /**
         * The number string that NumbersDBTransaction.findByNumber matches with an exact equality.
         */
        public final static Property Number = new Property(4, String.class, "number", false, "number");
        public final static Property Voicemail = new Property(5, String.class, "voicemail", false, "voicemail");
        /**
         * Field and column names differ here: forwardTo lives in column callforward, so raw SQL
         * has to use the column name.
         */
        public final static Property ForwardTo = new Property(6, String.class, "forwardTo", false, "callforward");
        /**
         * A primitive boolean, stored as 1 or 0 in a NOT NULL column, as are all the primitive
         * booleans below.
         */
        public final static Property Vibrates = new Property(7, boolean.class, "vibrates", false, "vibrates");
        /**
         * The column is the lowercase sendtovoicemail while the field is sendToVoicemail.
         */
        public final static Property SendToVoicemail = new Property(8, boolean.class, "sendToVoicemail", false, "sendtovoicemail");
        public final static Property ForwardCallerId = new Property(9, boolean.class, "forwardCallerId", false, "forwardCallerId");
        /**
         * Field textTone lives in the lowercase column texttone; the same pattern holds for
         * ringTone and ringtone.
         */
        public final static Property TextTone = new Property(10, String.class, "textTone", false, "texttone");
        public final static Property TextVibrate = new Property(11, boolean.class, "textVibrate", false, "textvibrate");
        public final static Property RingTone = new Property(12, String.class, "ringTone", false, "ringtone");
        public final static Property RingVibrate = new Property(13, boolean.class, "ringVibrate", false, "ringvibrate");
        public final static Property OnDemand = new Property(14, boolean.class, "onDemand", false, "onDemand");
        /**
         * Matched with eq(true) by NumbersDBTransaction.findActiveSubscriptionNumber against the
         * stored 1 or 0.
         */
        public final static Property IsSubscribed = new Property(15, boolean.class, "isSubscribed", false, "isSubscribed");
        /**
         * Field bridgeTo lives in column callBridge.
         */
        public final static Property BridgeTo = new Property(16, String.class, "bridgeTo", false, "callBridge");
        public final static Property DropboxEnabled = new Property(17, boolean.class, "dropboxEnabled", false, "dropboxEnabled");
        /**
         * Field dropboxLastSyncAt lives in column dropboxSyncAt; being a primitive long, it is
         * never NULL and unset means whatever the entity holds, typically 0.
         */
        public final static Property DropboxLastSyncAt = new Property(18, long.class, "dropboxLastSyncAt", false, "dropboxSyncAt");
        public final static Property DropboxSyncStatus = new Property(19, String.class, "dropboxSyncStatus", false, "dropboxSyncStatus");
        public final static Property SlackEnabled = new Property(20, boolean.class, "slackEnabled", false, "slackEnabled");
        public final static Property SlackSyncStatus = new Property(21, String.class, "slackSyncStatus", false, "slackSyncStatus");
        public final static Property HasText = new Property(22, boolean.class, "hasText", false, "hasText");
        public final static Property HasVoice = new Property(23, boolean.class, "hasVoice", false, "hasVoice");
        public final static Property HasMMS = new Property(24, boolean.class, "hasMMS", false, "hasMMS");
        /**
         * A primitive long in a NOT NULL column, so the row always has a value here.
         */
        public final static Property ExpiresAt = new Property(25, long.class, "expiresAt", false, "expiresAt");
        /**
         * Doubles map to REAL NOT NULL columns, as do the two prices and the restore fee.
         */
        public final static Property Balance = new Property(26, double.class, "balance", false, "balance");
        public final static Property PriceVoice = new Property(27, double.class, "priceVoice", false, "priceVoice");
        public final static Property PriceText = new Property(28, double.class, "priceText", false, "priceText");
        /**
         * An int stored in an INTEGER NOT NULL column.
         */
        public final static Property Status = new Property(29, int.class, "status", false, "status");
        public final static Property ReleasesAt = new Property(30, long.class, "releasesAt", false, "releasesAt");
        /**
         * The only boxed type in the list, so its column allows NULL and the field holds null,
         * true or false.
         */
        public final static Property ShownRestoreNotification = new Property(31, Boolean.class, "shownRestoreNotification", false, "shownRestoreNotification");
        public final static Property CountryCode = new Property(32, String.class, "countryCode", false, "countryCode");
        public final static Property RestoreFeeActiveAt = new Property(33, long.class, "restoreFeeActiveAt", false, "restoreFeeActiveAt");
        public final static Property RestoreFee = new Property(34, double.class, "restoreFee", false, "restoreFee");
        public final static Property ShownRestoreFeeNotification = new Property(35, boolean.class, "shownRestoreFeeNotification", false, "shownRestoreFeeNotification");
        public final static Property NumberPackageName = new Property(36, String.class, "numberPackageName", false, "numberPackageName");
        public final static Property NumberTypeIcon = new Property(37, String.class, "numberTypeIcon", false, "numberTypeIcon");
        public final static Property IsCallForwardingSupported = new Property(38, boolean.class, "isCallForwardingSupported", false, "isCallForwardingSupported");
        public final static Property IsCallRoutingSupported = new Property(39, boolean.class, "isCallRoutingSupported", false, "isCallRoutingSupported");
        public final static Property SubscriptionId = new Property(40, String.class, "subscriptionId", false, "subscriptionId");
        /**
         * A primitive boolean; NumbersDBTransaction leaves numbers with it set out of both its
         * verified lists.
         */
        public final static Property RequiresVerification = new Property(41, boolean.class, "requiresVerification", false, "requiresVerification");
        public final static Property VerificationStatus = new Property(42, String.class, "verificationStatus", false, "verificationStatus");
        /**
         * The last property, ordinal 43, which binds to parameter 44.
         */
        public final static Property VerificationError = new Property(43, String.class, "verificationError", false, "verificationError");
    }

    /**
     * Without a session, daoSession stays null and attachEntity hands null to every entity.
     */
    public PhoneNumberDao(DaoConfig config) {
        super(config);
    }

    /**
     * Assigned only by the constructor that takes a session.
     */
    private DaoSession daoSession;

    /**
     * Keeps the session so attachEntity can give it to each entity.
     */
    public PhoneNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void attachEntity(PhoneNumber entity) {
        // Registers the entity with AbstractDao first, then stores the session on it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals; primitive fields get NOT NULL
        // columns, while the shownRestoreNotification column, like the text ones, accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"numbers\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL," +
                "\"accountId\" TEXT," +
                "\"type\" TEXT," +
                "\"name\" TEXT," +
                "\"number\" TEXT," +
                "\"voicemail\" TEXT," +
                "\"callforward\" TEXT," +
                "\"vibrates\" INTEGER NOT NULL," +
                "\"sendtovoicemail\" INTEGER NOT NULL," +
                "\"forwardCallerId\" INTEGER NOT NULL," +
                "\"texttone\" TEXT," +
                "\"textvibrate\" INTEGER NOT NULL," +
                "\"ringtone\" TEXT," +
                "\"ringvibrate\" INTEGER NOT NULL," +
                "\"onDemand\" INTEGER NOT NULL," +
                "\"isSubscribed\" INTEGER NOT NULL," +
                "\"callBridge\" TEXT," +
                "\"dropboxEnabled\" INTEGER NOT NULL," +
                "\"dropboxSyncAt\" INTEGER NOT NULL," +
                "\"dropboxSyncStatus\" TEXT," +
                "\"slackEnabled\" INTEGER NOT NULL," +
                "\"slackSyncStatus\" TEXT," +
                "\"hasText\" INTEGER NOT NULL," +
                "\"hasVoice\" INTEGER NOT NULL," +
                "\"hasMMS\" INTEGER NOT NULL," +
                "\"expiresAt\" INTEGER NOT NULL," +
                "\"balance\" REAL NOT NULL," +
                "\"priceVoice\" REAL NOT NULL," +
                "\"priceText\" REAL NOT NULL," +
                "\"status\" INTEGER NOT NULL," +
                "\"releasesAt\" INTEGER NOT NULL," +
                "\"shownRestoreNotification\" INTEGER," +
                "\"countryCode\" TEXT," +
                "\"restoreFeeActiveAt\" INTEGER NOT NULL," +
                "\"restoreFee\" REAL NOT NULL," +
                "\"shownRestoreFeeNotification\" INTEGER NOT NULL," +
                "\"numberPackageName\" TEXT," +
                "\"numberTypeIcon\" TEXT," +
                "\"isCallForwardingSupported\" INTEGER NOT NULL," +
                "\"isCallRoutingSupported\" INTEGER NOT NULL," +
                "\"subscriptionId\" TEXT," +
                "\"requiresVerification\" INTEGER NOT NULL," +
                "\"verificationStatus\" TEXT," +
                "\"verificationError\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite fail.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"numbers\"");
    }

    /**
     * Overload for greenDAO's DatabaseStatement; its body must stay identical to the
     * SQLiteStatement overload below, since either may write a row.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PhoneNumber entity) {
        // Clearing first means a null field is simply left unbound and so stored as NULL, instead
        // of keeping a value bound for the previous entity on a reused statement.
        stmt.clearBindings();
        String id = entity.getId();
        // A null id leaves parameter 1 unbound, so the NOT NULL primary key column rejects the
        // row.
        if (id != null) stmt.bindString(1, id);
        String accountId = entity.getAccountId();
        if (accountId != null) stmt.bindString(2, accountId);
        String type = entity.getType();
        if (type != null) stmt.bindString(3, type);
        String name = entity.getName();
        if (name != null) stmt.bindString(4, name);
        String number = entity.getNumber();
        if (number != null) stmt.bindString(5, number);
        String voicemail = entity.getVoicemail();
        if (voicemail != null) stmt.bindString(6, voicemail);
        String forwardTo = entity.getForwardTo();
        if (forwardTo != null) stmt.bindString(7, forwardTo);
        // Booleans become 1 or 0; vibrates true binds 1 to parameter 8.
        stmt.bindLong(8, entity.getVibrates() ? 1L : 0L);
        stmt.bindLong(9, entity.isSendToVoicemail() ? 1L : 0L);
        stmt.bindLong(10, entity.getForwardCallerId() ? 1L : 0L);
        String textTone = entity.getTextTone();
        if (textTone != null) stmt.bindString(11, textTone);
        stmt.bindLong(12, entity.isTextVibrate() ? 1L : 0L);
        String ringTone = entity.getRingTone();
        if (ringTone != null) stmt.bindString(13, ringTone);
        stmt.bindLong(14, entity.isRingVibrate() ? 1L : 0L);
        stmt.bindLong(15, entity.isOnDemand() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsSubscribed() ? 1L : 0L);
        String bridgeTo = entity.getBridgeTo();
        if (bridgeTo != null) stmt.bindString(17, bridgeTo);
        stmt.bindLong(18, entity.getDropboxEnabled() ? 1L : 0L);
        // Longs bind unchanged, so 0 is stored as 0 rather than NULL.
        stmt.bindLong(19, entity.getDropboxLastSyncAt());
        String dropboxSyncStatus = entity.getDropboxSyncStatus();
        if (dropboxSyncStatus != null) stmt.bindString(20, dropboxSyncStatus);
        stmt.bindLong(21, entity.getSlackEnabled() ? 1L : 0L);
        String slackSyncStatus = entity.getSlackSyncStatus();
        if (slackSyncStatus != null) stmt.bindString(22, slackSyncStatus);
        stmt.bindLong(23, entity.getHasText() ? 1L : 0L);
        stmt.bindLong(24, entity.getHasVoice() ? 1L : 0L);
        stmt.bindLong(25, entity.getHasMMS() ? 1L : 0L);
        stmt.bindLong(26, entity.getExpiresAt());
        // Doubles bind to the REAL columns at parameters 27 to 29.
        stmt.bindDouble(27, entity.getBalance());
        stmt.bindDouble(28, entity.getPriceVoice());
        stmt.bindDouble(29, entity.getPriceText());
        // The int status is widened to a long for binding.
        stmt.bindLong(30, entity.getStatus());
        stmt.bindLong(31, entity.getReleasesAt());
        Boolean shownRestoreNotification = entity.getShownRestoreNotification();
        // Null stays unbound and is stored as NULL, true binds 1 and false binds 0, so all three
        // states reach the row.
        if (shownRestoreNotification != null) stmt.bindLong(32, shownRestoreNotification ? 1L : 0L);
        String countryCode = entity.getCountryCode();
        if (countryCode != null) stmt.bindString(33, countryCode);
        stmt.bindLong(34, entity.getRestoreFeeActiveAt());
        stmt.bindDouble(35, entity.getRestoreFee());
        stmt.bindLong(36, entity.getShownRestoreFeeNotification() ? 1L : 0L);
        String numberPackageName = entity.getNumberPackageName();
        if (numberPackageName != null) stmt.bindString(37, numberPackageName);
        String numberTypeIcon = entity.getNumberTypeIcon();
        if (numberTypeIcon != null) stmt.bindString(38, numberTypeIcon);
        stmt.bindLong(39, entity.getIsCallForwardingSupported() ? 1L : 0L);
        stmt.bindLong(40, entity.getIsCallRoutingSupported() ? 1L : 0L);
        String subscriptionId = entity.getSubscriptionId();
        if (subscriptionId != null) stmt.bindString(41, subscriptionId);
        stmt.bindLong(42, entity.getRequiresVerification() ? 1L : 0L);
        String verificationStatus = entity.getVerificationStatus();
        if (verificationStatus != null) stmt.bindString(43, verificationStatus);
        String verificationError = entity.getVerificationError();
        // Parameter 44 is ordinal 43 plus one, the last column of createTable.
        if (verificationError != null) stmt.bindString(44, verificationError);
    }

    /**
     * Overload for Android's SQLiteStatement, binding the same 44 parameters in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PhoneNumber entity) {
        stmt.clearBindings();
        String id = entity.getId();
        // As in the other overload, the key goes to parameter 1 and a null id leaves it unbound.
        if (id != null) stmt.bindString(1, id);
        String accountId = entity.getAccountId();
        if (accountId != null) stmt.bindString(2, accountId);
        String type = entity.getType();
        if (type != null) stmt.bindString(3, type);
        String name = entity.getName();
        if (name != null) stmt.bindString(4, name);
        String number = entity.getNumber();
        if (number != null) stmt.bindString(5, number);
        String voicemail = entity.getVoicemail();
        if (voicemail != null) stmt.bindString(6, voicemail);
        String forwardTo = entity.getForwardTo();
        if (forwardTo != null) stmt.bindString(7, forwardTo);
        stmt.bindLong(8, entity.getVibrates() ? 1L : 0L);
        stmt.bindLong(9, entity.isSendToVoicemail() ? 1L : 0L);
        stmt.bindLong(10, entity.getForwardCallerId() ? 1L : 0L);
        String textTone = entity.getTextTone();
        if (textTone != null) stmt.bindString(11, textTone);
        stmt.bindLong(12, entity.isTextVibrate() ? 1L : 0L);
        String ringTone = entity.getRingTone();
        if (ringTone != null) stmt.bindString(13, ringTone);
        stmt.bindLong(14, entity.isRingVibrate() ? 1L : 0L);
        stmt.bindLong(15, entity.isOnDemand() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsSubscribed() ? 1L : 0L);
        String bridgeTo = entity.getBridgeTo();
        if (bridgeTo != null) stmt.bindString(17, bridgeTo);
        stmt.bindLong(18, entity.getDropboxEnabled() ? 1L : 0L);
        stmt.bindLong(19, entity.getDropboxLastSyncAt());
        String dropboxSyncStatus = entity.getDropboxSyncStatus();
        if (dropboxSyncStatus != null) stmt.bindString(20, dropboxSyncStatus);
        stmt.bindLong(21, entity.getSlackEnabled() ? 1L : 0L);
        String slackSyncStatus = entity.getSlackSyncStatus();
        if (slackSyncStatus != null) stmt.bindString(22, slackSyncStatus);
        stmt.bindLong(23, entity.getHasText() ? 1L : 0L);
        stmt.bindLong(24, entity.getHasVoice() ? 1L : 0L);
        stmt.bindLong(25, entity.getHasMMS() ? 1L : 0L);
        stmt.bindLong(26, entity.getExpiresAt());
        stmt.bindDouble(27, entity.getBalance());
        stmt.bindDouble(28, entity.getPriceVoice());
        stmt.bindDouble(29, entity.getPriceText());
        stmt.bindLong(30, entity.getStatus());
        stmt.bindLong(31, entity.getReleasesAt());
        Boolean shownRestoreNotification = entity.getShownRestoreNotification();
        // Null leaves parameter 32 unbound, so the nullable column keeps NULL.
        if (shownRestoreNotification != null) stmt.bindLong(32, shownRestoreNotification ? 1L : 0L);
        String countryCode = entity.getCountryCode();
        if (countryCode != null) stmt.bindString(33, countryCode);
        stmt.bindLong(34, entity.getRestoreFeeActiveAt());
        stmt.bindDouble(35, entity.getRestoreFee());
        stmt.bindLong(36, entity.getShownRestoreFeeNotification() ? 1L : 0L);
        String numberPackageName = entity.getNumberPackageName();
        if (numberPackageName != null) stmt.bindString(37, numberPackageName);
        String numberTypeIcon = entity.getNumberTypeIcon();
        if (numberTypeIcon != null) stmt.bindString(38, numberTypeIcon);
        stmt.bindLong(39, entity.getIsCallForwardingSupported() ? 1L : 0L);
        stmt.bindLong(40, entity.getIsCallRoutingSupported() ? 1L : 0L);
        String subscriptionId = entity.getSubscriptionId();
        if (subscriptionId != null) stmt.bindString(41, subscriptionId);
        stmt.bindLong(42, entity.getRequiresVerification() ? 1L : 0L);
        String verificationStatus = entity.getVerificationStatus();
        if (verificationStatus != null) stmt.bindString(43, verificationStatus);
        String verificationError = entity.getVerificationError();
        // Must end at parameter 44, exactly as the DatabaseStatement overload does.
        if (verificationError != null) stmt.bindString(44, verificationError);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; a NULL id reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from one row, where offset is the column at which this entity's columns
     * start; with offset 10, id comes from column 10 and verificationError from column 53.
     */
    @Override
    public PhoneNumber readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; NOT NULL columns are read directly, nullable ones are
        // checked with isNull first, and shownRestoreNotification reads NULL back as null rather
        // than false.
        return new PhoneNumber(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // number
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // voicemail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // forwardTo
            cursor.getShort(offset + 7) != 0, // vibrates
            cursor.getShort(offset + 8) != 0, // sendToVoicemail
            cursor.getShort(offset + 9) != 0, // forwardCallerId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // textTone
            cursor.getShort(offset + 11) != 0, // textVibrate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ringTone
            cursor.getShort(offset + 13) != 0, // ringVibrate
            cursor.getShort(offset + 14) != 0, // onDemand
            cursor.getShort(offset + 15) != 0, // isSubscribed
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bridgeTo
            cursor.getShort(offset + 17) != 0, // dropboxEnabled
            cursor.getLong(offset + 18), // dropboxLastSyncAt
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // dropboxSyncStatus
            cursor.getShort(offset + 20) != 0, // slackEnabled
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // slackSyncStatus
            cursor.getShort(offset + 22) != 0, // hasText
            cursor.getShort(offset + 23) != 0, // hasVoice
            cursor.getShort(offset + 24) != 0, // hasMMS
            cursor.getLong(offset + 25), // expiresAt
            cursor.getDouble(offset + 26), // balance
            cursor.getDouble(offset + 27), // priceVoice
            cursor.getDouble(offset + 28), // priceText
            cursor.getInt(offset + 29), // status
            cursor.getLong(offset + 30), // releasesAt
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0, // shownRestoreNotification
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // countryCode
            cursor.getLong(offset + 33), // restoreFeeActiveAt
            cursor.getDouble(offset + 34), // restoreFee
            cursor.getShort(offset + 35) != 0, // shownRestoreFeeNotification
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // numberPackageName
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // numberTypeIcon
            cursor.getShort(offset + 38) != 0, // isCallForwardingSupported
            cursor.getShort(offset + 39) != 0, // isCallRoutingSupported
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // subscriptionId
            cursor.getShort(offset + 41) != 0, // requiresVerification
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // verificationStatus
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43) // verificationError
        );
    }

    /**
     * Fills an existing instance in place, so an entity already held in memory can be refreshed
     * from a row without creating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, PhoneNumber entity, int offset) {
        // The id is overwritten as well, with the row's value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVoicemail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setForwardTo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any non-zero value reads as true, so a stored 2 would also give true.
        entity.setVibrates(cursor.getShort(offset + 7) != 0);
        entity.setSendToVoicemail(cursor.getShort(offset + 8) != 0);
        entity.setForwardCallerId(cursor.getShort(offset + 9) != 0);
        entity.setTextTone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTextVibrate(cursor.getShort(offset + 11) != 0);
        entity.setRingTone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRingVibrate(cursor.getShort(offset + 13) != 0);
        entity.setOnDemand(cursor.getShort(offset + 14) != 0);
        entity.setIsSubscribed(cursor.getShort(offset + 15) != 0);
        entity.setBridgeTo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDropboxEnabled(cursor.getShort(offset + 17) != 0);
        // Read as a long with no null check, matching its NOT NULL column.
        entity.setDropboxLastSyncAt(cursor.getLong(offset + 18));
        entity.setDropboxSyncStatus(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSlackEnabled(cursor.getShort(offset + 20) != 0);
        entity.setSlackSyncStatus(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHasText(cursor.getShort(offset + 22) != 0);
        entity.setHasVoice(cursor.getShort(offset + 23) != 0);
        entity.setHasMMS(cursor.getShort(offset + 24) != 0);
        entity.setExpiresAt(cursor.getLong(offset + 25));
        entity.setBalance(cursor.getDouble(offset + 26));
        entity.setPriceVoice(cursor.getDouble(offset + 27));
        entity.setPriceText(cursor.getDouble(offset + 28));
        // status is read with getInt, the width it was bound from.
        entity.setStatus(cursor.getInt(offset + 29));
        entity.setReleasesAt(cursor.getLong(offset + 30));
        // NULL reads back as null, keeping the three states bindValues wrote.
        entity.setShownRestoreNotification(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setCountryCode(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setRestoreFeeActiveAt(cursor.getLong(offset + 33));
        entity.setRestoreFee(cursor.getDouble(offset + 34));
        entity.setShownRestoreFeeNotification(cursor.getShort(offset + 35) != 0);
        entity.setNumberPackageName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setNumberTypeIcon(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setIsCallForwardingSupported(cursor.getShort(offset + 38) != 0);
        entity.setIsCallRoutingSupported(cursor.getShort(offset + 39) != 0);
        entity.setSubscriptionId(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setRequiresVerification(cursor.getShort(offset + 41) != 0);
        entity.setVerificationStatus(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // The last column, offset plus 43.
        entity.setVerificationError(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
    }

    @Override
    protected final String updateKeyAfterInsert(PhoneNumber entity, long rowId) {
        // The row id SQLite assigns is ignored; the key stays the id the caller set before
        // inserting.
        return entity.getId();
    }

    @Override
    public String getKey(PhoneNumber entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PhoneNumber entity) {
        // Unlike getKey this dereferences the entity, so it expects a non-null one; a PhoneNumber
        // without an id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed at true for every PhoneNumber, whatever the entity's state.
        return true;
    }
}
