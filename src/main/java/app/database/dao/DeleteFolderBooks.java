/*
 * Deletes one user's folder rows (bookId <= 0) with the given folderName, binding folderName then
 * userId. Rows with top of 2 or more are kept.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFolderBooks extends SharedSQLiteStatement {
    public DeleteFolderBooks(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from book_shelf where folderName = ? and userId=? and bookId <=0 and top < 2";
    }
}
