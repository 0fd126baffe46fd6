/*
 * Runs reads and writes on the bookmark table through the Room database handed to the constructor.
 * Each write acquires a shared statement or the insert adapter, binds its arguments, runs inside a
 * transaction and releases the statement in a finally block, so the write either commits whole or
 * rolls back. findRange reads on the calling thread and maps rows to BookmarkEntity itself.
 * observeRange passes its bound query to BookmarkListCallable and lets RxRoom rerun it whenever
 * the bookmark table changes. Every method except observeRange rejects calls made on the main
 * thread.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;

import app.book.BookmarkEntity;

import androidx.room.util.CursorUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookmarkDaoImpl implements BookmarkDao {
    /**
     * Writes whole BookmarkEntity rows for insert; it and the statement fields below are built
     * once per DAO and reused on every call.
     */
    public final BookmarkInsertAdapter bookmarkInsertAdapter;
    /**
     * Backs removeById: it sets userId on every bookmark whose userId is 0 or below.
     */
    public final UpdateBookmarkUserStatement updateBookmarkUserStatement;
    public final RoomDatabase database;
    /**
     * Backs removeByBook: its single placeholder is matched against the id column.
     */
    public final DeleteBookmarkByIdStatement deleteBookmarkByIdStatement;
    /**
     * Backs updateRange with a delete that must match bookId, userId, chapterPosition and
     * chapterId together.
     */
    public final DeleteBookmarkByPositionStatement deleteBookmarkByPositionStatement;

    /**
     * Every statement is built on the same database, so its writes join the transactions that
     * database opens in the methods below.
     */
    public BookmarkDaoImpl(RoomDatabase database) {
        this.database = database;
        this.bookmarkInsertAdapter = new BookmarkInsertAdapter(database);
        this.deleteBookmarkByIdStatement = new DeleteBookmarkByIdStatement(database);
        // statements that no method here runs are still created
        new DeleteBookmarksByBookAndUserStatement(database);
        new DeleteAllBookmarksStatement(database);
        this.deleteBookmarkByPositionStatement = new DeleteBookmarkByPositionStatement(database);
        new DeleteBookmarksByUserStatement(database);
        this.updateBookmarkUserStatement = new UpdateBookmarkUserStatement(database);
    }

    /**
     * The argument is bound as the new userId, so every bookmark with userId 0 or negative is
     * given that value; index 7 turns rows with userId 0 or -1 into userId 7. Rows with a positive
     * userId are untouched, so after a call with a positive value a second call finds no rows left
     * to change.
     */
    @Override
    public final void removeById(int index) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.updateBookmarkUserStatement.acquire();
        statement.bindLong(1, index);
        // The transaction opens only after binding; if executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction and sits in finally, so the shared statement is
            // free for the next acquire even when the write failed.
            this.updateBookmarkUserStatement.release(statement);
        }

    }

    /**
     * The argument fills the id placeholder, so passing 12 deletes the row whose id is 12,
     * whatever its bookId.
     */
    @Override
    public final void removeByBook(int bookid) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteBookmarkByIdStatement.acquire();
        statement.bindLong(1, bookid);
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteBookmarkByIdStatement.release(statement);
        }

    }

    /**
     * Runs a delete. The placeholders, in statement order bookId, userId, chapterPosition,
     * chapterId, receive end, userId, bookId and start; a call with bookId 3, start 5, end 9,
     * userId 1 removes rows with bookId 9, userId 1, chapterPosition 3 and chapterId 5.
     */
    @Override
    public final void updateRange(int bookId, int start, int end, int userId) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteBookmarkByPositionStatement.acquire();
        statement.bindLong(1, end);
        statement.bindLong(2, userId);
        statement.bindLong(3, bookId);
        statement.bindLong(4, start);
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteBookmarkByPositionStatement.release(statement);
        }

    }

    /**
     * Returns each bookmark matching all three keys, in the order SQLite yields them since the
     * query has no order by; no match gives an empty list, not null.
     */
    @Override
    public final ArrayList findRange(int chapterId, int bookId, int userId) {
        // The query is taken from Room's shared pool and goes back to it in the finally block once
        // the rows are copied out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from bookmark where chapterId=? and bookId=? and userId=?", 3);
        query.bindLong(1, chapterId);
        query.bindLong(2, bookId);
        query.bindLong(3, userId);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        ArrayList list;
        try {
            // Columns are looked up by name before any row is read, so a table lacking one of them
            // throws here even when no row matches.
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int chapterPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
            int indexPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition");
            int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle");
            int markDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markDesc");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");

            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowBookId = cursor.getInt(bookIdIndex);
                int rowChapterId = cursor.getInt(chapterIdIndex);
                int chapterPosition = cursor.getInt(chapterPositionIndex);
                int indexPosition = cursor.getInt(indexPositionIndex);
                String chapterTitle;
                // chapterTitle and markDesc are read with null checks, so a stored NULL reaches
                // the entity as null rather than as text.
                if (cursor.isNull(chapterTitleIndex)) {
                    chapterTitle = null;
                } else {
                    chapterTitle = cursor.getString(chapterTitleIndex);
                }

                String markDesc;
                if (cursor.isNull(markDescIndex)) {
                    markDesc = null;
                } else {
                    markDesc = cursor.getString(markDescIndex);
                }

                long createTime = cursor.getLong(createTimeIndex);
                int rowUserId = cursor.getInt(userIdIndex);
                // id is not a constructor argument; it is set afterwards through setIndex, the
                // same value the insert adapter writes back into id.
                BookmarkEntity entity = new BookmarkEntity(rowBookId, rowChapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, rowUserId);
                entity.setIndex(cursor.getInt(idIndex));
                list.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }

        return list;
    }

    /**
     * Runs the adapter's insert-or-replace in a transaction of its own; if the insert throws,
     * nothing is committed.
     */
    @Override
    public final void insert(BookmarkEntity entity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();

        try {
            this.bookmarkInsertAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * The query is not released here: BookmarkListCallable keeps it, reruns it for every emission
     * and releases it in finalize. Results are one user's bookmarks for one book, newest
     * createTime first.
     */
    @Override
    public final Flowable observeRange(int bookId, int userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from bookmark where bookId=? and userId=? order by createTime desc", 2);
        query.bindLong(1, bookId);
        query.bindLong(2, userId);
        BookmarkListCallable callable = new BookmarkListCallable(this, query);
        // Only the bookmark table is watched, so changes to other tables never cause a new
        // emission.
        return RxRoom.createFlowable(this.database, new String[] {"bookmark"}, callable);
    }
}
