// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteOpenHelper: opens, creates and upgrades
// the database through the framework's android.database.sqlite.SQLiteOpenHelper (see the
// SQLiteDatabase stand-in; the password is not used).
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory argument is dropped and null goes to the framework helper, whereas
        // SQLCipher's helper opens the database with the cursor factory it is given.
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onOpen(wrap(db));
            }
        };
    }

    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (database == null || database.db != db) database = new SQLiteDatabase(db);
        return database;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }

    /**
     * The password is ignored and the file is opened unencrypted, while SQLCipher uses it as the
     * key that creates or decrypts the database.
     */
    public SQLiteDatabase getWritableDatabase(String password) { return wrap(helper.getWritableDatabase()); }
    public SQLiteDatabase getWritableDatabase(char[] password) { return wrap(helper.getWritableDatabase()); }
    public SQLiteDatabase getReadableDatabase(String password) { return wrap(helper.getReadableDatabase()); }
    public SQLiteDatabase getReadableDatabase(char[] password) { return wrap(helper.getReadableDatabase()); }
}
