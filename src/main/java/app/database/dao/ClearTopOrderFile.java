/*
 * Shared statement that sets top to 0 and writes a new orderFile on one user's book rows (bookId >
 * 0) with the given tId. It binds orderFile, tId, userId.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearTopOrderFile extends SharedSQLiteStatement {
    public ClearTopOrderFile(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set top =0, orderFile = ?  where tId = ? and bookId > 0 and userId=?";
    }
}
