/*
 * Shared statement that sets bookUpdateState to 0 on every row of book, with no WHERE clause and
 * nothing to bind.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearUpdateStateStatement extends SharedSQLiteStatement {
    public ClearUpdateStateStatement(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "update `book` set bookUpdateState=0";
    }
}
