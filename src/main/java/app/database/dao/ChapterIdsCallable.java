/*
 * Reads the first column of every row from SubscribeDaoImpl.observeByType's query, the chapterId
 * values, into an int array in cursor order. For example, three rows holding 4, 9 and 12 give [4,
 * 9, 12], and no rows give an empty array. The query is kept for repeated RxRoom runs and released
 * in finalize.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class ChapterIdsCallable implements Callable<int[]> {
    public final SubscribeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ChapterIdsCallable(final SubscribeDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public int[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            final int[] _result = new int[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                _result[_index] = _cursor.getInt(0);
                _index ++;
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
