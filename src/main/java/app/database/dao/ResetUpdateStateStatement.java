/*
 * Shared statement that sets bookUpdateState to 0 for the row whose bookId matches parameter 1.
 * BookDao.deleteByGroup() binds its argument there.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetUpdateStateStatement extends SharedSQLiteStatement {
    public ResetUpdateStateStatement(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "update `book` set bookUpdateState=0 where bookId=?";
    }
}
