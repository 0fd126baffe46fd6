/*
 * Maps the book_shelf table to BookShelfEntity objects and runs fixed reads and writes against it
 * for one Room database. Each read acquires a RoomSQLiteQuery, binds its arguments, opens a cursor
 * through DBUtil and resolves each column index once. It then builds one entity per row, and
 * finally closes the cursor and releases the query in a finally block. Each write acquires a
 * prebuilt shared statement held in a field, binds its arguments by position, runs it inside a
 * transaction and releases it afterwards. The synchronous methods refuse to run on the main
 * thread, while observeRecent hands a count query to RxRoom so the count is re-run whenever
 * book_shelf changes.
 */
package app.database.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;

import app.book.BookShelfEntity;
import app.book.ImageEntity;

import androidx.room.util.CursorUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds the database and the statement objects created once in the constructor. The methods share
 * those objects across calls, so each write releases its statement in finally; if it did not,
 * later calls would get a freshly compiled statement instead of the cached one.
 */
public final class BookShelfDaoImpl2 implements ReadingStatsDao {
    /**
     * Every query, transaction and main-thread check below goes through this one database, and the
     * statement objects in the other fields are built against it too.
     */
    public final RoomDatabase database;
    /**
     * Used only by insert, which wraps each call in its own transaction.
     */
    public final BookShelfInsertReplace insertAdapter;
    /**
     * Used by setLevel, which binds two integers to it.
     */
    public final DeleteBookByUser updateOrderStatement;
    /**
     * Used by updateName, which binds a nullable folder name at position 1 and the user id at
     * position 2.
     */
    public final DeleteFolderBooks updateFolderNameStatement;
    /**
     * Used by setStatus, which binds the user id at position 1 and the book id at position 2.
     */
    public final ResetBookUpdateStateById updateSectionStatement;
    /**
     * Used by deleteLatest, which binds only the user id.
     */
    public final GuestBookUserReassign resetUpdateStatement;
    /**
     * Used by clear, which binds nothing before running it.
     */
    public final DeleteGuestBooks deleteAllStatement;
    /**
     * Used by updateScore, which binds user id, order, orderFile and book id at positions 1 to 4.
     */
    public final UpdateBookOrderAndFile updatePositionStatement;
    /**
     * Used by saveScore, which binds orderFile, a nullable tId and the user id at positions 1 to
     * 3.
     */
    public final UpdateBookOrderFileByTid updateOrderFileStatement;
    /**
     * Used by insertWithNote, which binds order, folder name, tId and user id at positions 1 to 4.
     */
    public final UpdateFolderOrderByName updateBadgeStatement;
    /**
     * Used by insertScore, which binds order, a nullable tId and the user id at positions 1 to 3.
     */
    public final UpdateOrderByTid updateFolderTopStatement;
    /**
     * Used by remove, which binds the user id alone.
     */
    public final ResetBookUpdateState deleteByUserStatement;

    /**
     * Building these statement objects does not touch the database yet. Room's
     * SharedSQLiteStatement compiles its SQL on the first acquire, so an error in one statement
     * surfaces on the first call of the method that uses it, not during construction.
     */
    public BookShelfDaoImpl2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new BookShelfInsertReplace(database);
        new SetTopOrderFile(database);
        new SetTopOrderFolder(database);
        new ClearTopOrderFile(database);
        new ClearTopOrderFolder(database);
        this.updateOrderStatement = new DeleteBookByUser(database);
        this.updateFolderNameStatement = new DeleteFolderBooks(database);
        new ReassignFolderName(database);
        this.updateSectionStatement = new ResetBookUpdateStateById(database);
        this.resetUpdateStatement = new GuestBookUserReassign(database);
        this.deleteAllStatement = new DeleteGuestBooks(database);
        this.updatePositionStatement = new UpdateBookOrderAndFile(database);
        this.updateOrderFileStatement = new UpdateBookOrderFileByTid(database);
        this.updateBadgeStatement = new UpdateFolderOrderByName(database);
        this.updateFolderTopStatement = new UpdateOrderByTid(database);
        new UpdateFolderAndOrder(database);
        new UpdateFolderAndTid(database);
        new RenameFolder(database);
        this.deleteByUserStatement = new ResetBookUpdateState(database);
    }

    /**
     * Runs deleteByUserStatement with the user id at position 1. If executeUpdateDelete throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the work back, and the finally
     * block still releases the statement so the next call can reuse it.
     */
    @Override
    public final void remove(int userId) {
        RoomDatabase database = this.database;
        // Room throws IllegalStateException here on the main thread unless the database was built
        // to allow main-thread queries. The check comes before acquire, so a refused call never
        // holds the shared statement.
        database.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteByUserStatement;
        // acquire returns the cached compiled statement when no other caller holds it, and
        // otherwise compiles a new one. Either way it is handed back exactly once, in the finally
        // block.
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        // SQLite parameters are numbered from 1, and the int argument widens to long for bindLong.
        statement.bindLong(1, userId);
        database.beginTransaction();
        try {
            // The affected-row count is discarded, so a user id that matches no rows completes
            // without any signal to the caller.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release comes after endTransaction, so the statement stays checked out until the
            // transaction has committed or rolled back.
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Runs deleteAllStatement with no bound arguments, using the same transaction-then-release
     * pattern as remove.
     */
    @Override
    public final void clear() {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteAllStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Returns every row of the given user, highest `order` first. Rows whose bookId is zero or
     * negative are included here, unlike in getCount and findDaily. When nothing matches, the
     * result is an empty list, never null.
     */
    @Override
    public final ArrayList findByBook(int userId) {
        // The second argument to acquire is the number of bind slots. The word order is
        // backtick-quoted because ORDER is an SQL keyword.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? order by `order` desc", 1);
        query.bindLong(1, userId);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        // With maybeCopy false the live cursor is returned rather than a copy, and the null signal
        // means the query cannot be cancelled. The cursor must therefore be closed in the finally
        // block below.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Each index is looked up once, before the loop. getColumnIndexOrThrow throws if a
            // column is absent from the result, so a schema mismatch fails before any row is read.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            int bookStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookStatus");
            int bookUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdate");
            int bookChaptersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapters");
            int lastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            int lastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            int isGiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int subClassNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName");
            int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            int tIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tId");
            int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
            int orderFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderFile");
            // The name is given without backticks because the lookup matches result-column names,
            // not SQL text.
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int topIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int bookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            int vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            int horzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
            // getCount sizes the list up front; for zero rows the list starts empty and the loop
            // body never runs.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // a false return ends the loop after the last row.
            while (cursor.moveToNext()) {
                int rowUserId = cursor.getInt(userIdIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                int bookStatus = cursor.getInt(bookStatusIndex);
                long bookUpdate = cursor.getLong(bookUpdateIndex);
                int bookChapters = cursor.getInt(bookChaptersIndex);
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                // Text columns turn SQL NULL into Java null through an isNull check rather than
                // reading the NULL cell as a string.
                String lastChapterTitle = cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                String rowTId = cursor.isNull(tIdIndex) ? null : cursor.getString(tIdIndex);
                String rowFolderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                // The ordering columns are read as float, so any stored value beyond float
                // precision is rounded. For example, 16777217 reads back as 16777216.0.
                float orderFile = cursor.getFloat(orderFileIndex);
                float order = cursor.getFloat(orderIndex);
                int top = cursor.getInt(topIndex);
                long createTime = cursor.getLong(createTimeIndex);
                // Any nonzero stored value counts as true: 1 and 2 both give true, and only 0
                // gives false.
                boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                // The vert and horz columns form one nested value, which is null only when both
                // are NULL. With vert present and horz NULL the result is an ImageEntity holding
                // vert and a null second field.
                ImageEntity image = (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new ImageEntity(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex));
                // The image argument sits between subClassName and badgeText in the constructor
                // call, not in its column position after bookUpdateState. Reordering same-typed
                // arguments here would compile and silently swap fields.
                arrayList.add(new BookShelfEntity(rowUserId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, image, badgeText, badgeColor, rowTId, rowFolderName, orderFile, order, top, createTime, bookUpdateState));
            }
            // The list is returned only after the finally block has closed the cursor and released
            // the query.
            return arrayList;
        } finally {
            // Both steps run even when mapping a row throws, so a failed read leaks neither the
            // cursor nor the pooled query object.
            cursor.close();
            query.release();
        }
    }

    /**
     * Runs the insert adapter for one entity inside a transaction. If the adapter throws, the
     * transaction is rolled back and the exception reaches the caller.
     */
    @Override
    public final void insert(BookShelfEntity entity) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            this.insertAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Counts the user's rows whose bookId is above zero. For example, a user with bookIds 5, 6 and
     * 7 plus one row with bookId 0 gets 3, and a user with no rows gets 0, because count(*) still
     * returns a single row.
     */
    @Override
    public final Integer getCount(int userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from book_shelf where userId=? and bookId >0", 1);
        query.bindLong(1, userId);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            Integer num = null;
            // moveToFirst is false only for an empty cursor, and the result then stays null.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    num = Integer.valueOf(cursor.getInt(0));
                }
            }
            return num;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the rows whose userId is zero or negative and whose bookId is above zero, across all
     * such user ids. There is no ORDER BY, so the list order is whatever SQLite yields.
     */
    @Override
    public final ArrayList loadAll() {
        // Zero bind slots, since the filter uses constants only.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from book_shelf where userId<=0 and bookId > 0", 0);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            int bookStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookStatus");
            int bookUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdate");
            int bookChaptersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapters");
            int lastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            int lastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            int isGiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int subClassNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName");
            int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            int tIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tId");
            int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
            int orderFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderFile");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int topIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int bookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            int vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            int horzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // Each row is mapped exactly as in findByBook, so a change to BookShelfEntity's
            // constructor has to be repeated in every copy of this block.
            while (cursor.moveToNext()) {
                int rowUserId = cursor.getInt(userIdIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                int bookStatus = cursor.getInt(bookStatusIndex);
                long bookUpdate = cursor.getLong(bookUpdateIndex);
                int bookChapters = cursor.getInt(bookChaptersIndex);
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                String lastChapterTitle = cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                String rowTId = cursor.isNull(tIdIndex) ? null : cursor.getString(tIdIndex);
                String rowFolderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                float orderFile = cursor.getFloat(orderFileIndex);
                float order = cursor.getFloat(orderIndex);
                int top = cursor.getInt(topIndex);
                long createTime = cursor.getLong(createTimeIndex);
                boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                ImageEntity image = (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new ImageEntity(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex));
                arrayList.add(new BookShelfEntity(rowUserId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, image, badgeText, badgeColor, rowTId, rowFolderName, orderFile, order, top, createTime, bookUpdateState));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the largest orderFile among the user's rows. max() returns one row holding NULL when
     * nothing matches, so the 0.0f default applies only to a cursor with no row at all. For a user
     * without rows, the result is whatever getFloat reads for that NULL.
     */
    @Override
    public final float getRate(int userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select max(orderFile) from book_shelf where userId=?", 1);
        query.bindLong(1, userId);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            float maxValue = 0.0f;
            // Only the first column of the first row is read, since an aggregate without GROUP BY
            // returns a single row.
            if (cursor.moveToFirst()) {
                maxValue = cursor.getFloat(0);
            }
            return maxValue;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Applies the same user filter and descending `order` sort as findByBook, so both return the
     * same rows. Rows with equal `order` have no second sort key, so their relative order is not
     * fixed.
     */
    @Override
    public final ArrayList findRecent(int userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from book_shelf  where userId=? order by `order` desc", 1);
        query.bindLong(1, userId);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            int bookStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookStatus");
            int bookUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdate");
            int bookChaptersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapters");
            int lastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            int lastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            int isGiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int subClassNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName");
            int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            int tIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tId");
            int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
            int orderFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderFile");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int topIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int bookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            int vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            int horzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // Row mapping identical to findByBook, including the nested image and the
            // nonzero-means-true flag.
            while (cursor.moveToNext()) {
                int rowUserId = cursor.getInt(userIdIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                int bookStatus = cursor.getInt(bookStatusIndex);
                long bookUpdate = cursor.getLong(bookUpdateIndex);
                int bookChapters = cursor.getInt(bookChaptersIndex);
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                String lastChapterTitle = cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                String rowTId = cursor.isNull(tIdIndex) ? null : cursor.getString(tIdIndex);
                String rowFolderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                float orderFile = cursor.getFloat(orderFileIndex);
                float order = cursor.getFloat(orderIndex);
                int top = cursor.getInt(topIndex);
                long createTime = cursor.getLong(createTimeIndex);
                boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                ImageEntity image = (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new ImageEntity(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex));
                arrayList.add(new BookShelfEntity(rowUserId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, image, badgeText, badgeColor, rowTId, rowFolderName, orderFile, order, top, createTime, bookUpdateState));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the user's rows with bookId above zero, sorted by orderFile from highest to lowest.
     * Rows with bookId of zero or less are left out.
     */
    @Override
    public final ArrayList findDaily(int userId) {
        // For example, orderFile values 3.0, 7.5 and 1.0 come back in the order 7.5, 3.0, 1.0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and bookId > 0 order by orderFile desc", 1);
        query.bindLong(1, userId);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            int bookStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookStatus");
            int bookUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdate");
            int bookChaptersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapters");
            int lastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            int lastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            int isGiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int subClassNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName");
            int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            int tIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tId");
            int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
            int orderFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderFile");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int topIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int bookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            int vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            int horzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // Same per-row mapping as the other list readers; the orderFile read here is the sort
            // key of this query.
            while (cursor.moveToNext()) {
                int rowUserId = cursor.getInt(userIdIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                int bookStatus = cursor.getInt(bookStatusIndex);
                long bookUpdate = cursor.getLong(bookUpdateIndex);
                int bookChapters = cursor.getInt(bookChaptersIndex);
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                String lastChapterTitle = cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                String rowTId = cursor.isNull(tIdIndex) ? null : cursor.getString(tIdIndex);
                String rowFolderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                float orderFile = cursor.getFloat(orderFileIndex);
                float order = cursor.getFloat(orderIndex);
                int top = cursor.getInt(topIndex);
                long createTime = cursor.getLong(createTimeIndex);
                boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                ImageEntity image = (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new ImageEntity(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex));
                arrayList.add(new BookShelfEntity(rowUserId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, image, badgeText, badgeColor, rowTId, rowFolderName, orderFile, order, top, createTime, bookUpdateState));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns folderName from a row of the user whose top column equals 2. The result is null when
     * no such row exists or when its folderName is NULL.
     */
    @Override
    public final String getTitle(int userId) {
        // == is SQLite's equality operator, the same as =. With no ORDER BY, if several rows have
        // top 2, SQLite decides which one comes first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select folderName from book_shelf where userId=? and top == 2", 1);
        query.bindLong(1, userId);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            String str = null;
            // Only the first row is examined, and any others are ignored.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    str = cursor.getString(0);
                }
            }
            return str;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Runs updatePositionStatement with user id, order, orderFile and book id at positions 1 to 4,
     * inside a transaction.
     */
    @Override
    public final void updateScore(int userId, float order, float orderFile, int bookId) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = this.updatePositionStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        statement.bindLong(1, userId);
        // bindDouble widens the float and keeps its rounding, so 0.1f is stored as
        // 0.10000000149011612.
        statement.bindDouble(2, order);
        statement.bindDouble(3, orderFile);
        statement.bindLong(4, bookId);
        database.beginTransaction();
        try {
            // The number of rows changed is not checked, so a user and book pair with no row
            // passes silently.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Runs updateFolderTopStatement with order, tId and user id at positions 1 to 3, inside a
     * transaction.
     */
    @Override
    public final void insertScore(float order, String tId, int userId) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateFolderTopStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        statement.bindDouble(1, order);
        // bindString on the framework statement throws for a null value, so a null tId is bound as
        // SQL NULL instead.
        if (tId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, tId);
        }
        statement.bindLong(3, userId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Returns the largest `order` among the user's rows. When nothing matches, max() again returns
     * one NULL row, as in getRate.
     */
    @Override
    public final float getValue(int userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select max(`order`) from book_shelf where userId=?", 1);
        query.bindLong(1, userId);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            float maxValue = 0.0f;
            if (cursor.moveToFirst()) {
                // Reads column 0, the single aggregate column of the single result row.
                maxValue = cursor.getFloat(0);
            }
            return maxValue;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Runs updateSectionStatement with the user id at position 1 and the book id at position 2,
     * inside a transaction.
     */
    @Override
    public final void setStatus(int userId, int bookId) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateSectionStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        statement.bindLong(1, userId);
        statement.bindLong(2, bookId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Returns the user's first row with the given tId and a bookId above zero, or null when none
     * match. A null tId is bound as NULL, and `tId = NULL` is never true in SQL, so the result is
     * then always null.
     */
    @Override
    public final BookShelfEntity findBy(int userId, String tId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and tId = ? and bookId > 0", 2);
        query.bindLong(1, userId);
        if (tId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, tId);
        }
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            int bookStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookStatus");
            int bookUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdate");
            int bookChaptersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapters");
            int lastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            int lastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            int isGiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int subClassNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName");
            int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            int tIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tId");
            int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
            int orderFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderFile");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int topIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int bookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            int vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            int horzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
            // Stays null unless moveToFirst finds a row; any further matching rows are not read.
            BookShelfEntity bookShelfEntity = null;
            // Only the first row is mapped, with the same column handling as the list readers.
            if (cursor.moveToFirst()) {
                int rowUserId = cursor.getInt(userIdIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                int bookStatus = cursor.getInt(bookStatusIndex);
                long bookUpdate = cursor.getLong(bookUpdateIndex);
                int bookChapters = cursor.getInt(bookChaptersIndex);
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                String lastChapterTitle = cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                String rowTId = cursor.isNull(tIdIndex) ? null : cursor.getString(tIdIndex);
                String rowFolderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                float orderFile = cursor.getFloat(orderFileIndex);
                float order = cursor.getFloat(orderIndex);
                int top = cursor.getInt(topIndex);
                long createTime = cursor.getLong(createTimeIndex);
                boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                ImageEntity image = (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new ImageEntity(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex));
                bookShelfEntity = new BookShelfEntity(rowUserId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, image, badgeText, badgeColor, rowTId, rowFolderName, orderFile, order, top, createTime, bookUpdateState);
            }
            return bookShelfEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns a Flowable of how many of the user's rows have bookUpdateState equal to 1 and bookId
     * above zero. RxRoom.createFlowable watches book_shelf and re-runs the callable each time that
     * table is invalidated, so subscribers get a fresh count after writes. Nothing is read until
     * the Flowable is subscribed, which is why there is no main-thread check here.
     */
    @Override
    public final Flowable observeRecent(int userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from book_shelf where userId=? and bookUpdateState=1 and bookId >0", 1);
        query.bindLong(1, userId);
        // The bound query goes to FirstIntCallable together with this DAO. The table array names
        // book_shelf as the only table whose changes trigger a re-run.
        return RxRoom.createFlowable(this.database, new String[]{"book_shelf"}, new FirstIntCallable(this, query));
    }

    /**
     * Runs updateOrderFileStatement with orderFile, tId and user id at positions 1 to 3. A null
     * tId is bound as SQL NULL.
     */
    @Override
    public final void saveScore(float orderFile, String tId, int userId) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateOrderFileStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        // The float widens to double, as in updateScore.
        statement.bindDouble(1, orderFile);
        if (tId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, tId);
        }
        statement.bindLong(3, userId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Runs updateOrderStatement with two integers inside a transaction.
     */
    @Override
    public final void setLevel(int userId, int bookId) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateOrderStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        // the second argument is bound first
        statement.bindLong(1, bookId);
        // Both arguments are int, so swapping them at the call site would compile and quietly
        // match different rows.
        statement.bindLong(2, userId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Runs updateBadgeStatement with order, folderName, tId and user id at positions 1 to 4.
     * Either string may be null, in which case it is bound as SQL NULL.
     */
    @Override
    public final void insertWithNote(float order, String folderName, String tId, int userId) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateBadgeStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        statement.bindDouble(1, order);
        // Each nullable string needs its own branch, because bindString on the framework statement
        // throws for null.
        if (folderName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, folderName);
        }
        if (tId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, tId);
        }
        // The user id goes last even though it is the last parameter of the method, unlike in
        // setStatus, where it goes first.
        statement.bindLong(4, userId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Runs updateFolderNameStatement inside a transaction. The user id comes first in the method's
     * parameters but is bound at position 2, after the folder name.
     */
    @Override
    public final void updateName(int userId, String folderName) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateFolderNameStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        // A null folder name is bound as SQL NULL rather than passed to bindString.
        if (folderName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, folderName);
        }
        statement.bindLong(2, userId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Runs resetUpdateStatement with the user id at position 1, inside a transaction.
     */
    @Override
    public final void deleteLatest(int userId) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = this.resetUpdateStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        statement.bindLong(1, userId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Returns the user's row with the given folderName and a bookId of zero or less, or null if
     * there is none. The method only reads and never inserts a row. A null folderName is bound as
     * NULL, which `folderName = ?` never matches, so the result is then null.
     */
    @Override
    public final BookShelfEntity findOrCreate(int userId, String folderName) {
        // The bookId <= 0 condition is the opposite of the bookId > 0 filter used by findBy,
        // getCount and findDaily, so this lookup and those never return the same row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and folderName = ? and bookId <= 0", 2);
        query.bindLong(1, userId);
        if (folderName == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, folderName);
        }
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            int bookStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookStatus");
            int bookUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdate");
            int bookChaptersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapters");
            int lastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            int lastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            int isGiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int subClassNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName");
            int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            int tIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tId");
            int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
            int orderFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderFile");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int topIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int bookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            int vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            int horzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
            // Only the first matching row is mapped. With several matches and no ORDER BY, SQLite
            // decides which row that is.
            BookShelfEntity bookShelfEntity = null;
            if (cursor.moveToFirst()) {
                int rowUserId = cursor.getInt(userIdIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                int bookStatus = cursor.getInt(bookStatusIndex);
                long bookUpdate = cursor.getLong(bookUpdateIndex);
                int bookChapters = cursor.getInt(bookChaptersIndex);
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                String lastChapterTitle = cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                String rowTId = cursor.isNull(tIdIndex) ? null : cursor.getString(tIdIndex);
                String rowFolderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                float orderFile = cursor.getFloat(orderFileIndex);
                float order = cursor.getFloat(orderIndex);
                int top = cursor.getInt(topIndex);
                long createTime = cursor.getLong(createTimeIndex);
                boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                ImageEntity image = (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new ImageEntity(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex));
                bookShelfEntity = new BookShelfEntity(rowUserId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, image, badgeText, badgeColor, rowTId, rowFolderName, orderFile, order, top, createTime, bookUpdateState);
            }
            // Null when the cursor is empty; the finally block still closes the cursor and
            // releases the query.
            return bookShelfEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
