/*
 * Supplies a shared, parameterised delete that removes every history_op row of the single uid
 * bound as its only argument; HistoryOpDaoImpl.removeByType runs it.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteHistoryOpByUidStatement extends SharedSQLiteStatement {
    public DeleteHistoryOpByUidStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "delete from `history_op` where uid=?";
    }
}
