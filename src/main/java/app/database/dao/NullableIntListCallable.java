/*
 * Reads the first column of every row of a bound query into a list of Integer, keeping SQL NULL as
 * a null element rather than 0. A cursor is opened and closed on each call, and the query is
 * released only in finalize, so the callable can be run again.
 */
package app.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

public final class NullableIntListCallable implements Callable {
    public final UserDao owner;
    public final RoomSQLiteQuery statement;

    public NullableIntListCallable(UserDao usedao, RoomSQLiteQuery sqlquery) {
        this.owner = usedao;
        this.statement = sqlquery;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList list;
        Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);

        try {
            list = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                Integer value;
                // isNull must come first because getInt returns a primitive and cannot report a
                // missing value.
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = Integer.valueOf(cursor.getInt(0));
                }

                list.add(value);
            }
        } finally {
            cursor.close();
        }

        return list;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
