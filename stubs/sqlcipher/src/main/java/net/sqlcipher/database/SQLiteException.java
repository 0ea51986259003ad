/*
 * Stand-in for SQLCipher's Java API: the exception its database calls throw.
 */
package net.sqlcipher.database;

public class SQLiteException extends RuntimeException {
    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }

    static RuntimeException of(android.database.SQLException e) {
        return e instanceof android.database.sqlite.SQLiteConstraintException
            ? new SQLiteConstraintException(e.getMessage(), e) : new SQLiteException(e.getMessage(), e);
    }
}
