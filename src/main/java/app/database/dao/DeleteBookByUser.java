/*
 * Deletes one user's book_shelf row for a bookId, binding bookId then userId. Rows whose top is 2
 * or more are never removed.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBookByUser extends SharedSQLiteStatement {
    public DeleteBookByUser(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from book_shelf where bookId=? and userId=? and top < 2";
    }
}
