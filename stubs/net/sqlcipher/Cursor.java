// Stand-in for SQLCipher's net.sqlcipher.Cursor (the encrypted database library has native parts
// that can't run here). It is the framework's Cursor under SQLCipher's name.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
