/*
 * Sets orderFile on one user's book rows (bookId > 0) for a tId, binding orderFile, tId, userId.
 * Folder rows are left alone.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateBookOrderFileByTid extends SharedSQLiteStatement {
    public UpdateBookOrderFileByTid(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set orderFile=? where tId =? and bookId > 0 and userId=?";
    }
}
