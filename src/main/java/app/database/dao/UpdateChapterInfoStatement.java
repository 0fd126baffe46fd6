/*
 * Copies chapterUpdateTime into chapterLatestUpdate and sets four chapter fields for one book.
 * Parameters are numbered in the order written, with bookId fifth, as BookDao.update() binds them.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateChapterInfoStatement extends SharedSQLiteStatement {
    public UpdateChapterInfoStatement(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "update `book` set chapterLatestUpdate=chapterUpdateTime, `chapterCount`=?, `lastChapterId`=?, `lastChapterTitle`=?, `bookUpdateTime`=? where bookId=?";
    }
}
