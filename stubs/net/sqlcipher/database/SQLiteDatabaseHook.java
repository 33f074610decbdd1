// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabaseHook: called before and after the
// (here absent) key is applied when a database is opened.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
