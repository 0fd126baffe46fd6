/*
 * Supplies a shared update that moves library rows with uid zero or below onto the bound uid,
 * skipping any row whose change would conflict.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReassignLibraryUidStatement extends SharedSQLiteStatement {
    public ReassignLibraryUidStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update or ignore library set uid=? where uid<=0";
    }
}
