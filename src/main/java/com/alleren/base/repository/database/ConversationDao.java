/*
 * Maps Conversation objects to rows of the conversations table for greenDAO, which calls these
 * overrides to bind a conversation into statements, to build or refresh one from a cursor row, and
 * to manage its key. Unlike the text-keyed tables, the key is a Long held in the SQLite _id
 * column, which the database assigns on insert when the entity has none and updateKeyAfterInsert
 * then copies back onto the entity. The twelve columns keep one order across Properties,
 * createTable, both bindValues overloads and both readEntity methods, and the type passes through
 * Event.TypeConverter as an integer.
 */
package com.alleren.base.repository.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.Event;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "conversations", one row per thread of a number with another party.
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "conversations";

    /** Properties of entity Conversation; each ordinal is the column's place in createTable. */
    public static class Properties {
        /**
         * The property is named id but its column is _id; the boxed Long lets a new conversation
         * have no key until the insert assigns one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A text id kept apart from the numeric key; nothing in this DAO ties the two together.
         */
        public final static Property ConversationId = new Property(1, String.class, "conversationId", false, "conversationId");
        public final static Property AccId = new Property(2, String.class, "accId", false, "accId");
        public final static Property PhoneId = new Property(3, String.class, "phoneId", false, "phoneId");
        public final static Property OtherNumber = new Property(4, String.class, "otherNumber", false, "otherNumber");
        /**
         * Boxed Integer, so the column allows NULL and a conversation without a type round-trips
         * as null.
         */
        public final static Property Type = new Property(5, Integer.class, "type", false, "type");
        public final static Property Status = new Property(6, boolean.class, "status", false, "status");
        public final static Property Handled = new Property(7, boolean.class, "handled", false, "handled");
        public final static Property CreatedAt = new Property(8, long.class, "createdAt", false, "createdAt");
        public final static Property LatestEventId = new Property(9, String.class, "latestEventId", false, "latestEventId");
        public final static Property LatestEventTimestamp = new Property(10, long.class, "latestEventTimestamp", false, "latestEventTimestamp");
        /**
         * Property and column names differ here, so queries must go through this Property rather
         * than the literal name draftText.
         */
        public final static Property DraftText = new Property(11, String.class, "draftText", false, "draft_text");
    }

    /**
     * Shared by every bind and read; it turns an Event.Type into the integer stored in the type
     * column and back, so changing the numbers it assigns changes the meaning of rows already
     * stored.
     */
    private final Event.TypeConverter typeConverter = new Event.TypeConverter();

    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite fills it on insert when it is NULL
        // and does not hand out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"conversations\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"conversationId\" TEXT," +
                "\"accId\" TEXT," +
                "\"phoneId\" TEXT," +
                "\"otherNumber\" TEXT," +
                "\"type\" INTEGER," +
                "\"status\" INTEGER NOT NULL," +
                "\"handled\" INTEGER NOT NULL," +
                "\"createdAt\" INTEGER NOT NULL," +
                "\"latestEventId\" TEXT," +
                "\"latestEventTimestamp\" INTEGER NOT NULL," +
                "\"draft_text\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"conversations\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Clearing first lets every skipped null field go in as NULL; for a new conversation this
        // leaves _id NULL so the database picks the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String conversationId = entity.getConversationId();
        if (conversationId != null) stmt.bindString(2, conversationId);
        String accId = entity.getAccId();
        if (accId != null) stmt.bindString(3, accId);
        String phoneId = entity.getPhoneId();
        if (phoneId != null) stmt.bindString(4, phoneId);
        String otherNumber = entity.getOtherNumber();
        if (otherNumber != null) stmt.bindString(5, otherNumber);
        Event.Type type = entity.getType();
        // Only a non-null type reaches the converter; a null type leaves the column NULL.
        if (type != null) stmt.bindLong(6, typeConverter.convertToDatabaseValue(type));
        // The four primitive fields, status, handled, createdAt and latestEventTimestamp, are
        // always bound, matching their NOT NULL columns.
        stmt.bindLong(7, entity.getStatus() ? 1L : 0L);
        stmt.bindLong(8, entity.isHandled() ? 1L : 0L);
        stmt.bindLong(9, entity.getCreatedAt());
        String latestEventId = entity.getLatestEventId();
        if (latestEventId != null) stmt.bindString(10, latestEventId);
        stmt.bindLong(11, entity.getLatestEventTimestamp());
        String draftText = entity.getDraftText();
        if (draftText != null) stmt.bindString(12, draftText);
    }

    /**
     * Binds the same twelve values at the same indexes as the DatabaseStatement overload; a change
     * to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String conversationId = entity.getConversationId();
        if (conversationId != null) stmt.bindString(2, conversationId);
        String accId = entity.getAccId();
        if (accId != null) stmt.bindString(3, accId);
        String phoneId = entity.getPhoneId();
        if (phoneId != null) stmt.bindString(4, phoneId);
        String otherNumber = entity.getOtherNumber();
        if (otherNumber != null) stmt.bindString(5, otherNumber);
        Event.Type type = entity.getType();
        if (type != null) stmt.bindLong(6, typeConverter.convertToDatabaseValue(type));
        stmt.bindLong(7, entity.getStatus() ? 1L : 0L);
        stmt.bindLong(8, entity.isHandled() ? 1L : 0L);
        stmt.bindLong(9, entity.getCreatedAt());
        String latestEventId = entity.getLatestEventId();
        if (latestEventId != null) stmt.bindString(10, latestEventId);
        stmt.bindLong(11, entity.getLatestEventTimestamp());
        String draftText = entity.getDraftText();
        if (draftText != null) stmt.bindString(12, draftText);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first of this entity's columns, which start at offset, and is read as a Long
        // or null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, one per column; NULL columns yield null
        // without calling the converter, and status and handled read true for any nonzero value.
        return new Conversation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // conversationId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phoneId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // otherNumber
            cursor.isNull(offset + 5) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // type
            cursor.getShort(offset + 6) != 0, // status
            cursor.getShort(offset + 7) != 0, // handled
            cursor.getLong(offset + 8), // createdAt
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // latestEventId
            cursor.getLong(offset + 10), // latestEventTimestamp
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // draftText
        );
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Refreshes an existing conversation field by field from the row, including the key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoneId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOtherNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setStatus(cursor.getShort(offset + 6) != 0);
        entity.setHandled(cursor.getShort(offset + 7) != 0);
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setLatestEventId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLatestEventTimestamp(cursor.getLong(offset + 10));
        entity.setDraftText(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // Writes the new row id onto the entity so later updates and deletes through it address
        // that row; inserting a conversation whose id is null, where SQLite assigns 7, leaves
        // getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Conversation entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // A conversation not yet inserted has a null id and so reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
