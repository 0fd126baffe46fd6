/*
 * Reusable Room update setting the bound user id on each shelf_op row whose uid is zero or
 * negative.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStatement extends SharedSQLiteStatement {
    public UpdateStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update shelf_op set uid=? where uid<=0";
    }
}
