/*
 * Supplies a shared delete for the history_op rows of one uid whose id is at most a limit, bound
 * as the id ceiling first and the uid second.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteHistoryOpBeforeStatement extends SharedSQLiteStatement {
    public DeleteHistoryOpBeforeStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "delete from `history_op` where id <= ? and uid=?";
    }
}
