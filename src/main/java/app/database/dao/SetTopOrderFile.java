/*
 * Sets top to 1 and a new orderFile on a user's book rows (bookId > 0) for one tId. It binds
 * orderFile, tId, userId.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetTopOrderFile extends SharedSQLiteStatement {
    public SetTopOrderFile(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set top =1, orderFile = ?  where tId = ? and bookId > 0 and userId=?";
    }
}
