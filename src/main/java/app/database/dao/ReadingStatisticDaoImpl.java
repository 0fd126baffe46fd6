/*
 * Stores per-user, per-date reading time records in `reading_statistic`. Whole entities are
 * inserted and updated through adapters, rows are deleted by userId and date through a reusable
 * statement, and one record is read back by the same key. All four methods assert they are off the
 * main thread before touching the database.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.book.ReadingStatisticEntity;

import androidx.room.util.CursorUtil;
import com.elritix.data.database.AppDatabase;

import androidx.room.util.DBUtil;

/**
 * DAO for the `reading_statistic` table. Rows are keyed by userId and date, and every write
 * follows the same assertNotMainThread(), beginTransaction(),
 * setTransactionSuccessful()-on-success, endTransaction()-in-finally pattern.
 */
public final class ReadingStatisticDaoImpl implements LabelDao {
    public final RoomDatabase database;
    public final ReadingStatisticInsertAdapter insertAdapter;
    public final ReadingStatisticUpdateAdapter updateAdapter;
    /**
     * Used only by removeByKey(), which binds date and then userId to it.
     */
    public final ReadingStatisticResetStatement deleteStatement;

    public ReadingStatisticDaoImpl(final AppDatabase database) {
        this.database = database;
        this.insertAdapter = new ReadingStatisticInsertAdapter(database);
        this.updateAdapter = new ReadingStatisticUpdateAdapter(database);
        this.deleteStatement = new ReadingStatisticResetStatement(database);
    }

    @Override
    public final void insert(final ReadingStatisticEntity book) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(book);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Passes the entity to updateAdapter.handle inside a transaction. If that throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the change back.
     */
    @Override
    public final void update(final ReadingStatisticEntity m) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            updateAdapter.handle(m);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void removeByKey(final int userId, final int date) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // date is bound first and userId second, the reverse of the parameter order. Binding is
        // positional, so this order has to match the statement's placeholders.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, date);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to deleteStatement in finally, after endTransaction(), even
            // when executeUpdateDelete() fails.
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public final ReadingStatisticEntity findOne(final int userId, final int date) {
        // The pooled query has two argument slots, filled with date first and userId second to
        // match "date=? and userId=?".
        final String _sql = "select * from `reading_statistic` where date=? and userId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTotalTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeSeconds");
            final int _cursorIndexOfPendingTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingTimeSeconds");
            final ReadingStatisticEntity _result;
            // Only the first row is mapped, and all four columns are read as ints. If no row
            // exists for this userId and date, the method returns null.
            if(_cursor.moveToFirst()) {
                final int _tmpDate;
                _tmpDate = _cursor.getInt(_cursorIndexOfDate);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpTotalTimeSeconds;
                _tmpTotalTimeSeconds = _cursor.getInt(_cursorIndexOfTotalTimeSeconds);
                final int _tmpPendingTimeSeconds;
                _tmpPendingTimeSeconds = _cursor.getInt(_cursorIndexOfPendingTimeSeconds);
                // The constructor takes date before userId, the reverse of the order in findOne's
                // parameters.
                _result = new ReadingStatisticEntity(_tmpDate,_tmpUserId,_tmpTotalTimeSeconds,_tmpPendingTimeSeconds);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
