/*
 * Reads rows of the extend_book table for one user through Room. Two methods return RxJava
 * Flowables that run their query again whenever extend_book changes, and one runs a blocking query
 * that turns each row into an ExtendBookEntity wrapping a BookEntity. Each method takes a pooled
 * RoomSQLiteQuery from acquire and binds its parameters by 1-based slot. The query then goes
 * either to a callable that RxRoom runs, or straight to DBUtil.query. The only state the methods
 * share is the RoomDatabase in database. In findByUser the query goes back to the pool in finally,
 * so nothing may keep it after the method returns.
 */
package app.database.dao;

import androidx.room.RxRoom;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elritix.data.database.AppDatabase;

import app.book.BookEntity;
import app.book.ExtendBookEntity;
import app.book.ImageEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;

public final class ExtendBookDaoImpl implements NoteDao {
    
    /**
     * Every query here runs against this database, and the Flowables watch it for changes to
     * extend_book; it is public, so code outside this class can reach it too.
     */
    public final RoomDatabase database;
    
    /**
     * Stores the AppDatabase under the general RoomDatabase type, since nothing here needs more
     * than that.
     */
    public ExtendBookDaoImpl(AppDatabase __db) 
    {
        database = __db;
    }
    
    /**
     * Emits the user's reading records whose chapterId is above zero, newest readTime first,
     * capped at 50 rows, and emits again whenever Room reports a change to extend_book.
     */
    @Override
    public final io.reactivex.Flowable observeByUser(int userId)
    {
        // The 2 passed to acquire declares two bind slots, one for each ? in the SQL; a pooled
        // query object is returned that must later be released.
        var query = RoomSQLiteQuery.acquire("select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?", 2);
        query.bindLong(1, userId);
        // at most 50 of the most recently read entries
        query.bindLong(2, 50);
        
        // This table list tells RxRoom which changes trigger a new emission; a change to a table
        // left out of it would not refresh the stream.
        String[] tables = new String[1];
        tables[0] = "extend_book";
        // The callable receives this DAO and the bound query, and RxRoom calls it each time it
        // needs a fresh result.
        var callable = new BookChapterCallable(this, query);
        
        // createFlowable emits once after subscription and again after each change to the tables
        // listed above.
        return RxRoom.createFlowable(database, tables, callable);
    }
    
    /**
     * Emits the extend_book rows that match both the bookId and the uid, with no ordering and no
     * row limit, refreshed on any change to extend_book.
     */
    @Override
    public final io.reactivex.Flowable observeByBook(int userId, int bookId)
    {
        var query = RoomSQLiteQuery.acquire("select * from extend_book where bookId=? and uid = ?", 2);
        // Binding follows the order of the placeholders, not the parameter order: bookId fills
        // slot 1 and userId fills slot 2.
        query.bindLong(1, bookId);
        query.bindLong(2, userId);
        
        String[] tables = new String[1];
        tables[0] = "extend_book";
        // BookRecordQuery gets this DAO and the bound query, and RxRoom runs it for every
        // emission.
        var bookRecordQuery = new BookRecordQuery(this, query);
        
        return RxRoom.createFlowable(database, tables, bookRecordQuery);
    }
    
    /**
     * Blocking read of the user's favourite rows (favorite = 1), sorted by readTime and then
     * favTime, both ascending. It returns an ArrayList of ExtendBookEntity, which is empty when no
     * row matches.
     */
    @Override
    public final ArrayList findByUser(int userId)
    {
        var query = RoomSQLiteQuery.acquire("select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc", 1);
        query.bindLong(1, userId);
        
        RoomDatabase roomDatabase = database;
        // Room throws here when called on the main thread unless main-thread queries were enabled,
        // so callers must run this method on a background thread.
        roomDatabase.assertNotMainThread();
        // With false the cursor is not copied into memory first, and with null there is no
        // cancellation signal.
        Cursor cursor
            = DBUtil.query(
                roomDatabase, query, false, null);
        
        try 
        {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException when a name is absent, so every name listed here
            // must appear in the query's result.
            int bookId = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int chapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int chapterPosition = CursorUtil.getColumnIndexOrThrow(
                cursor, "chapterPosition");
            int indexPosition = CursorUtil.getColumnIndexOrThrow(
                cursor, "indexPosition");
            int chapterTitle = CursorUtil.getColumnIndexOrThrow(
                cursor, "chapterTitle");
            int readTime = CursorUtil.getColumnIndexOrThrow(cursor, 
                "readTime");
            int favorite = CursorUtil.getColumnIndexOrThrow(cursor, 
                "favorite");
            int autoSubscribe = CursorUtil.getColumnIndexOrThrow(cursor, 
                "autoSubscribe");
            int favTime = CursorUtil.getColumnIndexOrThrow(cursor, 
                "favTime");
            int isGive = CursorUtil.getColumnIndexOrThrow(cursor, 
                "isGive");
            int userId2 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int badgeText = CursorUtil.getColumnIndexOrThrow(cursor, 
                "badgeText");
            int badgeColor = CursorUtil.getColumnIndexOrThrow(cursor, 
                "badgeColor");
            int firstChapterId = CursorUtil.getColumnIndexOrThrow(
                cursor, "firstChapterId");
            // "bookId:1" is a separate column from "bookId". Its value becomes the
            // ExtendBookEntity's own id, while plain bookId goes into the BookEntity.
            int extBookId = CursorUtil.getColumnIndexOrThrow(
                cursor, "bookId:1");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int chapterCount = CursorUtil.getColumnIndexOrThrow(cursor, 
                "chapterCount");
            int authorName = CursorUtil.getColumnIndexOrThrow(cursor, 
                "authorName");
            int authorId = CursorUtil.getColumnIndexOrThrow(cursor, 
                "authorId");
            int caption = CursorUtil.getColumnIndexOrThrow(cursor, 
                "caption");
            int shortCaption = CursorUtil.getColumnIndexOrThrow(
                cursor, "shortCaption");
            int category = CursorUtil.getColumnIndexOrThrow(
                cursor, "category");
            int subcategory = CursorUtil.getColumnIndexOrThrow(
                cursor, "subcategory");
            int lastChapterId = CursorUtil.getColumnIndexOrThrow(
                cursor, "lastChapterId");
            int lastChapterTitle = CursorUtil.getColumnIndexOrThrow(
                cursor, "lastChapterTitle");
            int chapterUpdateTime = CursorUtil.getColumnIndexOrThrow(
                cursor, "chapterUpdateTime");
            int voteNumber = CursorUtil.getColumnIndexOrThrow(
                cursor, "voteNumber");
            int readNumber = CursorUtil.getColumnIndexOrThrow(
                cursor, "readNumber");
            int status = CursorUtil.getColumnIndexOrThrow(cursor, 
                "status");
            int label = CursorUtil.getColumnIndexOrThrow(cursor, 
                "label");
            int tags = CursorUtil.getColumnIndexOrThrow(cursor, 
                "tags");
            int wordCount = CursorUtil.getColumnIndexOrThrow(
                cursor, "wordCount");
            int sectionId = CursorUtil.getColumnIndexOrThrow(
                cursor, "sectionId");
            int entireSubscribe = CursorUtil.getColumnIndexOrThrow(
                cursor, "entireSubscribe");
            int bookUpdateTime = CursorUtil.getColumnIndexOrThrow(
                cursor, "bookUpdateTime");
            int chapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(
                cursor, "chapterLatestUpdate");
            int evaluation = CursorUtil.getColumnIndexOrThrow(
                cursor, "evaluation");
            int bookUpdateState = CursorUtil.getColumnIndexOrThrow(
                cursor, "bookUpdateState");
            int score = CursorUtil.getColumnIndexOrThrow(cursor, 
                "score");
            int bookTag = CursorUtil.getColumnIndexOrThrow(cursor, 
                "bookTag");
            int createTime = CursorUtil.getColumnIndexOrThrow(
                cursor, "createTime");
            int copyright = CursorUtil.getColumnIndexOrThrow(
                cursor, "copyright");
            int isOriginal = CursorUtil.getColumnIndexOrThrow(
                cursor, "isOriginal");
            int ageClass = CursorUtil.getColumnIndexOrThrow(
                cursor, "ageClass");
            int authorHomeLink = CursorUtil.getColumnIndexOrThrow(
                cursor, "authorHomeLink");
            int totalPv = CursorUtil.getColumnIndexOrThrow(
                cursor, "totalPv");
            int vipBookLabel = CursorUtil.getColumnIndexOrThrow(
                cursor, "vipBookLabel");
            int bookVip = CursorUtil.getColumnIndexOrThrow(cursor, 
                "bookVip");
            int isVipPreempt = CursorUtil.getColumnIndexOrThrow(
                cursor, "isVipPreempt");
            int vert = CursorUtil.getColumnIndexOrThrow(cursor, 
                "vert");
            int horz = CursorUtil.getColumnIndexOrThrow(cursor, 
                "horz");
            // Presizing the list with getCount avoids regrowing it while the loop adds one item
            // per row.
            ArrayList items = new ArrayList(cursor.getCount());
            
            while (cursor.moveToNext()) 
            {
                // Numeric columns are read directly. Text columns are checked with isNull first,
                // so a SQL NULL becomes a null field.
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
                // Flags are stored as integers and any nonzero value counts as true: 1 gives true,
                // 0 gives false.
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

                // The id from "bookId:1" is read here and later used for the ExtendBookEntity,
                // separately from the bookId read on the next line.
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
                // score is read as a float, so fractional values are kept.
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
                // Example: vert holding "a" and horz being NULL gives ImageEntity("a", null).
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
                // Arguments must match the BookEntity constructor position by position. Many
                // neighbouring parameters share a type, so two swapped values would still compile
                // but land in the wrong fields.
                book = new BookEntity(bookIdValue, nameValue, chapterCountValue, authorNameValue,
                        authorIdValue, cover, captionValue, shortCaptionValue, categoryValue, subcategoryValue,
                        lastChapterIdValue, lastChapterTitleValue, chapterUpdateTimeValue, voteNumberValue, readNumberValue, statusValue,
                        labelValue, tagsValue, wordCountValue, sectionIdValue, entireSubscribeValue, bookUpdateTimeValue,
                        chapterLatestUpdateValue, evaluationValue, bookUpdateStateValue, scoreValue, bookTagValue, createTimeValue,
                        copyrightValue, isOriginalValue, ageClassValue, authorHomeLinkValue, totalPvValue, vipBookLabelValue,
                        bookVipValue, isVipPreemptValue);

                ExtendBookEntity _item;
                // Wraps the BookEntity built just above together with the reading and favourite
                // columns from the same row.
                _item = new ExtendBookEntity(book, extBookIdValue, chapterIdValue, chapterPositionValue, indexPositionValue,
                        chapterTitleValue, readTimeValue, favoriteValue, autoSubscribeValue, favTimeValue, isGiveValue,
                        uidValue, badgeTextValue, badgeColorValue, firstChapterIdValue);
                items.add(_item);
            }
            return items;
        } 
        finally 
        {
            // Both steps run even if mapping a row throws. The cursor is closed first, then
            // release returns the query to Room's pool, so it must not be used after this.
            cursor.close();
            query.release();
        }
    }
}
