package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.g_2;

import app.book.BookLibraryEntity;

import z0.f_2;

/**
 * Writes a whole BookLibraryEntity, replacing any row that has the same key.
 */
public final class LibraryInsertAdapter extends g_2 {
    public LibraryInsertAdapter(RoomDatabase __db) {
        super(__db, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`,`badgeColor`,`firstChapterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object value) {
        BookLibraryEntity bookLibraryEntity = (BookLibraryEntity) value;
        statement.K(1, bookLibraryEntity.bookId);
        statement.K(2, bookLibraryEntity.chapterId);
        statement.K(3, bookLibraryEntity.chapterPosition);
        statement.K(4, bookLibraryEntity.indexPosition);
        String chapterTitle = bookLibraryEntity.chapterTitle;
        // A null title is stored as NULL; a reset row instead holds ''.
        if (chapterTitle == null) {
            statement.m0(5);
        } else {
            statement.s(5, chapterTitle);
        }
        statement.K(6, bookLibraryEntity.readTime);
        // Booleans are stored as 1 or 0, which the read side checks against non-zero.
        statement.K(7, (long) (bookLibraryEntity.favorite ? 1 : 0));
        statement.K(8, (long) (bookLibraryEntity.autoSubscribe ? 1 : 0));
        statement.K(9, bookLibraryEntity.favTime);
        statement.K(10, bookLibraryEntity.isGive);
        statement.K(11, bookLibraryEntity.uid);
        String badgeText = bookLibraryEntity.badgeText;
        if (badgeText == null) {
            statement.m0(12);
        } else {
            statement.s(12, badgeText);
        }
        String badgeColor = bookLibraryEntity.badgeColor;
        if (badgeColor == null) {
            statement.m0(13);
        } else {
            statement.s(13, badgeColor);
        }
        // Column 14 ends the list; indexes must keep matching the column order in the SQL.
        statement.K(14, bookLibraryEntity.firstChapterId);
    }
}
