/*
 * Stand-in for SQLCipher's Java API (its native library runs on Android devices only): the cursor
 * type that requery's SqlCipherDatabaseSource asks for. Queries run on android.database.sqlite.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
