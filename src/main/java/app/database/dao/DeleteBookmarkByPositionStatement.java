/*
 * Holds a shared delete of bookmarks bound in order bookId, userId, chapterPosition, chapterId; a
 * row must match all four to be removed.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBookmarkByPositionStatement extends SharedSQLiteStatement {

    public DeleteBookmarkByPositionStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from bookmark where bookId=? and userId=? and chapterPosition=? and chapterId=?";
    }
}
