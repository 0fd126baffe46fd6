/*
 * Moves a user's book rows (bookId > 0) with a given tId into a folder and sets their `order`. It
 * binds folderName, order, tId, userId.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFolderAndOrder extends SharedSQLiteStatement {
    public UpdateFolderAndOrder(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set folderName=?,`order`=? where tId=? and bookId > 0 and userId=?";
    }
}
