/*
 * Maps the entire column of the first row returned by SubscribeDaoImpl.observeRange's query to a
 * Boolean on each RxRoom run. The query stays bound between runs and is released in finalize.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class IsSubscribedCallable implements Callable<Boolean> {
    public final SubscribeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public IsSubscribedCallable(final SubscribeDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Boolean call() throws Exception {
        // Stays null when there is no row or the column is NULL
        Boolean _result = null;
        final Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Only the first row counts; any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                if (_tmp != null) {
                    // A non-zero value means true, so 1 gives true and 0 gives false.
                    _result = _tmp != 0;
                }
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        query.release();
    }
}
