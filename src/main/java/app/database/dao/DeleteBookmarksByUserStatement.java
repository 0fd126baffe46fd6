/*
 * Holds a shared delete that removes all bookmarks whose userId equals its single bound argument.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBookmarksByUserStatement extends SharedSQLiteStatement {

    public DeleteBookmarksByUserStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from bookmark where userId=?";
    }
}
