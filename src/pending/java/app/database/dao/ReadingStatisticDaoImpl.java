package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.y_2;

import app.book.ReadingStatistic;

import com.google.android.play.core.assetpacks.x0_2;
import com.elritix.data.database.AppDatabase;

import kotlin.reflect.p_2;

/**
 * DAO for the `reading_statistic` table. Rows are keyed by userId and date, and every write
 * follows the same b(), c(), r()-on-success, m()-in-finally pattern.
 */
public final class ReadingStatisticDaoImpl implements LabelDao {
    public final RoomDatabase database;
    public final ReadingStatisticInsertAdapter insertAdapter;
    public final ReadingStatisticUpdateAdapter updateAdapter;
    public final ReadingStatisticDeleteStatement deleteStatement;

    public ReadingStatisticDaoImpl(final AppDatabase database) {
        this.database = database;
        this.insertAdapter = new ReadingStatisticInsertAdapter(database);
        this.updateAdapter = new ReadingStatisticUpdateAdapter(database);
        this.deleteStatement = new ReadingStatisticDeleteStatement(database);
    }

    @Override
    public final void insert(final ReadingStatistic book) {
        database.b();
        database.c();
        try {
            insertAdapter.insert(book);
            database.r();
        } finally {
            database.m();
        }
    }

    @Override
    public final void update(final ReadingStatistic m) {
        database.b();
        database.c();
        try {
            updateAdapter.handle(m);
            database.r();
        } finally {
            database.m();
        }
    }

    @Override
    public final void removeByKey(final int userId, final int date) {
        database.b();
        final z0.f_2 _stmt = deleteStatement.a();
        int _argIndex = 1;
        _stmt.K(_argIndex, date);
        _argIndex = 2;
        _stmt.K(_argIndex, userId);
        database.c();
        try {
            _stmt.u();
            database.r();
        } finally {
            database.m();
            // The statement goes back to deleteStatement in finally, after m(), even when u()
            // fails.
            deleteStatement.d(_stmt);
        }
    }

    @Override
    public final ReadingStatistic findOne(final int userId, final int date) {
        final String _sql = "select * from `reading_statistic` where date=? and userId=?";
        final y_2 _statement = y_2.h(2, _sql);
        int _argIndex = 1;
        _statement.K(_argIndex, date);
        _argIndex = 2;
        _statement.K(_argIndex, userId);
        database.b();
        final Cursor _cursor = p_2.G(database, _statement, false);
        try {
            final int _cursorIndexOfDate = x0_2.p(_cursor, "date");
            final int _cursorIndexOfUserId = x0_2.p(_cursor, "userId");
            final int _cursorIndexOfTotalTimeSeconds = x0_2.p(_cursor, "totalTimeSeconds");
            final int _cursorIndexOfPendingTimeSeconds = x0_2.p(_cursor, "pendingTimeSeconds");
            final ReadingStatistic _result;
            // An empty cursor yields null rather than a zeroed statistic.
            if(_cursor.moveToFirst()) {
                final int _tmpDate;
                _tmpDate = _cursor.getInt(_cursorIndexOfDate);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpTotalTimeSeconds;
                _tmpTotalTimeSeconds = _cursor.getInt(_cursorIndexOfTotalTimeSeconds);
                final int _tmpPendingTimeSeconds;
                _tmpPendingTimeSeconds = _cursor.getInt(_cursorIndexOfPendingTimeSeconds);
                _result = new ReadingStatistic(_tmpDate,_tmpUserId,_tmpTotalTimeSeconds,_tmpPendingTimeSeconds);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }
}
