/*
 * Shared statement that removes the single book row whose bookId is bound to parameter 1, with no
 * other arguments.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBookStatement extends SharedSQLiteStatement {
    public DeleteBookStatement(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "delete from book where bookId=?";
    }
}
