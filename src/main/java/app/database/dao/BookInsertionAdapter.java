/*
 * Maps a BookEntity onto the 37 columns of book for Room's insert path. createQuery() supplies an
 * INSERT OR REPLACE with one ? per column, and bind() fills those placeholders from the entity's
 * getters in the same order. BookDao.save() runs the insert inside a transaction, and BookDao's
 * readers fetch the same columns back by name, so a column added here must also be read there.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.room.RoomDatabase;

import app.book.BookEntity;
import app.book.ImageEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookInsertionAdapter extends EntityInsertionAdapter {
    public BookInsertionAdapter(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // The column order here defines the bind indexes used in bind(). Adding or moving a column
        // means renumbering every later bind.
        return "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`,`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`,`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`,`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`,`copyright`,`isOriginal`,`ageClass`,`authorHomeLink`,`totalPv`,`vipBookLabel`,`bookVip`,`isVipPreempt`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Casts the untyped value to BookEntity, so any other object throws ClassCastException.
     * Nullable strings get bindNull, booleans become 1 or 0, score is widened from float to
     * double, and every other number goes through bindLong.
     */
    @Override
    public void bind(final SupportSQLiteStatement stmt, final Object value) {
        final BookEntity entity = (BookEntity) value;
        stmt.bindLong(1, entity.getBookId());
        final String bookName = entity.getName();
        // Each nullable string column has this null branch because the framework statement's
        // bindString throws IllegalArgumentException on a null value.
        if (bookName == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, bookName);
        }
        stmt.bindLong(3, entity.getChapterCount());
        final String authorName = entity.getAuthorName();
        if (authorName == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, authorName);
        }
        stmt.bindLong(5, entity.getAuthorId());
        final String caption = entity.getCaption();
        if (caption == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, caption);
        }
        final String shortCaption = entity.getShortCaption();
        if (shortCaption == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, shortCaption);
        }
        final String category = entity.getCategory();
        if (category == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, category);
        }
        final String subcategory = entity.getSubcategory();
        if (subcategory == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, subcategory);
        }
        stmt.bindLong(10, entity.getLastChapterId());
        final String lastChapterTitle = entity.getLastChapterTitle();
        if (lastChapterTitle == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, lastChapterTitle);
        }
        stmt.bindLong(12, entity.getChapterUpdateTime());
        stmt.bindLong(13, entity.getVoteNumber());
        stmt.bindLong(14, entity.getReadNumber());
        stmt.bindLong(15, entity.getStatus());
        final String label = entity.getLabel();
        if (label == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, label);
        }
        final String tags = entity.getTags();
        if (tags == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, tags);
        }
        stmt.bindLong(18, entity.getWordCount());
        stmt.bindLong(19, entity.getSectionId());
        // Stored as 1 for true and 0 for false. The readers treat any nonzero value as true.
        stmt.bindLong(20, (long) (entity.getEntireSubscribe() ? 1 : 0));
        stmt.bindLong(21, entity.getBookUpdateTime());
        stmt.bindLong(22, entity.getChapterLatestUpdate());
        final String evaluation = entity.getEvaluation();
        if (evaluation == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, evaluation);
        }
        stmt.bindLong(24, (long) (entity.getBookUpdateState() ? 1 : 0));
        // The float is widened to double for binding, and the readers narrow it back with
        // getFloat.
        stmt.bindDouble(25, (double) entity.getScore());
        final String bookTag = entity.getBookTag();
        if (bookTag == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, bookTag);
        }
        stmt.bindLong(27, entity.getCreateTime());
        final String copyright = entity.getCopyright();
        if (copyright == null) {
            stmt.bindNull(28);
        } else {
            stmt.bindString(28, copyright);
        }
        // isOriginal() gives a number, and it is stored as-is rather than mapped to 1 or 0.
        stmt.bindLong(29, entity.isOriginal());
        final String ageClass = entity.getAgeClass();
        if (ageClass == null) {
            stmt.bindNull(30);
        } else {
            stmt.bindString(30, ageClass);
        }
        final String authorHomeLink = entity.getAuthorHomeLink();
        if (authorHomeLink == null) {
            stmt.bindNull(31);
        } else {
            stmt.bindString(31, authorHomeLink);
        }
        final String totalPv = entity.getTotalPv();
        if (totalPv == null) {
            stmt.bindNull(32);
        } else {
            stmt.bindString(32, totalPv);
        }
        stmt.bindLong(33, entity.getVipBookLabel());
        stmt.bindLong(34, entity.getBookVip());
        stmt.bindLong(35, entity.isVipPreempt());
        // The embedded cover fills the last two columns. A non-null cover binds each side on its
        // own and returns early, so the trailing NULL binds are skipped. A cover with vert "v.jpg"
        // and horz null stores "v.jpg" and NULL.
        final ImageEntity cover = entity.getCover();
        if (cover != null) {
            final String vert = cover.getVert();
            if (vert == null) {
                stmt.bindNull(36);
            } else {
                stmt.bindString(36, vert);
            }
            final String horz = cover.getHorz();
            if (horz == null) {
                stmt.bindNull(37);
                return;
            } else {
                stmt.bindString(37, horz);
                return;
            }
        }
        // Reached only when the cover is null. A cover whose vert and horz are both null stores
        // these same two NULLs, so the readers return it as a null cover rather than an empty
        // ImageEntity.
        stmt.bindNull(36);
        stmt.bindNull(37);
    }
}
