package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.g_2;

import app.book.BookShelfEntity;
import app.book.ImageEntity;
import z0.f_2;

/**
 * The adapter inserts or replaces a book_shelf row and binds all 22 columns in the exact order of
 * the column list in the SQL.
 */
public final class BookShelfInsertReplace extends g_2 {
    public BookShelfInsertReplace(RoomDatabase roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final String c() {
        // With OR REPLACE, a row that clashes on a unique key is deleted and the new one inserted,
        // so any column not listed here falls back to its default.
        return "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`,`bookChapters`,`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`,`badgeText`,`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 writableStatement, Object entity) {
        BookShelfEntity bookShelfEntity = (BookShelfEntity) entity;
        writableStatement.K(1, bookShelfEntity.userId);
        writableStatement.K(2, bookShelfEntity.sectionId);
        writableStatement.K(3, bookShelfEntity.bookStatus);
        writableStatement.K(4, bookShelfEntity.bookUpdate);
        writableStatement.K(5, bookShelfEntity.bookChapters);
        writableStatement.K(6, bookShelfEntity.lastChapterId);
        // Each nullable string is bound as SQL NULL when it is missing, and the other columns are
        // bound as integers or doubles.
        String lastChapterTitle = bookShelfEntity.lastChapterTitle;
        if (lastChapterTitle == null) {
            writableStatement.m0(7);
        } else {
            writableStatement.s(7, lastChapterTitle);
        }
        writableStatement.K(8, bookShelfEntity.isGive);
        writableStatement.K(9, bookShelfEntity.bookId);
        String bookName = bookShelfEntity.bookName;
        if (bookName == null) {
            writableStatement.m0(10);
        } else {
            writableStatement.s(10, bookName);
        }
        String subClassName = bookShelfEntity.subClassName;
        if (subClassName == null) {
            writableStatement.m0(11);
        } else {
            writableStatement.s(11, subClassName);
        }
        String badgeText = bookShelfEntity.badgeText;
        if (badgeText == null) {
            writableStatement.m0(12);
        } else {
            writableStatement.s(12, badgeText);
        }
        String badgeColor = bookShelfEntity.badgeColor;
        if (badgeColor == null) {
            writableStatement.m0(13);
        } else {
            writableStatement.s(13, badgeColor);
        }
        String tId = bookShelfEntity.tId;
        if (tId == null) {
            writableStatement.m0(14);
        } else {
            writableStatement.s(14, tId);
        }
        String folderName = bookShelfEntity.folderName;
        if (folderName == null) {
            writableStatement.m0(15);
        } else {
            writableStatement.s(15, folderName);
        }
        // Both sort keys are bound with w, separately from the integer binds done with K.
        writableStatement.w(16, bookShelfEntity.orderFile);
        writableStatement.w(17, bookShelfEntity.order);
        writableStatement.K(18, bookShelfEntity.top);
        writableStatement.K(19, bookShelfEntity.createTime);
        // SQLite has no boolean type, so the update state is stored as 1 for true and 0 for false.
        writableStatement.K(20, (long) (bookShelfEntity.bookUpdateState ? 1 : 0));
        // When the cover is null, vert and horz are both written as NULL, so a replace drops any
        // image the old row had.
        ImageEntity imageEntity = bookShelfEntity.cover;
        if (imageEntity != null) {
            String vert = imageEntity.vert;
            if (vert == null) {
                writableStatement.m0(21);
            } else {
                writableStatement.s(21, vert);
            }
            String horz = imageEntity.horz;
            if (horz == null) {
                writableStatement.m0(22);
            } else {
                writableStatement.s(22, horz);
            }
        } else {
            writableStatement.m0(21);
            writableStatement.m0(22);
        }
    }
}
