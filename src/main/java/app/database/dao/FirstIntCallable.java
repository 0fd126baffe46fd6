/*
 * Runs a prepared Room query against the DAO's database and returns the first column of the first
 * row as an Integer. It returns null when there is no row or when that value is NULL. The cursor
 * is closed on every path, but call() never releases the query, so the same instance can be called
 * again.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class FirstIntCallable implements Callable<Integer> {
    public final BookShelfDaoImpl2 dao;
    public final RoomSQLiteQuery statement;

    public FirstIntCallable(BookShelfDaoImpl2 bookShelfDaoImpl, RoomSQLiteQuery statement) {
        this.dao = bookShelfDaoImpl;
        this.statement = statement;
    }

    @Override
    public final Integer call() throws Exception {
        Integer result = null;
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = Integer.valueOf(cursor.getInt(0));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    // The query is released only when this callable is garbage collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
