/*
 * Maps AutoReplyRule objects to rows of the auto_reply_rules table for greenDAO, which calls these
 * overrides to bind a rule into insert and update statements, to build or refresh one from a
 * cursor row, and to read its key. The six columns keep one order across Properties, createTable,
 * both bindValues overloads and both readEntity methods: ordinal n is bind index n plus one and
 * cursor index offset plus n. AutoReplyRulesDBTransaction selects rules by numberId and deletes
 * them by id, so those two columns carry the links the rest of the app uses.
 */
package com.alleren.base.repository.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alleren.base.repository.database.entities.AutoReplyRule;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "auto_reply_rules", one row per auto-reply rule of a number.
 */
public class AutoReplyRuleDao extends AbstractDao<AutoReplyRule, String> {

    public static final String TABLENAME = "auto_reply_rules";

    /** Properties of entity AutoReplyRule; each ordinal is the column's place in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        /**
         * The rules of one number share this value, which
         * AutoReplyRulesDBTransaction.findRulesForPhone matches by equality.
         */
        public final static Property NumberId = new Property(1, String.class, "numberId", false, "numberId");
        public final static Property Rule = new Property(2, String.class, "rule", false, "rule");
        public final static Property Reply = new Property(3, String.class, "reply", false, "reply");
        /**
         * Status and expanded are primitive booleans, so both columns are NOT NULL and hold 1 or
         * 0.
         */
        public final static Property Status = new Property(4, boolean.class, "status", false, "status");
        public final static Property Expanded = new Property(5, boolean.class, "expanded", false, "expanded");
    }

    public AutoReplyRuleDao(DaoConfig config) {
        super(config);
    }

    public AutoReplyRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The id is a TEXT primary key that may not be NULL, so every rule needs an id before it
        // is inserted; no database-assigned key reaches the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"auto_reply_rules\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL," +
                "\"numberId\" TEXT," +
                "\"rule\" TEXT," +
                "\"reply\" TEXT," +
                "\"status\" INTEGER NOT NULL," +
                "\"expanded\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"auto_reply_rules\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AutoReplyRule entity) {
        // Clears old bindings so that a null id, numberId, rule or reply is stored as NULL instead
        // of a value left from the last rule bound to this statement.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) stmt.bindString(1, id);
        String numberId = entity.getNumberId();
        if (numberId != null) stmt.bindString(2, numberId);
        String rule = entity.getRule();
        if (rule != null) stmt.bindString(3, rule);
        String reply = entity.getReply();
        if (reply != null) stmt.bindString(4, reply);
        // Both flags are always bound, since their columns reject NULL.
        stmt.bindLong(5, entity.getStatus() ? 1L : 0L);
        stmt.bindLong(6, entity.getExpanded() ? 1L : 0L);
    }

    /**
     * Must bind the same values at the same indexes as the DatabaseStatement overload above, or
     * rules written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AutoReplyRule entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) stmt.bindString(1, id);
        String numberId = entity.getNumberId();
        if (numberId != null) stmt.bindString(2, numberId);
        String rule = entity.getRule();
        if (rule != null) stmt.bindString(3, rule);
        String reply = entity.getReply();
        if (reply != null) stmt.bindString(4, reply);
        stmt.bindLong(5, entity.getStatus() ? 1L : 0L);
        stmt.bindLong(6, entity.getExpanded() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AutoReplyRule readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which matches the column order; NULL text
        // columns become null and each flag reads as true for any nonzero value.
        return new AutoReplyRule(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // numberId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rule
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reply
            cursor.getShort(offset + 4) != 0, // status
            cursor.getShort(offset + 5) != 0 // expanded
        );
    }

    @Override
    public void readEntity(Cursor cursor, AutoReplyRule entity, int offset) {
        // Refreshes an existing rule in place, setting every field from the row, including the
        // key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNumberId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRule(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReply(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getShort(offset + 4) != 0);
        entity.setExpanded(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(AutoReplyRule entity, long rowId) {
        // Keeps the rule's own text id; the row id SQLite returns from the insert is not used.
        return entity.getId();
    }

    @Override
    public String getKey(AutoReplyRule entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AutoReplyRule entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
