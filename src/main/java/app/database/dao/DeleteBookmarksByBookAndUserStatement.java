/*
 * Holds a shared delete that removes every bookmark of one book for one user, bookId bound first
 * and userId second.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBookmarksByBookAndUserStatement extends SharedSQLiteStatement {

    public DeleteBookmarksByBookAndUserStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from bookmark where bookId=? and userId=?";
    }
}
