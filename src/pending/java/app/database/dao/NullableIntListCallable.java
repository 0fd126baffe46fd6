package app.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.y_2;

import kotlin.reflect.p_2;

/**
 * Reads column 0 of each row as a nullable Integer.
 */
public final class NullableIntListCallable implements Callable {
    public final UserDao owner;
    public final y_2 statement;

    public NullableIntListCallable(UserDao usedao, y_2 sqlquery) {
        this.owner = usedao;
        this.statement = sqlquery;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList list;
        Cursor cursor = p_2.G(this.owner.database, this.statement, false);

        try {
            // An empty result gives an empty list.
            list = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                Integer value;
                // A NULL value is kept as a null entry instead of being read as 0, so the list can
                // hold nulls.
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

    /**
     * The query is released only when this callable is finalized.
     */
    @Override
    public final void finalize() {
        this.statement.l();
    }
}
