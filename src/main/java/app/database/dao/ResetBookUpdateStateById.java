/*
 * Sets bookUpdateState to 0 on the row for one bookId and userId, bound in that order, whatever
 * the sign of bookId.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetBookUpdateStateById extends SharedSQLiteStatement {
    public ResetBookUpdateStateById(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update `book_shelf` set bookUpdateState=0 where bookId=? and userId=?";
    }
}
