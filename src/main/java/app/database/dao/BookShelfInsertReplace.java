/*
 * Builds the Room statement that writes one BookShelfEntity into book_shelf with INSERT OR
 * REPLACE. A row that clashes with an existing key or unique constraint replaces that row instead
 * of failing. createQuery fixes 22 placeholders in column order, and bind fills position n with
 * the value for the nth listed column, so the two must change together. Nullable strings are bound
 * as NULL, the boolean bookUpdateState is stored as 1 or 0, and the optional cover is spread over
 * the vert and horz columns.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import app.book.BookShelfEntity;
import app.book.ImageEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookShelfInsertReplace extends EntityInsertionAdapter {
    public BookShelfInsertReplace(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`,`bookChapters`,`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`,`badgeText`,`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement writableStatement, Object entity) {
        // The adapter passes entities as Object, so anything other than a BookShelfEntity fails
        // here with a ClassCastException before any value is bound.
        BookShelfEntity bookShelfEntity = (BookShelfEntity) entity;
        writableStatement.bindLong(1, bookShelfEntity.getUserId());
        writableStatement.bindLong(2, bookShelfEntity.getSectionId());
        writableStatement.bindLong(3, bookShelfEntity.getBookStatus());
        writableStatement.bindLong(4, bookShelfEntity.getBookUpdate());
        writableStatement.bindLong(5, bookShelfEntity.getBookChapters());
        writableStatement.bindLong(6, bookShelfEntity.getLastChapterId());
        // Every nullable text column uses the same pattern: a null getter result becomes SQL NULL
        // through bindNull, and any other value goes through bindString. Positions 7 and 10 to 15
        // all follow it.
        String lastChapterTitle = bookShelfEntity.getLastChapterTitle();
        if (lastChapterTitle == null) {
            writableStatement.bindNull(7);
        } else {
            writableStatement.bindString(7, lastChapterTitle);
        }
        writableStatement.bindLong(8, bookShelfEntity.isGive());
        writableStatement.bindLong(9, bookShelfEntity.getBookId());
        String bookName = bookShelfEntity.getBookName();
        if (bookName == null) {
            writableStatement.bindNull(10);
        } else {
            writableStatement.bindString(10, bookName);
        }
        String subClassName = bookShelfEntity.getSubClassName();
        if (subClassName == null) {
            writableStatement.bindNull(11);
        } else {
            writableStatement.bindString(11, subClassName);
        }
        String badgeText = bookShelfEntity.getBadgeText();
        if (badgeText == null) {
            writableStatement.bindNull(12);
        } else {
            writableStatement.bindString(12, badgeText);
        }
        String badgeColor = bookShelfEntity.getBadgeColor();
        if (badgeColor == null) {
            writableStatement.bindNull(13);
        } else {
            writableStatement.bindString(13, badgeColor);
        }
        String tId = bookShelfEntity.getTId();
        if (tId == null) {
            writableStatement.bindNull(14);
        } else {
            writableStatement.bindString(14, tId);
        }
        String folderName = bookShelfEntity.getFolderName();
        if (folderName == null) {
            writableStatement.bindNull(15);
        } else {
            writableStatement.bindString(15, folderName);
        }
        // Both sort keys are bound with bindDouble, separately from the integer binds done with
        // bindLong.
        writableStatement.bindDouble(16, bookShelfEntity.getOrderFile());
        writableStatement.bindDouble(17, bookShelfEntity.getOrder());
        writableStatement.bindLong(18, bookShelfEntity.getTop());
        writableStatement.bindLong(19, bookShelfEntity.getCreateTime());
        // bookUpdateState is a boolean stored as 1 for true and 0 for false.
        writableStatement.bindLong(20, (long) (bookShelfEntity.getBookUpdateState() ? 1 : 0));
        // The cover is embedded. When it is null, both of its columns are set to NULL. When it is
        // present, vert and horz are checked separately, so a cover with only vert gives vert text
        // and a NULL horz.
        ImageEntity imageEntity = bookShelfEntity.getCover();
        if (imageEntity != null) {
            String vert = imageEntity.getVert();
            if (vert == null) {
                writableStatement.bindNull(21);
            } else {
                writableStatement.bindString(21, vert);
            }
            String horz = imageEntity.getHorz();
            if (horz == null) {
                writableStatement.bindNull(22);
            } else {
                writableStatement.bindString(22, horz);
            }
        } else {
            writableStatement.bindNull(21);
            writableStatement.bindNull(22);
        }
    }
}
