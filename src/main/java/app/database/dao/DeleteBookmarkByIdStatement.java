/*
 * Holds a shared delete on the bookmark table whose one placeholder is matched against id,
 * removing the bookmark with that id.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBookmarkByIdStatement extends SharedSQLiteStatement {
    public DeleteBookmarkByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from bookmark where id=?";
    }
}
