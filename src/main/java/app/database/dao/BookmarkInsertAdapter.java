/*
 * Writes one BookmarkEntity into the bookmark table as a nine-column insert or replace, binding
 * fields in the same order as the column list.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import app.book.BookmarkEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookmarkInsertAdapter extends EntityInsertionAdapter {
    public BookmarkInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an index of 0 into NULL for id, so an entity without an assigned id
        // is written with none, while a nonzero index is written as given; under OR REPLACE a row
        // clashing on a unique constraint is replaced.
        return "INSERT OR REPLACE INTO `bookmark` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`markDesc`,`createTime`,`userId`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        BookmarkEntity entity = (BookmarkEntity) o;
        statement.bindLong(1, entity.getBookId());
        statement.bindLong(2, entity.getChapterId());
        statement.bindLong(3, entity.getChapterPosition());
        statement.bindLong(4, entity.getIndexPosition());
        // bindString does not accept null, so each text field that is null is bound with bindNull
        // instead.
        if (entity.getChapterTitle() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getChapterTitle());
        }
        if (entity.getMarkDesc() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getMarkDesc());
        }
        statement.bindLong(7, entity.getCreateTime());
        statement.bindLong(8, entity.getUserId());
        // Bound ninth to match the placeholder wrapped in nullif.
        statement.bindLong(9, entity.getIndex());
    }
}
