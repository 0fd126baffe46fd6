/*
 * Sets `order` on a user's book rows (bookId > 0) with a given tId, so folder rows keep their
 * order. It binds order, tId, userId.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateOrderByTid extends SharedSQLiteStatement {
    public UpdateOrderByTid(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set `order`=?  where tId =? and bookId > 0 and userId=?";
    }
}
