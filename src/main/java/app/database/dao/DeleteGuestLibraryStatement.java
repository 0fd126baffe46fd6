/*
 * Holds the reusable SQL that deletes every library row whose uid is zero or negative; it takes no
 * bound arguments.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteGuestLibraryStatement extends SharedSQLiteStatement {
    public DeleteGuestLibraryStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "delete from library where uid<=0";
    }
}
