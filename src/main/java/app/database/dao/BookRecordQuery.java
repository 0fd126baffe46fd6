/*
 * Loads at most one book row together with its reading state for a user, running a prepared Room
 * query on the database held by ExtendBookDaoImpl and turning the first result row into an
 * ExtendBookEntity that wraps a BookEntity. The DAO builds the query and passes it in. Each run of
 * call opens and closes its own cursor. The query object is released only when this object is
 * finalized, so call can run more than once until then.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.book.BookEntity;
import app.book.ExtendBookEntity;
import app.book.ImageEntity;

import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class BookRecordQuery implements Callable<ExtendBookEntity> {
    /**
     * Prepared SELECT with its arguments already bound; this object releases it in finalize, so it
     * must not be released elsewhere while call may still run.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Supplies the database the query runs on; only its database field is used here.
     */
    public final ExtendBookDaoImpl dao;

    public BookRecordQuery(ExtendBookDaoImpl extendBookDao, RoomSQLiteQuery statement) {
        this.dao = extendBookDao;
        this.statement = statement;
    }

    @Override
    public final ExtendBookEntity call() throws Exception {
        ExtendBookEntity extendBookEntity;
        // Runs the query without copying the cursor and with no cancellation signal; the cursor
        // must be closed on every path, which the finally block does.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Each lookup throws if the result set lacks that column, so the SELECT must return
            // every column named here; looking columns up by name means their order in the query
            // does not matter.
            int idx_bookId = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int idx_chapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int idx_chapterPosition = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
            int idx_indexPosition = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition");
            int idx_chapterTitle = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle");
            int idx_readTime = CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
            int idx_favorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int idx_autoSubscribe = CursorUtil.getColumnIndexOrThrow(cursor, "autoSubscribe");
            int idx_favTime = CursorUtil.getColumnIndexOrThrow(cursor, "favTime");
            int idx_isGive = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            int idx_uid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int idx_badgeText = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            int idx_badgeColor = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            int idx_firstChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "firstChapterId");
            // The result holds two columns called bookId, and the second is labelled bookId:1;
            // that one is read into extendBookId for ExtendBookEntity, while the plain bookId
            // column goes to BookEntity.
            int idx_id = CursorUtil.getColumnIndexOrThrow(cursor, "bookId:1");
            int idx_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int idx_chapterCount = CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount");
            int idx_authorName = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
            int idx_authorId = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            int idx_caption = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            int idx_shortCaption = CursorUtil.getColumnIndexOrThrow(cursor, "shortCaption");
            int idx_category = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int idx_subcategory = CursorUtil.getColumnIndexOrThrow(cursor, "subcategory");
            int idx_lastChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            int idx_lastChapterTitle = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            int idx_chapterUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "chapterUpdateTime");
            int idx_voteNumber = CursorUtil.getColumnIndexOrThrow(cursor, "voteNumber");
            int idx_readNumber = CursorUtil.getColumnIndexOrThrow(cursor, "readNumber");
            int idx_status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int idx_label = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int idx_tags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int idx_wordCount = CursorUtil.getColumnIndexOrThrow(cursor, "wordCount");
            int idx_sectionId = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            int idx_entireSubscribe = CursorUtil.getColumnIndexOrThrow(cursor, "entireSubscribe");
            int idx_bookUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateTime");
            int idx_chapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "chapterLatestUpdate");
            int idx_evaluation = CursorUtil.getColumnIndexOrThrow(cursor, "evaluation");
            int idx_bookUpdateState = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            int idx_score = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            int idx_bookTag = CursorUtil.getColumnIndexOrThrow(cursor, "bookTag");
            int idx_createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int idx_copyright = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            int idx_isOriginal = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
            int idx_ageClass = CursorUtil.getColumnIndexOrThrow(cursor, "ageClass");
            int idx_authorHomeLink = CursorUtil.getColumnIndexOrThrow(cursor, "authorHomeLink");
            int idx_totalPv = CursorUtil.getColumnIndexOrThrow(cursor, "totalPv");
            int idx_vipBookLabel = CursorUtil.getColumnIndexOrThrow(cursor, "vipBookLabel");
            int idx_bookVip = CursorUtil.getColumnIndexOrThrow(cursor, "bookVip");
            int idx_isVipPreempt = CursorUtil.getColumnIndexOrThrow(cursor, "isVipPreempt");
            int idx_vert = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            int idx_horz = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
            // Stays null when the query yields no row, and call then returns null.
            extendBookEntity = null;
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                // Numeric columns are read without a null check, while each text column turns SQL
                // NULL into a Java null explicitly.
                int chapterId = cursor.getInt(idx_chapterId);
                int chapterPosition = cursor.getInt(idx_chapterPosition);
                int indexPosition = cursor.getInt(idx_indexPosition);
                String chapterTitle = cursor.isNull(idx_chapterTitle) ? null : cursor.getString(idx_chapterTitle);
                long readTime = cursor.getLong(idx_readTime);
                // Booleans are stored as integers: any non-zero value, such as 1 or 2, reads as
                // true, and only 0 reads as false.
                boolean favorite = cursor.getInt(idx_favorite) != 0;
                boolean autoSubscribe = cursor.getInt(idx_autoSubscribe) != 0;
                long favTime = cursor.getLong(idx_favTime);
                int isGive = cursor.getInt(idx_isGive);
                int uid = cursor.getInt(idx_uid);
                String badgeText = cursor.isNull(idx_badgeText) ? null : cursor.getString(idx_badgeText);
                String badgeColor = cursor.isNull(idx_badgeColor) ? null : cursor.getString(idx_badgeColor);
                int firstChapterId = cursor.getInt(idx_firstChapterId);
                int extendBookId = cursor.getInt(idx_id);
                int bookId = cursor.getInt(idx_bookId);
                String name = cursor.isNull(idx_name) ? null : cursor.getString(idx_name);
                int chapterCount = cursor.getInt(idx_chapterCount);
                String authorName = cursor.isNull(idx_authorName) ? null : cursor.getString(idx_authorName);
                int authorId = cursor.getInt(idx_authorId);
                String caption = cursor.isNull(idx_caption) ? null : cursor.getString(idx_caption);
                String shortCaption = cursor.isNull(idx_shortCaption) ? null : cursor.getString(idx_shortCaption);
                String category = cursor.isNull(idx_category) ? null : cursor.getString(idx_category);
                String subcategory = cursor.isNull(idx_subcategory) ? null : cursor.getString(idx_subcategory);
                int lastChapterId = cursor.getInt(idx_lastChapterId);
                String lastChapterTitle = cursor.isNull(idx_lastChapterTitle) ? null : cursor.getString(idx_lastChapterTitle);
                long chapterUpdateTime = cursor.getLong(idx_chapterUpdateTime);
                int voteNumber = cursor.getInt(idx_voteNumber);
                int readNumber = cursor.getInt(idx_readNumber);
                int status = cursor.getInt(idx_status);
                String label = cursor.isNull(idx_label) ? null : cursor.getString(idx_label);
                String tags = cursor.isNull(idx_tags) ? null : cursor.getString(idx_tags);
                int wordCount = cursor.getInt(idx_wordCount);
                int sectionId = cursor.getInt(idx_sectionId);
                boolean entireSubscribe = cursor.getInt(idx_entireSubscribe) != 0;
                long bookUpdateTime = cursor.getLong(idx_bookUpdateTime);
                long chapterLatestUpdate = cursor.getLong(idx_chapterLatestUpdate);
                String evaluation = cursor.isNull(idx_evaluation) ? null : cursor.getString(idx_evaluation);
                boolean bookUpdateState = cursor.getInt(idx_bookUpdateState) != 0;
                // Read as a float, so a stored value such as 4.5 keeps its fraction, unlike the
                // integer columns around it.
                float score = cursor.getFloat(idx_score);
                String bookTag = cursor.isNull(idx_bookTag) ? null : cursor.getString(idx_bookTag);
                long createTime = cursor.getLong(idx_createTime);
                String copyright = cursor.isNull(idx_copyright) ? null : cursor.getString(idx_copyright);
                int isOriginal = cursor.getInt(idx_isOriginal);
                String ageClass = cursor.isNull(idx_ageClass) ? null : cursor.getString(idx_ageClass);
                String authorHomeLink = cursor.isNull(idx_authorHomeLink) ? null : cursor.getString(idx_authorHomeLink);
                String totalPv = cursor.isNull(idx_totalPv) ? null : cursor.getString(idx_totalPv);
                int vipBookLabel = cursor.getInt(idx_vipBookLabel);
                int bookVip = cursor.getInt(idx_bookVip);
                int isVipPreempt = cursor.getInt(idx_isVipPreempt);
                // The embedded cover image is absent only when both of its columns are null.
                ImageEntity image;
                if (cursor.isNull(idx_vert) && cursor.isNull(idx_horz)) {
                    image = null;
                } else {
                    // With vert set and horz NULL this builds an ImageEntity whose horz is null,
                    // so a non-null image does not mean both fields are filled.
                    String vert = cursor.isNull(idx_vert) ? null : cursor.getString(idx_vert);
                    String horz = cursor.isNull(idx_horz) ? null : cursor.getString(idx_horz);
                    image = new ImageEntity(vert, horz);
                }
                // Arguments are positional: swapping two of the same type, such as the int values
                // chapterCount and authorId, still compiles but puts values in the wrong fields,
                // so this order must match the parameter order of the BookEntity constructor.
                BookEntity bookEntity = new BookEntity(bookId, name, chapterCount, authorName, authorId, image, caption, shortCaption, category, subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber, status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime, chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt);
                // The BookEntity built above is nested inside the result, so a caller gets the
                // book data and the remaining row fields in one object; the same positional-order
                // rule applies here.
                extendBookEntity = new ExtendBookEntity(bookEntity, extendBookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, favTime, isGive, uid, badgeText, badgeColor, firstChapterId);
            }
            return extendBookEntity;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or read throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Hands the query object back to Room, after which it must not be used; releasing here
        // rather than at the end of call keeps repeated calls working.
        this.statement.release();
    }
}
