/*
 * Deletes every book_shelf row whose userId is zero or negative, except rows with top of 2 or
 * more. It takes no arguments.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteGuestBooks extends SharedSQLiteStatement {
    public DeleteGuestBooks(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from book_shelf where userId<=0 and top < 2";
    }
}
