/*
 * Shared statement that copies the row's current chapterUpdateTime into chapterLatestUpdate for
 * the book whose bookId is bound to parameter 1.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateLatestChapterStatement extends SharedSQLiteStatement {
    public UpdateLatestChapterStatement(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "update `book` set chapterLatestUpdate=chapterUpdateTime where bookId=?";
    }
}
