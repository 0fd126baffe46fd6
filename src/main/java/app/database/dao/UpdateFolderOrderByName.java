/*
 * Sets `order` on one user's folder rows (bookId <= 0) that match tId and folderName. It binds
 * order, tId, folderName, userId, and book rows stay untouched.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFolderOrderByName extends SharedSQLiteStatement {
    public UpdateFolderOrderByName(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set `order`=? where tId =? and folderName = ? and bookId <= 0 and userId=?";
    }
}
