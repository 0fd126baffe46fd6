/*
 * Holds a shared statement, taking no arguments, that deletes every row of the bookmark table.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllBookmarksStatement extends SharedSQLiteStatement {

    public DeleteAllBookmarksStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from bookmark";
    }
}
