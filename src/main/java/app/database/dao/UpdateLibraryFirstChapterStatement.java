/*
 * Supplies a shared update that stores a firstChapterId in every library row of the bound bookId,
 * whatever its uid; the id is bound first.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateLibraryFirstChapterStatement extends SharedSQLiteStatement {
    public UpdateLibraryFirstChapterStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update library set firstChapterId=? where bookId=?";
    }
}
