/*
 * Supplies a shared update that moves every history_op row with uid zero or below onto the uid
 * bound as its only argument.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReassignHistoryOpUidStatement extends SharedSQLiteStatement {
    public ReassignHistoryOpUidStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update history_op set uid=? where uid<=0";
    }
}
