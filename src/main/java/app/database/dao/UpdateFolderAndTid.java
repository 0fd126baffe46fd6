/*
 * Sets both folderName and tId on a user's rows that match an old tId, books and folders alike. It
 * binds the new folderName, the new tId, the old tId, then userId.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFolderAndTid extends SharedSQLiteStatement {
    public UpdateFolderAndTid(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set folderName=?,`tId`=? where tId=? and userId=?";
    }
}
