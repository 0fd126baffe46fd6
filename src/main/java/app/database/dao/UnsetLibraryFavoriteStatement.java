/*
 * Supplies a shared update that clears favorite and resets favTime to 0 for the library row
 * matching the bound bookId and uid.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UnsetLibraryFavoriteStatement extends SharedSQLiteStatement {
    public UnsetLibraryFavoriteStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update library set favorite=0, favTime=0 where bookId=? and uid=?";
    }
}
