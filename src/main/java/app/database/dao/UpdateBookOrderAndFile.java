/*
 * Rewrites userId, `order` and orderFile on every row with the given bookId, whichever user owns
 * it. It binds them in that order, with bookId last.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateBookOrderAndFile extends SharedSQLiteStatement {
    public UpdateBookOrderAndFile(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set userId=?, `order`=?,orderFile=? where bookId =? ";
    }
}
