/*
 * Turns a BookLibraryEntity into the fourteen bound values of an INSERT OR REPLACE on library, so
 * Room can reuse one compiled statement for each insert. Placeholders are numbered from 1 in the
 * same order as the column list, the columns LibraryDaoImpl.findOne reads back.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import app.book.BookLibraryEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LibraryInsertAdapter extends EntityInsertionAdapter {
    public LibraryInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a conflict on a unique key deletes the stored row and inserts this one
        // in its place, rather than failing.
        return "INSERT OR REPLACE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`,`badgeColor`,`firstChapterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        BookLibraryEntity bookLibraryEntity = (BookLibraryEntity) value;
        statement.bindLong(1, bookLibraryEntity.getBookId());
        statement.bindLong(2, bookLibraryEntity.getChapterId());
        statement.bindLong(3, bookLibraryEntity.getChapterPosition());
        statement.bindLong(4, bookLibraryEntity.getIndexPosition());
        String chapterTitle = bookLibraryEntity.getChapterTitle();
        // Nullable text is bound as SQL NULL instead of a string; badgeText and badgeColor below
        // follow the same pattern.
        if (chapterTitle == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, chapterTitle);
        }
        statement.bindLong(6, bookLibraryEntity.getReadTime());
        // Booleans are stored as 1 or 0 so that findOne's nonzero test restores the same values.
        statement.bindLong(7, (long) (bookLibraryEntity.getFavorite() ? 1 : 0));
        statement.bindLong(8, (long) (bookLibraryEntity.getAutoSubscribe() ? 1 : 0));
        statement.bindLong(9, bookLibraryEntity.getFavTime());
        statement.bindLong(10, bookLibraryEntity.isGive());
        statement.bindLong(11, bookLibraryEntity.getUid());
        String badgeText = bookLibraryEntity.getBadgeText();
        if (badgeText == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, badgeText);
        }
        String badgeColor = bookLibraryEntity.getBadgeColor();
        if (badgeColor == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, badgeColor);
        }
        statement.bindLong(14, bookLibraryEntity.getFirstChapterId());
    }
}
