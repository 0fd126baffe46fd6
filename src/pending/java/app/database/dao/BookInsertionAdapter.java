package app.database.dao;

import androidx.room.RoomDatabase;

import app.book.BookEntity;
import app.book.ImageEntity;
import z0.f_2;

/**
 * Maps a BookEntity onto the 37 placeholders of an INSERT OR REPLACE into `book`.
 */
public final class BookInsertionAdapter extends androidx.room.g_2 {
    public BookInsertionAdapter(final RoomDatabase __db) {
        super(__db, 1);
    }

    @Override
    public String c() {
        // The column order here defines the bind indexes used in e(). Adding or moving a column
        // means renumbering every later bind.
        return "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`,`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`,`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`,`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`,`copyright`,`isOriginal`,`ageClass`,`authorHomeLink`,`totalPv`,`vipBookLabel`,`bookVip`,`isVipPreempt`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void e(final f_2 stmt, final Object value) {
        final BookEntity entity = (BookEntity) value;
        stmt.K(1, entity.bookId);
        final String bookName = entity.bookName;
        if (bookName == null) {
            stmt.m0(2);
        } else {
            stmt.s(2, bookName);
        }
        stmt.K(3, entity.chapterCount);
        final String authorName = entity.authorName;
        if (authorName == null) {
            stmt.m0(4);
        } else {
            stmt.s(4, authorName);
        }
        stmt.K(5, entity.authorId);
        final String caption = entity.caption;
        if (caption == null) {
            stmt.m0(6);
        } else {
            stmt.s(6, caption);
        }
        final String shortCaption = entity.shortCaption;
        if (shortCaption == null) {
            stmt.m0(7);
        } else {
            stmt.s(7, shortCaption);
        }
        final String category = entity.category;
        if (category == null) {
            stmt.m0(8);
        } else {
            stmt.s(8, category);
        }
        final String subcategory = entity.subcategory;
        if (subcategory == null) {
            stmt.m0(9);
        } else {
            stmt.s(9, subcategory);
        }
        stmt.K(10, entity.lastChapterId);
        final String lastChapterTitle = entity.lastChapterTitle;
        if (lastChapterTitle == null) {
            stmt.m0(11);
        } else {
            stmt.s(11, lastChapterTitle);
        }
        stmt.K(12, entity.chapterUpdateTime);
        stmt.K(13, entity.voteNumber);
        stmt.K(14, entity.readNumber);
        stmt.K(15, entity.status);
        final String label = entity.label;
        if (label == null) {
            stmt.m0(16);
        } else {
            stmt.s(16, label);
        }
        final String tags = entity.tags;
        if (tags == null) {
            stmt.m0(17);
        } else {
            stmt.s(17, tags);
        }
        stmt.K(18, entity.wordCount);
        stmt.K(19, entity.sectionId);
        // Booleans are written as 1 or 0, matching the "!= 0" reads in BookDao.
        stmt.K(20, (long) (entity.entireSubscribe ? 1 : 0));
        stmt.K(21, entity.bookUpdateTime);
        stmt.K(22, entity.chapterLatestUpdate);
        final String evaluation = entity.evaluation;
        if (evaluation == null) {
            stmt.m0(23);
        } else {
            stmt.s(23, evaluation);
        }
        stmt.K(24, (long) (entity.bookUpdateState ? 1 : 0));
        // The float score is widened to double for binding.
        stmt.w(25, (double) entity.score);
        final String bookTag = entity.bookTag;
        if (bookTag == null) {
            stmt.m0(26);
        } else {
            stmt.s(26, bookTag);
        }
        stmt.K(27, entity.createTime);
        final String copyright = entity.copyright;
        if (copyright == null) {
            stmt.m0(28);
        } else {
            stmt.s(28, copyright);
        }
        stmt.K(29, entity.isOriginal);
        final String ageClass = entity.ageClass;
        if (ageClass == null) {
            stmt.m0(30);
        } else {
            stmt.s(30, ageClass);
        }
        final String authorHomeLink = entity.authorHomeLink;
        if (authorHomeLink == null) {
            stmt.m0(31);
        } else {
            stmt.s(31, authorHomeLink);
        }
        final String totalPv = entity.totalPv;
        if (totalPv == null) {
            stmt.m0(32);
        } else {
            stmt.s(32, totalPv);
        }
        stmt.K(33, entity.vipBookLabel);
        stmt.K(34, entity.bookVip);
        stmt.K(35, entity.isVipPreempt);
        // With a cover, indexes 36 and 37 take vert and horz, each possibly null, and the early
        // returns skip the fallback below.
        final ImageEntity cover = entity.cover;
        if (cover != null) {
            final String vert = cover.vert;
            if (vert == null) {
                stmt.m0(36);
            } else {
                stmt.s(36, vert);
            }
            final String horz = cover.horz;
            if (horz == null) {
                stmt.m0(37);
                return;
            } else {
                stmt.s(37, horz);
                return;
            }
        }
        // A null cover writes NULL to both image columns, which BookDao reads back as a null
        // cover.
        stmt.m0(36);
        stmt.m0(37);
    }
}
