/*
 * Reads and writes per-user download records in the "download" table. Writes go through three
 * helpers built once in the constructor on the same database: an insert adapter and two reusable
 * statements, which are acquired, bound by position, executed and handed back. Reads come in two
 * forms. Blocking methods open a cursor, map rows to DownloadEntity and close it. The observe
 * methods return a Flowable from RxRoom, which runs a query object on subscription and again
 * whenever the "download" table changes. The blocking reads and every write assert they are off
 * the main thread, but the observe methods do not check this themselves.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;

import app.book.DownloadEntity;
import app.book.ImageEntity;

import androidx.room.util.CursorUtil;
import com.elritix.data.database.AppDatabase;

import io.reactivex.Flowable;

import java.util.ArrayList;

import androidx.room.util.DBUtil;

/**
 * Room-style access for the "download" table, scoped by user. Every write runs between
 * beginTransaction() and endTransaction() on the shared database, and setTransactionSuccessful() is
 * reached only when the write has not thrown.
 */
public final class DownloadDaoImpl implements DownloadDao {
    /**
     * Every method uses this database, and the three helpers are built on the same instance, so
     * their work joins the transactions opened here.
     */
    public final RoomDatabase database;
    /**
     * Used only by insert().
     */
    public final DownloadInsertAdapter insertAdapter;
    /**
     * Used only by setFlag(), which binds bookId and then userId to it.
     */
    public final DownloadDeleteStatement deleteStatement;
    /**
     * Used only by updateProgress(), which binds six values to it.
     */
    public final DownloadUpdateStatement updateStatement;

    /**
     * Takes an AppDatabase and stores it as a RoomDatabase. Each helper is created once here and
     * reused by every later call.
     */
    public DownloadDaoImpl(final AppDatabase database) {
        this.database = database;
        this.insertAdapter = new DownloadInsertAdapter(database);
        this.deleteStatement = new DownloadDeleteStatement(database);
        this.updateStatement = new DownloadUpdateStatement(database);
    }

    /**
     * Passes the entity to insertAdapter inside a transaction. If the insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the write back.
     */
    @Override
    public final void insert(final DownloadEntity entity) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes new progress values for one book of one user through the statement held by
     * updateStatement.
     */
    @Override
    public final void updateProgress(final int bookId, final int userId, final int downloadedChapterNum, final int chapterId, final long updateTime, final int downloadChapterNum) {
        database.assertNotMainThread();
        // The statement comes from updateStatement.acquire() and must be handed back through
        // updateStatement.release() once it is no longer used.
        final SupportSQLiteStatement _stmt = updateStatement.acquire();
        // Binding is positional, in the order downloadedChapterNum, chapterId, updateTime,
        // downloadChapterNum, bookId, userId. This differs from the parameter order and must match
        // the placeholder order of the statement's SQL, so reordering either side silently writes
        // values into the wrong columns. Each int is widened to long by bindLong.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, downloadedChapterNum);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chapterId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, downloadChapterNum);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, bookId);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, userId);
        // Binding happens before beginTransaction(), so only the execution itself sits inside the
        // bracketed section.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // release(_stmt) is in finally after endTransaction(), so the statement is handed back
            // even when executeUpdateDelete() throws.
            updateStatement.release(_stmt);
        }
    }

    /**
     * Binds bookId and then userId to a pooled RoomSQLiteQuery that has two argument slots. The
     * statement is not released here; it is passed, together with this dao, to
     * DownloadSingleQuery, which the Flowable runs.
     */
    @Override
    public final Flowable observeByBook(final int bookId, final int userId) {
        final String _sql = "select * from download where bookId=? and userId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        // The observed table list names only "download", so changes to other tables do not trigger
        // a new query.
        return RxRoom.createFlowable(database, new String[] { "download" }, new DownloadSingleQuery(this, _statement));
    }

    /**
     * Returns every row for userId, whatever its bookId, sorted by downloadState ascending. No
     * matching row gives an empty list.
     */
    @Override
    public final ArrayList<DownloadEntity> findByBook(final int userId) {
        final String _sql = "select * from download where userId=? order by downloadState";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        database.assertNotMainThread();
        // assertNotMainThread() is called before the cursor opens, matching the write paths.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
            final int _cursorIndexOfDownloadedChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedChapterNum");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfDownloadingChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadingChapterNum");
            final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            final int _cursorIndexOfHorz = CursorUtil.getColumnIndexOrThrow(_cursor, "horz");
            // The list is sized to the row count, and rows are added in the ORDER BY order.
            final ArrayList<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadEntity _item;
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final String _tmpBookName;
                // Text columns keep SQL NULL as Java null. Integer columns are read directly.
                if (_cursor.isNull(_cursorIndexOfBookName)) {
                    _tmpBookName = null;
                } else {
                    _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                }
                final String _tmpSubClassName;
                if (_cursor.isNull(_cursorIndexOfSubClassName)) {
                    _tmpSubClassName = null;
                } else {
                    _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
                }
                final int _tmpDownloadState;
                _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                final int _tmpDownloadedChapterNum;
                _tmpDownloadedChapterNum = _cursor.getInt(_cursorIndexOfDownloadedChapterNum);
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final int _tmpDownloadingChapterNum;
                _tmpDownloadingChapterNum = _cursor.getInt(_cursorIndexOfDownloadingChapterNum);
                final ImageEntity _tmpImage;
                // The image is null only when both vert and horz are NULL. Otherwise an
                // ImageEntity is built with the missing side set to null.
                if (_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz)) {
                    _tmpImage = null;
                } else {
                    final String _tmpVert;
                    if (_cursor.isNull(_cursorIndexOfVert)) {
                        _tmpVert = null;
                    } else {
                        _tmpVert = _cursor.getString(_cursorIndexOfVert);
                    }
                    final String _tmpHorz;
                    if (_cursor.isNull(_cursorIndexOfHorz)) {
                        _tmpHorz = null;
                    } else {
                        _tmpHorz = _cursor.getString(_cursorIndexOfHorz);
                    }
                    _tmpImage = new ImageEntity(_tmpVert, _tmpHorz);
                }
                // Constructor arguments are positional: userId, bookId, the two names, the image,
                // then the state, counters, chapter and time. A reorder that keeps the types
                // compatible compiles but fills the wrong fields.
                _item = new DownloadEntity(_tmpUserId,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpImage,_tmpDownloadState,_tmpDownloadedChapterNum,_tmpChapterId,_tmpUpdateTime,_tmpDownloadingChapterNum);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and release() is called on the statement in finally, so both
            // happen on an exception or an early return.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Binds bookId and then userId to the statement from deleteStatement and executes it inside a
     * transaction. The statement is handed back in finally after endTransaction, as in
     * updateProgress.
     */
    @Override
    public final void setFlag(final int bookId, final int userId) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, bookId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    /**
     * Rows for userId are ordered by downloadState descending, then by updateTime ascending within
     * equal states. For example, rows (state 1, time 5), (state 2, time 9) and (state 2, time 3)
     * come out as (2, 3), (2, 9), (1, 5). The statement is passed to DownloadListQuery and not
     * released here.
     */
    @Override
    public final Flowable observeAll(final int userId) {
        final String _sql = "select * from download where userId=? order by downloadState desc, updateTime";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        return RxRoom.createFlowable(database, new String[] { "download" }, new DownloadListQuery(this, _statement));
    }

    /**
     * Runs the same query as observeByBook, but blocking and only once.
     */
    @Override
    public final DownloadEntity findOne(final int bookId, final int userId) {
        final String _sql = "select * from download where bookId=? and userId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
            final int _cursorIndexOfDownloadedChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedChapterNum");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfDownloadingChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadingChapterNum");
            final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            final int _cursorIndexOfHorz = CursorUtil.getColumnIndexOrThrow(_cursor, "horz");
            final DownloadEntity _result;
            // moveToFirst reads only the first matching row, so any further matches are ignored.
            if(_cursor.moveToFirst()) {
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final String _tmpBookName;
                if (_cursor.isNull(_cursorIndexOfBookName)) {
                    _tmpBookName = null;
                } else {
                    _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                }
                final String _tmpSubClassName;
                if (_cursor.isNull(_cursorIndexOfSubClassName)) {
                    _tmpSubClassName = null;
                } else {
                    _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
                }
                final int _tmpDownloadState;
                _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                final int _tmpDownloadedChapterNum;
                _tmpDownloadedChapterNum = _cursor.getInt(_cursorIndexOfDownloadedChapterNum);
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final int _tmpDownloadingChapterNum;
                _tmpDownloadingChapterNum = _cursor.getInt(_cursorIndexOfDownloadingChapterNum);
                final ImageEntity _tmpImage;
                if (_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz)) {
                    _tmpImage = null;
                } else {
                    final String _tmpVert;
                    if (_cursor.isNull(_cursorIndexOfVert)) {
                        _tmpVert = null;
                    } else {
                        _tmpVert = _cursor.getString(_cursorIndexOfVert);
                    }
                    final String _tmpHorz;
                    if (_cursor.isNull(_cursorIndexOfHorz)) {
                        _tmpHorz = null;
                    } else {
                        _tmpHorz = _cursor.getString(_cursorIndexOfHorz);
                    }
                    _tmpImage = new ImageEntity(_tmpVert, _tmpHorz);
                }
                _result = new DownloadEntity(_tmpUserId,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpImage,_tmpDownloadState,_tmpDownloadedChapterNum,_tmpChapterId,_tmpUpdateTime,_tmpDownloadingChapterNum);
            } else {
                // If no row matches bookId and userId, the method returns null rather than
                // throwing.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
