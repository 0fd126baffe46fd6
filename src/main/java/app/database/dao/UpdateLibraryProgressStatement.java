/*
 * Supplies a shared update of chapterPosition and readTime that applies only when bookId, uid and
 * the stored chapterId all equal the bound values; it takes five arguments.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateLibraryProgressStatement extends SharedSQLiteStatement {
    public UpdateLibraryProgressStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update library set chapterPosition=?, readTime=? where bookId = ? and uid=? and chapterId=?";
    }
}
