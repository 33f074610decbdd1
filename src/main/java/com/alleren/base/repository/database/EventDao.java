/*
 * Maps Event objects to rows of the SQLite table "events" and back through greenDAO's AbstractDao,
 * keyed by the autoincrement column _id that is held in localId. Writes go through the two
 * bindValues methods. Reads go through readKey and the two readEntity methods. All of them share
 * one positional layout: property ordinal n is cursor column offset + n and statement parameter n
 * + 1. Type, direction and localError pass through the three converter fields on the way in and
 * out. The deep-load methods add a LEFT JOIN to mediametadatas on localFileLocation and fill each
 * Event's MediaMetaData from the joined columns, which needs the DaoSession passed to the
 * two-argument constructor.
 */
package com.alleren.base.repository.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alleren.base.core.util.eventBus.messaging.errors.ErrorType;
import com.alleren.base.repository.database.entities.Event;
import com.alleren.base.repository.database.entities.MediaMetaData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "events".
*/
public class EventDao extends AbstractDao<Event, Long> {

    /**
     * Matches the literal table name written into createTable, dropTable and getSelectDeep, so a
     * rename has to touch all of them.
     */
    public static final String TABLENAME = "events";

    /**
     * Stays null when the one-argument constructor is used; attachEntity, getSelectDeep and
     * loadCurrentDeep all read it.
     */
    private DaoSession daoSession;


    /** Properties of entity Event.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable, the cursor offset readEntity
         * uses and one less than the bind index in bindValues, so a new column must go in at the
         * same position in all of these places. The last argument is the SQL column name, which
         * may differ from the Java name.
         */
        public final static Property Acc = new Property(0, String.class, "acc", false, "acc");
        /**
         * The only property flagged as primary key; it is stored in _id, the INTEGER PRIMARY KEY
         * column that SQLite fills on insert.
         */
        public final static Property LocalId = new Property(1, Long.class, "localId", true, "_id");
        public final static Property Id = new Property(2, String.class, "id", false, "id");
        public final static Property Type = new Property(3, Integer.class, "type", false, "type");
        public final static Property Number = new Property(4, String.class, "number", false, "number");
        public final static Property OtherNumber = new Property(5, String.class, "otherNumber", false, "otherNumber");
        /**
         * The Java name is phone but the column is phoneId, so raw SQL passed to queryDeep must
         * use phoneId.
         */
        public final static Property Phone = new Property(6, String.class, "phone", false, "phoneId");
        public final static Property ConversationId = new Property(7, String.class, "conversationId", false, "conversationId");
        public final static Property Text = new Property(8, String.class, "text", false, "text");
        public final static Property Url = new Property(9, String.class, "url", false, "url");
        /**
         * Duration, isRead, status, timestamp, deletedAt and updatedAt use primitive types and map
         * to NOT NULL columns, so they are always bound and are read without isNull checks.
         */
        public final static Property Duration = new Property(10, int.class, "duration", false, "duration");
        public final static Property IsRead = new Property(11, boolean.class, "isRead", false, "isRead");
        public final static Property Status = new Property(12, boolean.class, "status", false, "status");
        public final static Property State = new Property(13, String.class, "state", false, "state");
        public final static Property Timestamp = new Property(14, long.class, "timestamp", false, "timestamp");
        public final static Property DeletedAt = new Property(15, long.class, "deletedAt", false, "deletedAt");
        public final static Property UpdatedAt = new Property(16, long.class, "updatedAt", false, "updatedAt");
        public final static Property MediaType = new Property(17, String.class, "mediaType", false, "mediaType");
        public final static Property MediaThumbnail = new Property(18, String.class, "mediaThumbnail", false, "mediaThumbnail");
        public final static Property Direction = new Property(19, Integer.class, "direction", false, "direction");
        public final static Property LocalFileLocation = new Property(20, String.class, "localFileLocation", false, "localFileLocation");
        public final static Property LocalThumbnailLocation = new Property(21, String.class, "localThumbnailLocation", false, "localThumbnailLocation");
        public final static Property LocalFileKey = new Property(22, String.class, "localFileKey", false, "localFileKey");
        /**
         * Boxed Long, unlike timestamp, so this column may be NULL and reads back as null.
         */
        public final static Property LocalFileTimeStamp = new Property(23, Long.class, "localFileTimeStamp", false, "localFileTimeStamp");
        public final static Property LocalError = new Property(24, Integer.class, "localError", false, "localError");
    }

    /**
     * Type, direction and localError are stored as INTEGER columns; these converters turn them
     * into ints when binding and back into objects when reading.
     */
    private final Event.TypeConverter typeConverter = new Event.TypeConverter();
    private final Event.DirectionConverter directionConverter = new Event.DirectionConverter();
    /**
     * Uses toDatabaseValue and toEntityProperty, unlike the convertTo... names of the two
     * converters above.
     */
    private final ErrorType.Converter localErrorConverter = new ErrorType.Converter();

    /**
     * Built on the first call to _queryConversation_Events and reused afterwards, with each thread
     * working on its own copy.
     */
    private Query<Event> conversation_EventsQuery;
    /**
     * Cached SELECT-with-join prefix from getSelectDeep; null until the first deep query asks for
     * it.
     */
    private String selectDeep;

    /**
     * With this constructor daoSession stays null, and getSelectDeep dereferences it, so the
     * deep-load methods need the other constructor.
     */
    public EventDao(DaoConfig config) {
        super(config);
    }
    
    public EventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, every statement below (the indexes too) gets IF NOT EXISTS, so
        // running this against an existing schema changes nothing. With false, an existing table
        // or index makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a new
        // rowid larger than any used before, even after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"events\" (" + //
                "\"acc\" TEXT," + // 0: acc
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: localId
                "\"id\" TEXT," + // 2: id
                "\"type\" INTEGER," + // 3: type
                "\"number\" TEXT," + // 4: number
                "\"otherNumber\" TEXT," + // 5: otherNumber
                "\"phoneId\" TEXT," + // 6: phone
                "\"conversationId\" TEXT," + // 7: conversationId
                "\"text\" TEXT," + // 8: text
                "\"url\" TEXT," + // 9: url
                "\"duration\" INTEGER NOT NULL ," + // 10: duration
                "\"isRead\" INTEGER NOT NULL ," + // 11: isRead
                "\"status\" INTEGER NOT NULL ," + // 12: status
                "\"state\" TEXT," + // 13: state
                "\"timestamp\" INTEGER NOT NULL ," + // 14: timestamp
                "\"deletedAt\" INTEGER NOT NULL ," + // 15: deletedAt
                "\"updatedAt\" INTEGER NOT NULL ," + // 16: updatedAt
                "\"mediaType\" TEXT," + // 17: mediaType
                "\"mediaThumbnail\" TEXT," + // 18: mediaThumbnail
                "\"direction\" INTEGER," + // 19: direction
                "\"localFileLocation\" TEXT," + // 20: localFileLocation
                "\"localThumbnailLocation\" TEXT," + // 21: localThumbnailLocation
                "\"localFileKey\" TEXT," + // 22: localFileKey
                "\"localFileTimeStamp\" INTEGER," + // 23: localFileTimeStamp
                "\"localError\" INTEGER);"); // 24: localError
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_events_id ON \"events\"" +
                " (\"id\" ASC);");
        // Composite indexes serve lookups on any leftmost run of their columns, e.g. this one
        // covers number alone as well as number with isRead.
        db.execSQL("CREATE INDEX " + constraint + "IDX_events_number_isRead ON \"events\"" +
                " (\"number\" ASC,\"isRead\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_events_number_isRead_status_direction_type ON \"events\"" +
                " (\"number\" ASC,\"isRead\" ASC,\"status\" ASC,\"direction\" ASC,\"type\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_events_number ON \"events\"" +
                " (\"number\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_events_number_otherNumber_timestamp_DESC ON \"events\"" +
                " (\"number\" ASC,\"otherNumber\" ASC,\"timestamp\" DESC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_events_acc_timestamp_DESC ON \"events\"" +
                " (\"acc\" ASC,\"timestamp\" DESC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_events_number_otherNumber ON \"events\"" +
                " (\"number\" ASC,\"otherNumber\" ASC);");
        // Rejects a second row with the same number and id: that insert fails with a constraint
        // error. Rows where either value is NULL are not compared, because SQLite treats NULLs in
        // a unique index as distinct.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_events_number_id ON \"events\"" +
                " (\"number\" ASC,\"id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_events_conversationId ON \"events\"" +
                " (\"conversationId\" ASC);");
        // Lets SQLite return the rows for one conversationId, acc and type already in newest-first
        // timestamp order, without a separate sort.
        db.execSQL("CREATE INDEX " + constraint + "IDX_events_conversationId_acc_type_timestamp_DESC ON \"events\"" +
                " (\"conversationId\" ASC,\"acc\" ASC,\"type\" ASC,\"timestamp\" DESC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_events_acc_number_type_status_timestamp_DESC ON \"events\"" +
                " (\"acc\" ASC,\"number\" ASC,\"type\" ASC,\"status\" ASC,\"timestamp\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops every index that createTable put on it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"events\"";
        db.execSQL(sql);
    }

    /**
     * Binds in property order. The parameter index is ordinal + 1 because SQLite parameters count
     * from 1; for example, localId with ordinal 1 binds at index 2.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Event entity) {
        // A reused statement keeps earlier bindings. Clearing first makes every nullable field
        // skipped below go in as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        String acc = entity.getAcc();
        if (acc != null) {
            stmt.bindString(1, acc);
        }
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            // A null localId leaves _id NULL, so SQLite assigns the key on insert and
            // updateKeyAfterInsert copies it back.
            stmt.bindLong(2, localId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        Event.Type type = entity.getType();
        if (type != null) {
            // Stored as the converter's int, not as a name; readEntity turns it back with
            // convertToEntityProperty.
            stmt.bindLong(4, typeConverter.convertToDatabaseValue(type));
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(5, number);
        }
 
        String otherNumber = entity.getOtherNumber();
        if (otherNumber != null) {
            stmt.bindString(6, otherNumber);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(8, conversationId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(9, text);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
        stmt.bindLong(11, entity.getDuration());
        // Booleans are stored as 1 or 0 in INTEGER columns; readEntity treats any nonzero value as
        // true.
        stmt.bindLong(12, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(13, entity.getStatus() ? 1L: 0L);
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(14, state);
        }
        // The three primitive long fields are always bound, because their columns are NOT NULL and
        // clearBindings would otherwise leave NULL there.
        stmt.bindLong(15, entity.getTimestamp());
        stmt.bindLong(16, entity.getDeletedAt());
        stmt.bindLong(17, entity.getUpdatedAt());
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(18, mediaType);
        }
 
        String mediaThumbnail = entity.getMediaThumbnail();
        if (mediaThumbnail != null) {
            stmt.bindString(19, mediaThumbnail);
        }
 
        Event.Direction direction = entity.getDirection();
        if (direction != null) {
            stmt.bindLong(20, directionConverter.convertToDatabaseValue(direction));
        }
 
        String localFileLocation = entity.getLocalFileLocation();
        if (localFileLocation != null) {
            stmt.bindString(21, localFileLocation);
        }
 
        String localThumbnailLocation = entity.getLocalThumbnailLocation();
        if (localThumbnailLocation != null) {
            stmt.bindString(22, localThumbnailLocation);
        }
 
        String localFileKey = entity.getLocalFileKey();
        if (localFileKey != null) {
            stmt.bindString(23, localFileKey);
        }
 
        Long localFileTimeStamp = entity.getLocalFileTimeStamp();
        if (localFileTimeStamp != null) {
            stmt.bindLong(24, localFileTimeStamp);
        }
 
        ErrorType localError = entity.getLocalError();
        if (localError != null) {
            // localError goes through its own converter with the toDatabaseValue method name.
            stmt.bindLong(25, localErrorConverter.toDatabaseValue(localError));
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload, through greenDAO's DatabaseStatement wrapper.
     * A change to one overload has to be mirrored in the other, or the two write paths would store
     * different layouts.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Event entity) {
        // Cleared for the same reason as in the other overload: skipped nullable fields must bind
        // as NULL.
        stmt.clearBindings();
 
        String acc = entity.getAcc();
        if (acc != null) {
            stmt.bindString(1, acc);
        }
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            // A null localId again lets SQLite choose _id on insert.
            stmt.bindLong(2, localId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        Event.Type type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, typeConverter.convertToDatabaseValue(type));
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(5, number);
        }
 
        String otherNumber = entity.getOtherNumber();
        if (otherNumber != null) {
            stmt.bindString(6, otherNumber);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(8, conversationId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(9, text);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
        stmt.bindLong(11, entity.getDuration());
        stmt.bindLong(12, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(13, entity.getStatus() ? 1L: 0L);
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(14, state);
        }
        stmt.bindLong(15, entity.getTimestamp());
        stmt.bindLong(16, entity.getDeletedAt());
        stmt.bindLong(17, entity.getUpdatedAt());
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(18, mediaType);
        }
 
        String mediaThumbnail = entity.getMediaThumbnail();
        if (mediaThumbnail != null) {
            stmt.bindString(19, mediaThumbnail);
        }
 
        Event.Direction direction = entity.getDirection();
        if (direction != null) {
            stmt.bindLong(20, directionConverter.convertToDatabaseValue(direction));
        }
 
        String localFileLocation = entity.getLocalFileLocation();
        if (localFileLocation != null) {
            stmt.bindString(21, localFileLocation);
        }
 
        String localThumbnailLocation = entity.getLocalThumbnailLocation();
        if (localThumbnailLocation != null) {
            stmt.bindString(22, localThumbnailLocation);
        }
 
        String localFileKey = entity.getLocalFileKey();
        if (localFileKey != null) {
            stmt.bindString(23, localFileKey);
        }
 
        Long localFileTimeStamp = entity.getLocalFileTimeStamp();
        if (localFileTimeStamp != null) {
            stmt.bindLong(24, localFileTimeStamp);
        }
 
        ErrorType localError = entity.getLocalError();
        if (localError != null) {
            stmt.bindLong(25, localErrorConverter.toDatabaseValue(localError));
        }
    }

    /**
     * Runs when the base class attaches an entity to this DAO and hands the entity the same
     * session this DAO holds; under the one-argument constructor that session is null.
     */
    @Override
    protected final void attachEntity(Event entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id sits at ordinal 1, after acc, so the key is read from offset + 1 rather than offset;
        // a NULL _id gives null.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public Event readEntity(Cursor cursor, int offset) {
        // Builds a new Event from the row starting at offset, taking arguments in ordinal order.
        // Offset is nonzero when the events columns follow other columns in a joined row. Nullable
        // columns become null through isNull checks, while the NOT NULL columns are read directly.
        Event entity = new Event( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // acc
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // localId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
            cursor.isNull(offset + 3) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 3)), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // number
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // otherNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // conversationId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // text
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // url
            cursor.getInt(offset + 10), // duration
            cursor.getShort(offset + 11) != 0, // isRead
            cursor.getShort(offset + 12) != 0, // status
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // state
            cursor.getLong(offset + 14), // timestamp
            cursor.getLong(offset + 15), // deletedAt
            cursor.getLong(offset + 16), // updatedAt
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mediaType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // mediaThumbnail
            cursor.isNull(offset + 19) ? null : directionConverter.convertToEntityProperty(cursor.getInt(offset + 19)), // direction
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // localFileLocation
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // localThumbnailLocation
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // localFileKey
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // localFileTimeStamp
            cursor.isNull(offset + 24) ? null : localErrorConverter.toEntityProperty(cursor.getInt(offset + 24)) // localError
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Event entity, int offset) {
        // Refills an existing Event instead of allocating one, with the same column mapping as the
        // constructor call above; every field is overwritten, localId included.
        entity.setAcc(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLocalId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 3)));
        entity.setNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOtherNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setConversationId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDuration(cursor.getInt(offset + 10));
        // isRead and status were bound as 1 or 0, and any nonzero short reads back as true.
        entity.setIsRead(cursor.getShort(offset + 11) != 0);
        entity.setStatus(cursor.getShort(offset + 12) != 0);
        entity.setState(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTimestamp(cursor.getLong(offset + 14));
        entity.setDeletedAt(cursor.getLong(offset + 15));
        entity.setUpdatedAt(cursor.getLong(offset + 16));
        entity.setMediaType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMediaThumbnail(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDirection(cursor.isNull(offset + 19) ? null : directionConverter.convertToEntityProperty(cursor.getInt(offset + 19)));
        entity.setLocalFileLocation(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLocalThumbnailLocation(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLocalFileKey(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLocalFileTimeStamp(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        // A NULL localError stays null and is never passed to the converter.
        entity.setLocalError(cursor.isNull(offset + 24) ? null : localErrorConverter.toEntityProperty(cursor.getInt(offset + 24)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Event entity, long rowId) {
        // rowId is the value SQLite gave _id. Writing it back lets the entity be updated or
        // deleted by key without being reloaded.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Event entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one that has not been inserted yet.
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Event entity) {
        // A null localId means the row has no key yet, as before its first insert.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities carry a single Long key, so update calls are allowed.
        return true;
    }
    
    /**
     * Builds the join prefix once, in the form SELECT T."acc",…,T0.… FROM events T LEFT JOIN
     * mediametadatas T0 ON …. All events columns come first under alias T, then all MediaMetaData
     * columns under T0, and loadCurrentDeep relies on that order.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getMediaMetaDataDao().getAllColumns());
            builder.append(" FROM events T");

            // The LEFT JOIN keeps events that have no matching metadata row; their T0 columns are
            // all NULL.
            builder.append(" LEFT JOIN mediametadatas T0 ON T.\"localFileLocation\"=T0.\"localFileLocation\"");

            // The trailing space lets callers append a WHERE clause or other clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads the event starting at column 0, then the media metadata from the columns right after
     * it. The lock flag tells loadCurrent whether to lock the identity scope itself; callers that
     * already hold that lock pass false.
     */
    protected Event loadCurrentDeep(Cursor cursor, boolean lock) {
        Event entity = loadCurrent(cursor, 0, lock);
        // Events has 25 columns, so the first T0 column is at cursor index 25.
        int offset = getAllColumns().length;

        MediaMetaData mediaMetaData = loadCurrentOther(daoSession.getMediaMetaDataDao(), cursor, offset);
        entity.setMediaMetaData(mediaMetaData);

        return entity;    
    }
 
    public Event loadDeep(Long key) {
        // The WHERE clause built below matches one key column, and assertSinglePk throws if the
        // entity has any other key shape.
        assertSinglePk();
        if (key == null) {
            // A null key returns null without touching the database.
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the equality test on T."_id" with one ? placeholder.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes only string arguments, so the key is sent as text; for example, 42L
        // becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because no outer identity-scope lock is held here.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed on every path, including the throw above.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Event objects. */
    public List<Event> loadAllDeepFromCursor(Cursor cursor) {
        // The count sizes the list and the identity-scope reservation in advance. The cursor is
        // left open here; loadDeepAllAndCloseCursor closes it.
        int count = cursor.getCount();
        List<Event> list = new ArrayList<Event>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // Locks the scope once for the whole loop, so each row is read with lock false.
                // The finally block unlocks even if reading a row throws.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // An empty cursor gives an empty list and never touches the identity scope.
        return list;
    }
    
    protected List<Event> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The finally block closes the cursor even if loading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Event> queryDeep(String where, String... selectionArg) {
        // where is appended right after the prefix's trailing space, so it must begin with a
        // keyword, e.g. queryDeep("WHERE T.\"number\"=?", number). Columns should carry the T or
        // T0 alias, because localFileLocation exists in both tables and is ambiguous without one.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /** Internal query to resolve the "events" to-many relationship of Conversation. */
    public List<Event> _queryConversation_Events(String conversationId) {
        // The shared query is built once while holding this DAO's monitor; later calls find it set
        // and skip building.
        synchronized (this) {
            if (conversation_EventsQuery == null) {
                QueryBuilder<Event> queryBuilder = queryBuilder();
                // The condition's single parameter, index 0, is set on every call by setParameter
                // below.
                queryBuilder.where(Properties.ConversationId.eq(null));
                // Newest events first; T is the alias QueryBuilder gives the events table,
                // matching the ORDER BY text.
                queryBuilder.orderRaw("T.'timestamp' DESC");
                conversation_EventsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here cannot
        // change a query that another thread is running.
        Query<Event> query = conversation_EventsQuery.forCurrentThread();
        query.setParameter(0, conversationId);
        return query.list();
    }

}
