/*
 * Renames a folder for one user by rewriting folderName on every matching row. It binds the new
 * name, the old name, then userId.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RenameFolder extends SharedSQLiteStatement {
    public RenameFolder(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set folderName=? where folderName=? and userId=?";
    }
}
