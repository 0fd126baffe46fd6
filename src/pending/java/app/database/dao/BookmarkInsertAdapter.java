package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.g_2;

import app.book.BookmarkEntity;

import sqlite.WritableStatement;

/**
 * Insert adapter for bookmarks. The SQL says OR REPLACE, so an insert that clashes with an
 * existing key overwrites that row.
 */
public final class BookmarkInsertAdapter extends g_2 {
    public BookmarkInsertAdapter(RoomDatabase database) {
        super(database, 1);
    }

    @Override
    public final String c() {
        // nullif(?, 0) stores NULL for an id of 0, letting SQLite assign a new id. For example, id
        // 0 gets a new row, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `bookmark` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`markDesc`,`createTime`,`userId`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void e(WritableStatement statement, Object o) {
        BookmarkEntity entity = (BookmarkEntity) o;
        statement.bindLong(1, entity.bookId);
        statement.bindLong(2, entity.chapterId);
        statement.bindLong(3, entity.chapterPosition);
        statement.bindLong(4, entity.indexPosition);
        if (entity.chapterTitle == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.chapterTitle);
        }
        if (entity.markDesc == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.markDesc);
        }
        statement.bindLong(7, entity.createTime);
        statement.bindLong(8, entity.userId);
        // This binds to nullif, so an unsaved entity's default id of 0 becomes NULL.
        statement.bindLong(9, entity.id);
    }
}
