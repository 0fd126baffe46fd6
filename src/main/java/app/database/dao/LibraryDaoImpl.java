/*
 * Reads and updates per-user book entries in the library table through Room. The constructor
 * compiles each shared statement once against one RoomDatabase. Every write method asserts it is
 * off the main thread, binds its arguments to a pooled statement and runs it inside its own
 * transaction. It then releases the statement in finally so the next call can reuse it. findOne
 * maps at most one matching row back to a BookLibraryEntity. Rows with uid zero or below form a
 * group that removeById reassigns and clearAll deletes.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.book.BookLibraryEntity;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LibraryDaoImpl implements ProgressDao {
    public final RoomDatabase __db;
    public final LibraryInsertAdapter __insertAdapter;
    /**
     * Each shared statement serves one call at a time; while it is in use, acquire hands out a
     * fresh one, so concurrent calls do not overwrite each other's bound arguments.
     */
    public final ResetLibraryChapterStatement __resetChapterStatement;
    public final SetLibraryFavoriteStatement __setFavoriteStatement;
    public final UpdateLibraryAutoSubscribeStatement __setAutoSubscribeStatement;
    public final ReassignLibraryUidStatement __reassignUidStatement;
    public final DeleteGuestLibraryStatement __deleteGuestStatement;
    public final UpdateLibraryFirstChapterStatement __updateFirstChapterStatement;

    public LibraryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new LibraryInsertAdapter(__db);
        // built but not kept
        new UpdateLibraryProgressStatement(__db);
        this.__resetChapterStatement = new ResetLibraryChapterStatement(__db);
        this.__setFavoriteStatement = new SetLibraryFavoriteStatement(__db);
        // built but not kept
        new UnsetLibraryFavoriteStatement(__db);
        this.__setAutoSubscribeStatement = new UpdateLibraryAutoSubscribeStatement(__db);
        this.__reassignUidStatement = new ReassignLibraryUidStatement(__db);
        this.__deleteGuestStatement = new DeleteGuestLibraryStatement(__db);
        this.__updateFirstChapterStatement = new UpdateLibraryFirstChapterStatement(__db);
    }

    /**
     * Moves library rows with uid zero or below onto the given uid using UPDATE OR IGNORE. A row
     * whose move would break a uniqueness constraint is skipped without error, keeps its old uid
     * and still matches clearAll's delete. For example with uid 9, rows under 0 and -3 become rows
     * under 9 unless 9 already holds a clashing row.
     */
    @Override
    public void removeById(final int uid) {
        this.__db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.__reassignUidStatement.acquire();
        _stmt.bindLong(1, uid);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Reached only if the update did not throw; otherwise endTransaction rolls the change
            // back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__reassignUidStatement.release(_stmt);
        }
    }

    /**
     * Removes every library row with uid zero or below; nothing is bound because the statement has
     * no placeholder, and rows of positive uids are never touched.
     */
    @Override
    public void clearAll() {
        this.__db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.__deleteGuestStatement.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteGuestStatement.release(_stmt);
        }
    }

    /**
     * Writes the entity with INSERT OR REPLACE, so an entity that conflicts with a stored row on a
     * unique key replaces that row entirely, including any fields the caller left at defaults.
     */
    @Override
    public void insert(final BookLibraryEntity library) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertAdapter.insert(library);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Sets autoSubscribe for one book of one user, storing the boolean as 1 or 0 so that findOne's
     * nonzero test reads it back; when no row matches, nothing is created.
     */
    @Override
    public void updateFlag(final int uid, final int bookId, final boolean isAutoSubscribe) {
        this.__db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.__setAutoSubscribeStatement.acquire();
        final int _tmp;
        _tmp = isAutoSubscribe ? 1 : 0;
        // Binding order follows the placeholders: the flag, then bookId, then uid, which differs
        // from this method's parameter order.
        _stmt.bindLong(1, _tmp);
        _stmt.bindLong(2, bookId);
        _stmt.bindLong(3, uid);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__setAutoSubscribeStatement.release(_stmt);
        }
    }

    /**
     * Marks the book as a favourite for this user and stores operateTime as favTime; for example
     * uid 7, operateTime 1500 and bookId 3 set favorite=1 and favTime=1500 on the row with bookId
     * 3 and uid 7, and nothing else changes.
     */
    @Override
    public void updateTime(final int uid, final long operateTime, final int bookId) {
        this.__db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.__setFavoriteStatement.acquire();
        _stmt.bindLong(1, operateTime);
        _stmt.bindLong(2, bookId);
        _stmt.bindLong(3, uid);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__setFavoriteStatement.release(_stmt);
        }
    }

    /**
     * Looks up the library row for one book and user; with no match it returns null, and if
     * several rows match only the first one the cursor yields is mapped.
     */
    @Override
    public BookLibraryEntity findOne(final int uid, final int bookId) {
        final String _sql = "select * from library where bookId=? and uid=?";
        // bookId is bound first and uid second to match the order of the placeholders in the SQL,
        // not the parameter order of this method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, uid);
        this.__db.assertNotMainThread();
        // Both the cursor and the pooled query are released in finally, so the returned entity
        // holds plain values and nothing tied to the database.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each index is resolved by name before the first row is read, so a missing column
            // throws even when no row matches.
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
            final int _cursorIndexOfIndexPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "indexPosition");
            final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfAutoSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
            final int _cursorIndexOfFavTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favTime");
            final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            final int _cursorIndexOfFirstChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChapterId");
            final BookLibraryEntity _result;
            if (_cursor.moveToFirst()) {
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                final int _tmpChapterPosition;
                _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
                final int _tmpIndexPosition;
                _tmpIndexPosition = _cursor.getInt(_cursorIndexOfIndexPosition);
                final String _tmpChapterTitle;
                // chapterTitle, badgeText and badgeColor are nullable text, so SQL NULL becomes a
                // Java null; the numeric columns are read directly.
                if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
                    _tmpChapterTitle = null;
                } else {
                    _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
                }
                final long _tmpReadTime;
                _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
                final boolean _tmpFavorite;
                final int _tmp;
                // Booleans are stored as integers: 0 reads as false and any other value, such as 1
                // or 2, reads as true.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                final boolean _tmpAutoSubscribe;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAutoSubscribe);
                _tmpAutoSubscribe = _tmp_1 != 0;
                final long _tmpFavTime;
                _tmpFavTime = _cursor.getLong(_cursorIndexOfFavTime);
                final int _tmpIsGive;
                _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final String _tmpBadgeText;
                if (_cursor.isNull(_cursorIndexOfBadgeText)) {
                    _tmpBadgeText = null;
                } else {
                    _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
                }
                final String _tmpBadgeColor;
                if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
                    _tmpBadgeColor = null;
                } else {
                    _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
                }
                final int _tmpFirstChapterId;
                _tmpFirstChapterId = _cursor.getInt(_cursorIndexOfFirstChapterId);
                // Constructor arguments follow the table's column order, the same order in which
                // LibraryInsertAdapter binds them.
                _result = new BookLibraryEntity(_tmpBookId,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpReadTime,_tmpFavorite,_tmpAutoSubscribe,_tmpFavTime,_tmpIsGive,_tmpUid,_tmpBadgeText,_tmpBadgeColor,_tmpFirstChapterId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Resets the reading position for one book of one user. id is bound as the bookId, chapterId,
     * chapterPosition and indexPosition go back to 0, and chapterTitle is cleared. Favourite,
     * subscription and badge fields stay as they are.
     */
    @Override
    public void updateStatus(final int uid, final int id) {
        this.__db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.__resetChapterStatement.acquire();
        _stmt.bindLong(1, id);
        _stmt.bindLong(2, uid);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__resetChapterStatement.release(_stmt);
        }
    }

    /**
     * Sets firstChapterId for a book for every user, because the statement filters on bookId
     * alone; for example firstPosition 120 and bookId 5 write 120 into every row with bookId 5.
     */
    @Override
    public void updateProgress(final int firstPosition, final int bookId) {
        this.__db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.__updateFirstChapterStatement.acquire();
        _stmt.bindLong(1, firstPosition);
        _stmt.bindLong(2, bookId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__updateFirstChapterStatement.release(_stmt);
        }
    }
}
