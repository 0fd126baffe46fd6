/*
 * Sets folderName on guest book rows (userId <= 0, bookId > 0) from a subquery over rows with
 * userId 0 and top 2. If the subquery finds no row, the value is NULL.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReassignFolderName extends SharedSQLiteStatement {
    public ReassignFolderName(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update or ignore book_shelf set folderName = (select folderName from book_shelf where userId=0 and top == 2) where userId<=0 and bookId > 0";
    }
}
