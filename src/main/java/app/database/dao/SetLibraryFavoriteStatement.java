/*
 * Supplies a shared update that sets favorite to 1 and favTime to the first bound value, for the
 * row matching the bound bookId and uid.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetLibraryFavoriteStatement extends SharedSQLiteStatement {
    public SetLibraryFavoriteStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update library set favorite = 1, favTime=? where bookId = ? and uid=?";
    }
}
