/*
 * Supplies a shared update that writes the bound autoSubscribe value, passed as 1 or 0, into the
 * library row matching bookId and uid.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateLibraryAutoSubscribeStatement extends SharedSQLiteStatement {
    public UpdateLibraryAutoSubscribeStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update library set autoSubscribe=? where bookId=? and uid=?";
    }
}
