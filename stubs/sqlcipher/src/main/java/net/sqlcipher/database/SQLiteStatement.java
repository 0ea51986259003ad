/*
 * Stand-in for SQLCipher's Java API: a compiled statement, handed on to android.database.sqlite.
 */
package net.sqlcipher.database;

import android.database.SQLException;

/**
 * Hands each call to Android's SQLiteStatement; only execute methods rethrow its SQL errors as
 * this package's exceptions, constraint failures as the subclass.
 */
public class SQLiteStatement {
    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void clearBindings() {
        statement.clearBindings();
    }

    public void close() {
        statement.close();
    }

    public void execute() {
        try {
            statement.execute();
        } catch (SQLException e) {
            throw SQLiteException.of(e);
        }
    }

    public long executeInsert() {
        try {
            return statement.executeInsert();
        } catch (SQLException e) {
            throw SQLiteException.of(e);
        }
    }

    public int executeUpdateDelete() {
        try {
            return statement.executeUpdateDelete();
        } catch (SQLException e) {
            throw SQLiteException.of(e);
        }
    }
}
