/*
 * Sets bookUpdateState to 0 on all of one user's book rows with a positive bookId. The only
 * argument is userId.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetBookUpdateState extends SharedSQLiteStatement {
    public ResetBookUpdateState(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update `book_shelf` set bookUpdateState=0 where userId=? and bookId >0";
    }
}
