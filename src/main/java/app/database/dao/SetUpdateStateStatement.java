/*
 * Shared statement that sets bookUpdateState to 1 for the row whose bookId matches parameter 1.
 * BookDao.deleteById() acquires it, binds the id and runs it.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetUpdateStateStatement extends SharedSQLiteStatement {
    public SetUpdateStateStatement(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "update `book` set bookUpdateState=1 where bookId=?";
    }
}
