package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elritix.data.database.AppDatabase;

import app.book.BookEntity;
import app.book.ExtendBookEntity;
import app.book.ImageEntity;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;

import java.util.ArrayList;

/**
 * Room DAO for the extend_book table. Each row pairs a user's reading state (chapter, position,
 * read time, favorite flags) with an embedded copy of the book's catalogue fields.
 */
public final class ExtendBookDaoImpl implements NoteDao {
    
    public final RoomDatabase database;
    
    public ExtendBookDaoImpl(AppDatabase __db) 
    {
        database = __db;
    }
    
    /**
     * Emits the newest reading records for one user and re-emits whenever extend_book changes,
     * because the table name is passed as the invalidation set.
     */
    @Override
    public final io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe observeByUser(int userId)
    {
        // The first argument is the number of bind placeholders, so it must equal the count of "?"
        // in the SQL. Rows with chapterId 0 or less are skipped, so books that were never opened
        // at a chapter do not appear.
        var query = androidx.room.y_2.h(2, "select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?");
        query.K(1, userId);
        // at most 50 of the most recently read entries
        query.K(2, 50);
        
        // Only writes to the tables listed here re-trigger the query. If the SQL is changed to
        // join another table, that table must be added or updates to it will go unnoticed.
        String[] tables = new String[1];
        tables[0] = "extend_book";
        var callable = new BookChapterCallable(this, query);
        
        return androidx.room.d0_2.a(database, tables, callable);
    }
    
    /**
     * Observes the record of one book for one user. Bind order follows the placeholders: bookId
     * first, then uid, which is the reverse of the parameter order.
     */
    @Override
    public final io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe observeByBook(int userId, int bookId)
    {
        var query = androidx.room.y_2.h(2, "select * from extend_book where bookId=? and uid = ?");
        query.K(1, bookId);
        query.K(2, userId);
        
        String[] tables = new String[1];
        tables[0] = "extend_book";
        var bookRecordQuery = new BookRecordQuery(this, query);
        
        return androidx.room.d0_2.a(database, tables, bookRecordQuery);
    }
    
    /**
     * Synchronous read of a user's favorites, oldest read first and ties broken by favTime. This
     * blocks on the database, so it must not run on the main thread.
     */
    @Override
    public final ArrayList findByUser(int userId)
    {
        var query = androidx.room.y_2.h(1, "select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc");
        query.K(1, userId);
        
        RoomDatabase roomDatabase = database;
        // Runs the database's pre-query check before the cursor is opened; the query is issued
        // only after it.
        roomDatabase.b();
        Cursor cursor
            = kotlin.reflect.p_2.G(
                roomDatabase, query, false);
        
        try 
        {
            // Column indexes are looked up by name once, before the loop, so the per-row reads are
            // positional and do not depend on the column order that "select *" returns.
            int bookId = com.google.android.play.core.assetpacks.x0_2.p(cursor, "bookId");
            int chapterId = com.google.android.play.core.assetpacks.x0_2.p(cursor, "chapterId");
            int chapterPosition = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "chapterPosition");
            int indexPosition = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "indexPosition");
            int chapterTitle = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "chapterTitle");
            int readTime = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "readTime");
            int favorite = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "favorite");
            int autoSubscribe = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "autoSubscribe");
            int favTime = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "favTime");
            int isGive = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "isGive");
            int userId2 = com.google.android.play.core.assetpacks.x0_2.p(cursor, "uid");
            int badgeText = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "badgeText");
            int badgeColor = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "badgeColor");
            int firstChapterId = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "firstChapterId");
            // "bookId:1" is the second bookId column in the result, the one stored on the extend
            // record itself. The plain "bookId" column feeds the embedded BookEntity.
            int extBookId = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "bookId:1");
            int name = com.google.android.play.core.assetpacks.x0_2.p(cursor, "name");
            int chapterCount = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "chapterCount");
            int authorName = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "authorName");
            int authorId = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "authorId");
            int caption = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "caption");
            int shortCaption = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "shortCaption");
            int category = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "category");
            int subcategory = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "subcategory");
            int lastChapterId = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "lastChapterId");
            int lastChapterTitle = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "lastChapterTitle");
            int chapterUpdateTime = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "chapterUpdateTime");
            int voteNumber = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "voteNumber");
            int readNumber = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "readNumber");
            int status = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "status");
            int label = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "label");
            int tags = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "tags");
            int wordCount = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "wordCount");
            int sectionId = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "sectionId");
            int entireSubscribe = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "entireSubscribe");
            int bookUpdateTime = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "bookUpdateTime");
            int chapterLatestUpdate = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "chapterLatestUpdate");
            int evaluation = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "evaluation");
            int bookUpdateState = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "bookUpdateState");
            int score = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "score");
            int bookTag = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "bookTag");
            int createTime = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "createTime");
            int copyright = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "copyright");
            int isOriginal = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "isOriginal");
            int ageClass = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "ageClass");
            int authorHomeLink = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "authorHomeLink");
            int totalPv = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "totalPv");
            int vipBookLabel = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "vipBookLabel");
            int bookVip = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "bookVip");
            int isVipPreempt = com.google.android.play.core.assetpacks.x0_2.p(
                cursor, "isVipPreempt");
            int vert = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "vert");
            int horz = com.google.android.play.core.assetpacks.x0_2.p(cursor, 
                "horz");
            // The list is presized to the row count. An empty result returns an empty list, never
            // null.
            ArrayList items = new ArrayList(cursor.getCount());
            
            while (cursor.moveToNext()) 
            {
                // Nullable text columns are checked with isNull because getString may return null
                // or throw for NULL depending on the cursor. Numeric columns are read directly, so
                // a NULL there comes back as 0.
                int chapterIdValue = cursor.getInt(chapterId);
                int chapterPositionValue = cursor.getInt(chapterPosition);
                int indexPositionValue = cursor.getInt(indexPosition);
                String chapterTitleValue;
                if (cursor.isNull(chapterTitle)) {
                    chapterTitleValue = null;
                } else {
                    chapterTitleValue = cursor.getString(chapterTitle);
                }
                long readTimeValue = cursor.getLong(readTime);
                boolean favoriteValue;
                // Booleans are stored as integers, and any non-zero value counts as true.
                favoriteValue = cursor.getInt(favorite) != 0;
                boolean autoSubscribeValue;
                autoSubscribeValue = cursor.getInt(autoSubscribe) != 0;
                long favTimeValue = cursor.getLong(favTime);
                int isGiveValue = cursor.getInt(isGive);
                int uidValue = cursor.getInt(userId2);
                String badgeTextValue;
                if (cursor.isNull(badgeText)) {
                    badgeTextValue = null;
                } else {
                    badgeTextValue = cursor.getString(badgeText);
                }
                String badgeColorValue;
                if (cursor.isNull(badgeColor)) {
                    badgeColorValue = null;
                } else {
                    badgeColorValue = cursor.getString(badgeColor);
                }
                int firstChapterIdValue = cursor.getInt(firstChapterId);

                int extBookIdValue = cursor.getInt(extBookId);
                int bookIdValue = cursor.getInt(bookId);
                String nameValue;
                if (cursor.isNull(name)) {
                    nameValue = null;
                } else {
                    nameValue = cursor.getString(name);
                }
                int chapterCountValue = cursor.getInt(chapterCount);
                String authorNameValue;
                if (cursor.isNull(authorName)) {
                    authorNameValue = null;
                } else {
                    authorNameValue = cursor.getString(authorName);
                }
                int authorIdValue = cursor.getInt(authorId);
                String captionValue;
                if (cursor.isNull(caption)) {
                    captionValue = null;
                } else {
                    captionValue = cursor.getString(caption);
                }
                String shortCaptionValue;
                if (cursor.isNull(shortCaption)) {
                    shortCaptionValue = null;
                } else {
                    shortCaptionValue = cursor.getString(shortCaption);
                }
                String categoryValue;
                if (cursor.isNull(category)) {
                    categoryValue = null;
                } else {
                    categoryValue = cursor.getString(category);
                }
                String subcategoryValue;
                if (cursor.isNull(subcategory)) {
                    subcategoryValue = null;
                } else {
                    subcategoryValue = cursor.getString(subcategory);
                }
                int lastChapterIdValue = cursor.getInt(lastChapterId);
                String lastChapterTitleValue;
                if (cursor.isNull(lastChapterTitle)) {
                    lastChapterTitleValue = null;
                } else {
                    lastChapterTitleValue = cursor.getString(lastChapterTitle);
                }
                long chapterUpdateTimeValue = cursor.getLong(chapterUpdateTime);
                int voteNumberValue = cursor.getInt(voteNumber);
                int readNumberValue = cursor.getInt(readNumber);
                int statusValue = cursor.getInt(status);
                String labelValue;
                if (cursor.isNull(label)) {
                    labelValue = null;
                } else {
                    labelValue = cursor.getString(label);
                }
                String tagsValue;
                if (cursor.isNull(tags)) {
                    tagsValue = null;
                } else {
                    tagsValue = cursor.getString(tags);
                }
                int wordCountValue = cursor.getInt(wordCount);
                int sectionIdValue = cursor.getInt(sectionId);
                boolean entireSubscribeValue;
                entireSubscribeValue = cursor.getInt(entireSubscribe) != 0;
                long bookUpdateTimeValue = cursor.getLong(bookUpdateTime);
                long chapterLatestUpdateValue = cursor.getLong(chapterLatestUpdate);
                String evaluationValue;
                if (cursor.isNull(evaluation)) {
                    evaluationValue = null;
                } else {
                    evaluationValue = cursor.getString(evaluation);
                }
                boolean bookUpdateStateValue;
                bookUpdateStateValue = cursor.getInt(bookUpdateState) != 0;
                float scoreValue = cursor.getFloat(score);
                String bookTagValue;
                if (cursor.isNull(bookTag)) {
                    bookTagValue = null;
                } else {
                    bookTagValue = cursor.getString(bookTag);
                }
                long createTimeValue = cursor.getLong(createTime);
                String copyrightValue;
                if (cursor.isNull(copyright)) {
                    copyrightValue = null;
                } else {
                    copyrightValue = cursor.getString(copyright);
                }
                int isOriginalValue = cursor.getInt(isOriginal);
                String ageClassValue;
                if (cursor.isNull(ageClass)) {
                    ageClassValue = null;
                } else {
                    ageClassValue = cursor.getString(ageClass);
                }
                String authorHomeLinkValue;
                if (cursor.isNull(authorHomeLink)) {
                    authorHomeLinkValue = null;
                } else {
                    authorHomeLinkValue = cursor.getString(authorHomeLink);
                }
                String totalPvValue;
                if (cursor.isNull(totalPv)) {
                    totalPvValue = null;
                } else {
                    totalPvValue = cursor.getString(totalPv);
                }
                int vipBookLabelValue = cursor.getInt(vipBookLabel);
                int bookVipValue = cursor.getInt(bookVip);
                int isVipPreemptValue = cursor.getInt(isVipPreempt);
                // the cover is left null only when both image columns are null
                ImageEntity cover;
                // A cover object is made if either image column has a value, so the ImageEntity
                // may carry one null side.
                if (!cursor.isNull(vert) || !cursor.isNull(horz)) {
                    String vertValue;
                    if (cursor.isNull(vert)) {
                        vertValue = null;
                    } else {
                        vertValue = cursor.getString(vert);
                    }
                    String horzValue;
                    if (cursor.isNull(horz)) {
                        horzValue = null;
                    } else {
                        horzValue = cursor.getString(horz);
                    }
                    cover = new ImageEntity(vertValue, horzValue);
                } else {
                    cover = null;
                }
                BookEntity book;
                // The argument order must match the BookEntity constructor exactly. Several
                // neighbouring parameters share a type, so a swap would still compile but would
                // put data in the wrong field.
                book = new BookEntity(bookIdValue, nameValue, chapterCountValue, authorNameValue,
                        authorIdValue, cover, captionValue, shortCaptionValue, categoryValue, subcategoryValue,
                        lastChapterIdValue, lastChapterTitleValue, chapterUpdateTimeValue, voteNumberValue, readNumberValue, statusValue,
                        labelValue, tagsValue, wordCountValue, sectionIdValue, entireSubscribeValue, bookUpdateTimeValue,
                        chapterLatestUpdateValue, evaluationValue, bookUpdateStateValue, scoreValue, bookTagValue, createTimeValue,
                        copyrightValue, isOriginalValue, ageClassValue, authorHomeLinkValue, totalPvValue, vipBookLabelValue,
                        bookVipValue, isVipPreemptValue);

                ExtendBookEntity _item;
                _item = new ExtendBookEntity(book, extBookIdValue, chapterIdValue, chapterPositionValue, indexPositionValue,
                        chapterTitleValue, readTimeValue, favoriteValue, autoSubscribeValue, favTimeValue, isGiveValue,
                        uidValue, badgeTextValue, badgeColorValue, firstChapterIdValue);
                items.add(_item);
            }
            return items;
        } 
        finally 
        {
            cursor.close();
            query.l();
        }
    }
}
