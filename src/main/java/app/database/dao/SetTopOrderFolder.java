/*
 * Sets top to 1 and a new `order` on a user's folder rows (bookId <= 0) that match tId and
 * folderName. It binds order, tId, folderName, userId.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetTopOrderFolder extends SharedSQLiteStatement {
    public SetTopOrderFolder(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set top =1, `order` = ?  where tId = ? and folderName = ? and bookId <=0 and userId=?";
    }
}
