/*
 * Gives guest folder rows (userId <= 0, bookId <= 0, top below 2) the userId bound as the only
 * argument. OR IGNORE skips any row whose change would break a constraint.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GuestBookUserReassign extends SharedSQLiteStatement {
    public GuestBookUserReassign(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update or ignore book_shelf set userId=? where userId<=0 and top < 2 and bookId <=0";
    }
}
