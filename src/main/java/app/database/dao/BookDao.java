/*
 * Reads and writes rows of the Room table book as BookEntity objects. update(), deleteById() and
 * deleteByGroup() each check they are off the main thread, acquire a shared prepared statement,
 * bind arguments, run it between beginTransaction() and endTransaction(), and release the
 * statement in the finally. findById() and findByIds() build a pooled RoomSQLiteQuery, look up
 * every column index by name, then map each cursor row back into a BookEntity, rebuilding the
 * nested ImageEntity cover from the vert and horz columns. save() leaves all binding to
 * BookInsertionAdapter, and syncRecords() lets the RecordSyncer parent do its work inside one
 * outer transaction.
 */
package app.database.dao;

import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.book.BookEntity;
import app.book.ImageEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class BookDao extends RecordSyncer {

    /**
     * Binds a whole BookEntity into an INSERT OR REPLACE; save() is its only user here.
     */
    public final BookInsertionAdapter insertAdapter;
    /**
     * Sets bookUpdateState to 1 for one bookId; deleteById() is the method that runs it.
     */
    public final SetUpdateStateStatement setUpdateStateStatement;
    /**
     * Sets bookUpdateState to 0 for one bookId; deleteByGroup() is the method that runs it.
     */
    public final ResetUpdateStateStatement resetUpdateStateStatement;
    /**
     * Rewrites the chapter fields of one book; update() is the method that runs it.
     */
    public final UpdateChapterInfoStatement updateChapterInfoStatement;
    /**
     * Every query, statement and transaction in this class goes through this one database, the
     * same one given to the adapter and statements in the constructor.
     */
    public final RoomDatabase database;

    public BookDao(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new BookInsertionAdapter(__db);
        new DeleteBookStatement(__db);
        new UpdateLatestChapterStatement(__db);
        this.updateChapterInfoStatement = new UpdateChapterInfoStatement(__db);
        this.resetUpdateStateStatement = new ResetUpdateStateStatement(__db);
        this.setUpdateStateStatement = new SetUpdateStateStatement(__db);
        new ClearUpdateStateStatement(__db);
    }

    /**
     * Runs SetUpdateStateStatement, which sets bookUpdateState to 1 on the row whose bookId equals
     * the argument. An id with no row changes nothing and raises no error.
     */
    @Override
    public void deleteById(final int bookId) {
        // Room throws IllegalStateException here on the main thread unless the database allows
        // main-thread queries, and this happens before any statement is taken.
        this.database.assertNotMainThread();
        // acquire() hands out the shared statement, and release() in the finally gives it back so
        // later calls can reuse it instead of preparing a new one.
        final SupportSQLiteStatement stmt = this.setUpdateStateStatement.acquire();
        stmt.bindLong(1, bookId);
        // The bind happens before beginTransaction(), so a failing bind skips the try block and
        // its finally entirely.
        this.database.beginTransaction();
        try {
            // The count of affected rows is discarded, so the caller cannot tell whether a row
            // matched.
            stmt.executeUpdateDelete();
            // Without this call endTransaction() rolls back. An exception from
            // executeUpdateDelete() skips it, so the write is undone.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released after endTransaction() on both the success path and the
            // failure path.
            this.setUpdateStateStatement.release(stmt);
        }
    }

    /**
     * Sets chapterLatestUpdate to the row's current chapterUpdateTime and writes the four
     * arguments to their columns. Bind indexes follow the ? order in UpdateChapterInfoStatement.
     * For example, update(7, 120, 903, "Ch.120", 5000) binds 120, 903, "Ch.120", 5000 and then 7.
     */
    @Override
    public void update(final int bookId, final int chapterCount, final int lastChapterId, final String lastChapterTitle, final long bookUpdateTime) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement stmt = this.updateChapterInfoStatement.acquire();
        stmt.bindLong(1, chapterCount);
        stmt.bindLong(2, lastChapterId);
        // lastChapterTitle is bound with bindString() and has no null branch, unlike the
        // insert adapter.
        stmt.bindString(3, lastChapterTitle);
        stmt.bindLong(4, bookUpdateTime);
        // bookId fills the fifth ?, the one in the WHERE clause. If this index is swapped with
        // another, the statement updates the wrong row or no row, and nothing reports it.
        stmt.bindLong(5, bookId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateChapterInfoStatement.release(stmt);
        }
    }

    /**
     * Returns the first row for bookId mapped to a BookEntity, or null when no row matches.
     * acquire(..., 1) takes a pooled query with one argument slot, and release() in the finally
     * puts it back.
     */
    @Override
    public BookEntity findById(final int bookId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from book where bookId=?", 1);
        _statement.bindLong(1, (long) bookId);
        this.database.assertNotMainThread();
        BookEntity _result = null;
        final boolean booleanFalse = false;
        // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal.
        final Cursor cursor = DBUtil.query(this.database, _statement, booleanFalse, null);
        try {
            // Each index is looked up by name once, before any row is read. getColumnIndexOrThrow
            // throws IllegalArgumentException if the result lacks a column, so a renamed column
            // fails here instead of filling the wrong field.
            final int bookId2 = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int chapterCount = CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount");
            final int authorName = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
            final int authorId = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            final int caption = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            final int shortCaption = CursorUtil.getColumnIndexOrThrow(cursor, "shortCaption");
            final int category = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int subcategory = CursorUtil.getColumnIndexOrThrow(cursor, "subcategory");
            final int lastChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            final int lastChapterTitle = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            final int chapterUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "chapterUpdateTime");
            final int voteNumber = CursorUtil.getColumnIndexOrThrow(cursor, "voteNumber");
            final int readNumber = CursorUtil.getColumnIndexOrThrow(cursor, "readNumber");
            final int status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int label = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int tags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            final int wordCount = CursorUtil.getColumnIndexOrThrow(cursor, "wordCount");
            final int sectionId = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            final int entireSubscribe = CursorUtil.getColumnIndexOrThrow(cursor, "entireSubscribe");
            final int bookUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateTime");
            final int chapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "chapterLatestUpdate");
            final int evaluation = CursorUtil.getColumnIndexOrThrow(cursor, "evaluation");
            final int bookUpdateState = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            final int score = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            final int bookTag = CursorUtil.getColumnIndexOrThrow(cursor, "bookTag");
            final int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int copyright = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            final int isOriginal = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
            final int ageClass = CursorUtil.getColumnIndexOrThrow(cursor, "ageClass");
            final int authorHomeLink = CursorUtil.getColumnIndexOrThrow(cursor, "authorHomeLink");
            final int totalPv = CursorUtil.getColumnIndexOrThrow(cursor, "totalPv");
            final int vipBookLabel = CursorUtil.getColumnIndexOrThrow(cursor, "vipBookLabel");
            final int bookVip = CursorUtil.getColumnIndexOrThrow(cursor, "bookVip");
            final int isVipPreempt = CursorUtil.getColumnIndexOrThrow(cursor, "isVipPreempt");
            final int vert = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            final int horz = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
            // Only the first row is read. With no matching row, _result stays null.
            if (cursor.moveToFirst()) {
                final int bookId3 = cursor.getInt(bookId2);
                // Text columns turn SQL NULL into Java null through isNull(). The numeric columns
                // below are read with no NULL check.
                final String bookName = cursor.isNull(name) ? null : cursor.getString(name);
                final int chapterCount2 = cursor.getInt(chapterCount);
                final String authorName2 = cursor.isNull(authorName) ? null : cursor.getString(authorName);
                final int authorId2 = cursor.getInt(authorId);
                final String caption2 = cursor.isNull(caption) ? null : cursor.getString(caption);
                final String shortCaption2 = cursor.isNull(shortCaption) ? null : cursor.getString(shortCaption);
                final String category2 = cursor.isNull(category) ? null : cursor.getString(category);
                final String subcategory2 = cursor.isNull(subcategory) ? null : cursor.getString(subcategory);
                final int lastChapterId2 = cursor.getInt(lastChapterId);
                final String lastChapterTitle2 = cursor.isNull(lastChapterTitle) ? null : cursor.getString(lastChapterTitle);
                final long chapterUpdateTime2 = cursor.getLong(chapterUpdateTime);
                final int voteNumber2 = cursor.getInt(voteNumber);
                final int readNumber2 = cursor.getInt(readNumber);
                final int status2 = cursor.getInt(status);
                final String label2 = cursor.isNull(label) ? null : cursor.getString(label);
                final String tags2 = cursor.isNull(tags) ? null : cursor.getString(tags);
                final int wordCount2 = cursor.getInt(wordCount);
                final int sectionId2 = cursor.getInt(sectionId);
                // Booleans are stored as integers: 0 reads as false, and any other value, for
                // example 2, reads as true.
                final boolean entireSubscribe2 = cursor.getInt(entireSubscribe) != 0;
                final long bookUpdateTime2 = cursor.getLong(bookUpdateTime);
                final long chapterLatestUpdate2 = cursor.getLong(chapterLatestUpdate);
                final String evaluation2 = cursor.isNull(evaluation) ? null : cursor.getString(evaluation);
                final boolean bookUpdateState2 = cursor.getInt(bookUpdateState) != 0;
                final float score2 = cursor.getFloat(score);
                final String bookTag2 = cursor.isNull(bookTag) ? null : cursor.getString(bookTag);
                final long createTime2 = cursor.getLong(createTime);
                final String copyright2 = cursor.isNull(copyright) ? null : cursor.getString(copyright);
                final int isOriginal2 = cursor.getInt(isOriginal);
                final String ageClass2 = cursor.isNull(ageClass) ? null : cursor.getString(ageClass);
                final String authorHomeLink2 = cursor.isNull(authorHomeLink) ? null : cursor.getString(authorHomeLink);
                final String totalPv2 = cursor.isNull(totalPv) ? null : cursor.getString(totalPv);
                final int vipBookLabel2 = cursor.getInt(vipBookLabel);
                final int bookVip2 = cursor.getInt(bookVip);
                final int isVipPreempt2 = cursor.getInt(isVipPreempt);
                ImageEntity cover;
                // The cover is null only when both vert and horz are NULL. One non-null side is
                // enough to build an ImageEntity: vert "a.jpg" with horz NULL gives
                // ImageEntity("a.jpg", null).
                if (cursor.isNull(vert) && cursor.isNull(horz)) {
                    cover = null;
                } else {
                    final String vert2 = cursor.isNull(vert) ? null : cursor.getString(vert);
                    final String horz2 = cursor.isNull(horz) ? null : cursor.getString(horz);
                    cover = new ImageEntity(vert2, horz2);
                }
                // The arguments must follow BookEntity's constructor order. The cover goes sixth,
                // after authorId, even though its columns are read last.
                _result = new BookEntity(bookId3, bookName, chapterCount2, authorName2, authorId2, cover, caption2, shortCaption2, category2, subcategory2, lastChapterId2, lastChapterTitle2, chapterUpdateTime2, voteNumber2, readNumber2, status2, label2, tags2, wordCount2, sectionId2, entireSubscribe2, bookUpdateTime2, chapterLatestUpdate2, evaluation2, bookUpdateState2, score2, bookTag2, createTime2, copyright2, isOriginal2, ageClass2, authorHomeLink2, totalPv2, vipBookLabel2, bookVip2, isVipPreempt2);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool on every path, including a
            // throw from a missing column.
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads every row whose bookId is in bookIds, one BookEntity per matching row, in cursor
     * order. Ids with no row are skipped, and a repeated id still matches its row once, so the
     * list can be shorter than the input. A null array throws NullPointerException at
     * bookIds.length, before anything is acquired.
     */
    @Override
    public ArrayList findByIds(final int[] bookIds) {
        // With the ids {3, 8, 11}, the SQL becomes "select * from book where bookId in (?,?,?)".
        final StringBuilder _stringBuilder = new StringBuilder("select * from book where bookId in (");
        final int _inputSize = bookIds.length;
        // one "?" placeholder per id
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // There is one argument slot per id. An empty array gives 0 slots and binds nothing.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        // SQLite bind indexes start at 1, so the id at array position i goes to index i + 1.
        int _argIndex = 1;
        for (final int bookId : bookIds) {
            _statement.bindLong(_argIndex, (long) bookId);
            ++_argIndex;
        }
        this.database.assertNotMainThread();
        final boolean booleanFalse = false;
        final Cursor cursor = DBUtil.query(this.database, _statement, booleanFalse, null);
        try {
            final int bookId2 = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int chapterCount = CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount");
            final int authorName = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
            final int authorId = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            final int caption = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            final int shortCaption = CursorUtil.getColumnIndexOrThrow(cursor, "shortCaption");
            final int category = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int subcategory = CursorUtil.getColumnIndexOrThrow(cursor, "subcategory");
            final int lastChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            final int lastChapterTitle = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            final int chapterUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "chapterUpdateTime");
            final int voteNumber = CursorUtil.getColumnIndexOrThrow(cursor, "voteNumber");
            final int readNumber = CursorUtil.getColumnIndexOrThrow(cursor, "readNumber");
            final int status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int label = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int tags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            final int wordCount = CursorUtil.getColumnIndexOrThrow(cursor, "wordCount");
            final int sectionId = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            final int entireSubscribe = CursorUtil.getColumnIndexOrThrow(cursor, "entireSubscribe");
            final int bookUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateTime");
            final int chapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "chapterLatestUpdate");
            final int evaluation = CursorUtil.getColumnIndexOrThrow(cursor, "evaluation");
            final int bookUpdateState = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            final int score = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            final int bookTag = CursorUtil.getColumnIndexOrThrow(cursor, "bookTag");
            final int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int copyright = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            final int isOriginal = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
            final int ageClass = CursorUtil.getColumnIndexOrThrow(cursor, "ageClass");
            final int authorHomeLink = CursorUtil.getColumnIndexOrThrow(cursor, "authorHomeLink");
            final int totalPv = CursorUtil.getColumnIndexOrThrow(cursor, "totalPv");
            final int vipBookLabel = CursorUtil.getColumnIndexOrThrow(cursor, "vipBookLabel");
            final int bookVip = CursorUtil.getColumnIndexOrThrow(cursor, "bookVip");
            final int isVipPreempt = CursorUtil.getColumnIndexOrThrow(cursor, "isVipPreempt");
            final int vert = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            final int horz = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
            // The capacity is sized to the row count. The raw list holds only BookEntity items.
            final ArrayList _result = new ArrayList(cursor.getCount());
            // moveToNext() starts before the first row, so every row is visited, the first one
            // included.
            while (cursor.moveToNext()) {
                final int bookId3 = cursor.getInt(bookId2);
                final String bookName = cursor.isNull(name) ? null : cursor.getString(name);
                final int chapterCount2 = cursor.getInt(chapterCount);
                final String authorName2 = cursor.isNull(authorName) ? null : cursor.getString(authorName);
                final int authorId2 = cursor.getInt(authorId);
                final String caption2 = cursor.isNull(caption) ? null : cursor.getString(caption);
                final String shortCaption2 = cursor.isNull(shortCaption) ? null : cursor.getString(shortCaption);
                final String category2 = cursor.isNull(category) ? null : cursor.getString(category);
                final String subcategory2 = cursor.isNull(subcategory) ? null : cursor.getString(subcategory);
                final int lastChapterId2 = cursor.getInt(lastChapterId);
                final String lastChapterTitle2 = cursor.isNull(lastChapterTitle) ? null : cursor.getString(lastChapterTitle);
                final long chapterUpdateTime2 = cursor.getLong(chapterUpdateTime);
                final int voteNumber2 = cursor.getInt(voteNumber);
                final int readNumber2 = cursor.getInt(readNumber);
                final int status2 = cursor.getInt(status);
                final String label2 = cursor.isNull(label) ? null : cursor.getString(label);
                final String tags2 = cursor.isNull(tags) ? null : cursor.getString(tags);
                final int wordCount2 = cursor.getInt(wordCount);
                final int sectionId2 = cursor.getInt(sectionId);
                final boolean entireSubscribe2 = cursor.getInt(entireSubscribe) != 0;
                final long bookUpdateTime2 = cursor.getLong(bookUpdateTime);
                final long chapterLatestUpdate2 = cursor.getLong(chapterLatestUpdate);
                final String evaluation2 = cursor.isNull(evaluation) ? null : cursor.getString(evaluation);
                final boolean bookUpdateState2 = cursor.getInt(bookUpdateState) != 0;
                final float score2 = cursor.getFloat(score);
                final String bookTag2 = cursor.isNull(bookTag) ? null : cursor.getString(bookTag);
                final long createTime2 = cursor.getLong(createTime);
                final String copyright2 = cursor.isNull(copyright) ? null : cursor.getString(copyright);
                final int isOriginal2 = cursor.getInt(isOriginal);
                final String ageClass2 = cursor.isNull(ageClass) ? null : cursor.getString(ageClass);
                final String authorHomeLink2 = cursor.isNull(authorHomeLink) ? null : cursor.getString(authorHomeLink);
                final String totalPv2 = cursor.isNull(totalPv) ? null : cursor.getString(totalPv);
                final int vipBookLabel2 = cursor.getInt(vipBookLabel);
                final int bookVip2 = cursor.getInt(bookVip);
                final int isVipPreempt2 = cursor.getInt(isVipPreempt);
                ImageEntity cover;
                // Same cover rule as findById(): the cover is null only when both image columns
                // are NULL.
                if (cursor.isNull(vert) && cursor.isNull(horz)) {
                    cover = null;
                } else {
                    final String vert2 = cursor.isNull(vert) ? null : cursor.getString(vert);
                    final String horz2 = cursor.isNull(horz) ? null : cursor.getString(horz);
                    cover = new ImageEntity(vert2, horz2);
                }
                final BookEntity bookEntityItem = new BookEntity(bookId3, bookName, chapterCount2, authorName2, authorId2, cover, caption2, shortCaption2, category2, subcategory2, lastChapterId2, lastChapterTitle2, chapterUpdateTime2, voteNumber2, readNumber2, status2, label2, tags2, wordCount2, sectionId2, entireSubscribe2, bookUpdateTime2, chapterLatestUpdate2, evaluation2, bookUpdateState2, score2, bookTag2, createTime2, copyright2, isOriginal2, ageClass2, authorHomeLink2, totalPv2, vipBookLabel2, bookVip2, isVipPreempt2);
                _result.add(bookEntityItem);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs ResetUpdateStateStatement with folderId bound to its only ?, which the SQL compares
     * against bookId. The row whose bookId equals folderId gets bookUpdateState 0, and no other
     * row changes.
     */
    @Override
    public void deleteByGroup(final int folderId) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement stmt = this.resetUpdateStateStatement.acquire();
        stmt.bindLong(1, folderId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.resetUpdateStateStatement.release(stmt);
        }
    }

    /**
     * Inserts or replaces the entity in its own transaction. BookInsertionAdapter binds all 37
     * columns, so a clashing row is replaced whole and every stored column takes the entity's
     * value, nulls included.
     */
    @Override
    public void save(final BookEntity entity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // A failure here skips setTransactionSuccessful(), so endTransaction() rolls the
            // insert back.
            this.insertAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the parent's sync between beginTransaction() and setTransactionSuccessful(), with
     * endTransaction() in the finally. The whole batch therefore goes through one
     * beginTransaction()/endTransaction() pair rather than one per record.
     */
    @Override
    public void syncRecords(ArrayList recordEntities, final boolean modeReplace) {
        this.database.beginTransaction();
        try {
            // An exception from the parent leaves the transaction unmarked, so endTransaction()
            // rolls back the whole batch, not just the record that failed.
            super.syncRecords(recordEntities, modeReplace);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
