/*
 * Supplies Room with a reusable delete that removes one user's shelf_op rows whose id is at most a
 * given bound.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteStatement extends SharedSQLiteStatement {
    public DeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from `shelf_op` where id <= ? and uid=?";
    }
}
