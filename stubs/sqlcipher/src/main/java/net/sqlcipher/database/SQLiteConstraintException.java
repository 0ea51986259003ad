/*
 * Stand-in for SQLCipher's Java API: a constraint that a write broke.
 */
package net.sqlcipher.database;

public class SQLiteConstraintException extends SQLiteException {
    public SQLiteConstraintException(String message, Throwable cause) {
        super(message, cause);
    }
}
