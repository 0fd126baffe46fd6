/*
 * Reads and writes the history_op table through Room, off the main thread. The constructor builds
 * an insertion adapter and shared statements on one RoomDatabase. Each write method asserts it is
 * not on the main thread and runs one statement inside its own transaction. It then hands the
 * pooled statement back in finally. The read method maps each cursor row to a HistoryOp and
 * returns the rows highest id first.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.book.HistoryOp;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryOpDaoImpl implements ShelfDao {
    public final RoomDatabase __db;
    public final HistoryOpInsertAdapter __insertAdapter;
    public final ReassignHistoryOpUidStatement __reassignUidStatement;
    public final DeleteHistoryOpByUidStatement __deleteByUidStatement;

    public HistoryOpDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new HistoryOpInsertAdapter(__db);
        // built but not kept
        new DeleteHistoryOpBeforeStatement(__db);
        this.__deleteByUidStatement = new DeleteHistoryOpByUidStatement(__db);
        this.__reassignUidStatement = new ReassignHistoryOpUidStatement(__db);
    }

    /**
     * Moves every history_op row with uid zero or below onto the given uid; for example with uid
     * 42, rows stored under 0 and -1 both end up under 42, while rows of other positive uids are
     * untouched.
     */
    @Override
    public void removeById(final int uid) {
        this.__db.assertNotMainThread();
        // acquire returns the cached compiled statement when it is free, so the bind below
        // replaces the previous call's argument; release in finally gives it back for the next
        // caller.
        final SupportSQLiteStatement _stmt = this.__reassignUidStatement.acquire();
        _stmt.bindLong(1, uid);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Only when this line is reached does endTransaction commit; if the update throws,
            // this step is skipped and the change is rolled back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__reassignUidStatement.release(_stmt);
        }
    }

    /**
     * The adapter uses INSERT OR ABORT, so a constraint conflict throws out of insert,
     * setTransactionSuccessful is never reached and nothing is written, rather than an existing
     * row being overwritten.
     */
    @Override
    public void insert(final HistoryOp operation) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertAdapter.insert(operation);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns all history_op rows of the given uid, highest id first; when no row matches, the
     * result is an empty list rather than null.
     */
    @Override
    public ArrayList<HistoryOp> findByType(final int uid) {
        final String _sql = "select * from `history_op` where uid=? order by id desc";
        // Takes a pooled query object sized for one argument; release in finally returns it to the
        // pool, so it must not be used once this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        this.__db.assertNotMainThread();
        // The query runs without copying the cursor and without a cancellation signal; finally
        // closes the cursor even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are resolved by column name once, before any row is read, so a missing
            // column throws here and the table's column order does not matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
            // Sized to the cursor's row count so the list does not grow while it is filled.
            final ArrayList<HistoryOp> _result = new ArrayList<HistoryOp>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HistoryOp _item;
                final Long _tmpId;
                // id is nullable in HistoryOp, so a NULL column becomes a null Long here rather
                // than a number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                final int _tmpReadTime;
                _tmpReadTime = _cursor.getInt(_cursorIndexOfReadTime);
                _item = new HistoryOp(_tmpId,_tmpUid,_tmpBookId,_tmpChapterId,_tmpReadTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every history_op row of the given uid in its own transaction; a uid that has no rows
     * deletes nothing and does not fail.
     */
    @Override
    public void removeByType(final int uid) {
        this.__db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.__deleteByUidStatement.acquire();
        _stmt.bindLong(1, uid);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteByUidStatement.release(_stmt);
        }
    }
}
