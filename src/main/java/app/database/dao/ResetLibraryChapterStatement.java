/*
 * Supplies a shared update that zeroes chapterId, chapterPosition and indexPosition and clears
 * chapterTitle for one library row, bound as bookId then uid.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetLibraryChapterStatement extends SharedSQLiteStatement {
    public ResetLibraryChapterStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update library set chapterId=0, chapterTitle='',chapterPosition=0,indexPosition=0 where bookId = ? and uid=?";
    }
}
