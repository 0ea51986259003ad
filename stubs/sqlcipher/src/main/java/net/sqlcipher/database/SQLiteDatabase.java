/*
 * Stand-in for SQLCipher's Java API: the database, handed on to android.database.sqlite. The
 * password is taken and not used: the data is not encrypted.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;
import android.database.SQLException;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {
    final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public interface CursorFactory {
    }

    /**
     * Does nothing here, whereas SQLCipher loads its native libraries in this call; the platform
     * SQLite that this stub hands calls to needs no such step.
     */
    public static void loadLibs(Context context) {
    }

    /**
     * The factory is ignored and null goes to the platform database, whereas SQLCipher hands a
     * non-null factory on to build its cursors.
     */
    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null));
    }

    public void execSQL(String sql) {
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            throw SQLiteException.of(e);
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            return new CipherCursor(database.rawQuery(sql, selectionArgs));
        } catch (SQLException e) {
            throw SQLiteException.of(e);
        }
    }

    public SQLiteStatement compileStatement(String sql) {
        try {
            return new SQLiteStatement(database.compileStatement(sql));
        } catch (SQLException e) {
            throw SQLiteException.of(e);
        }
    }

    public boolean isReadOnly() {
        return database.isReadOnly();
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    private static final class CipherCursor extends CursorWrapper implements Cursor {
        CipherCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
