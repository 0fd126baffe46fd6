package app.database.dao;

import androidx.room.g_2;

import app.book.PopupAct;

import com.elritix.data.database.AppDatabase;

import sqlite.WritableStatement;

/**
 * OR ABORT makes an insert with an id that already exists fail instead of replacing the row.
 */
public final class PopupActInsertAdapter extends g_2 {
    public PopupActInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `PopupActEntity` (`id`,`popPosition`,`title`,`desc`,`image`,`url`,`startTime`,`endTime`,`icon`,`cancelRectF`,`confirmRectF`,`displayTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Bind indices follow the column order in the SQL text, 1 to 12.
     */
    @Override
    public final void e(WritableStatement statement, Object obj) {
        PopupAct act = (PopupAct) obj;
        statement.bindLong(1, act.id);
        statement.bindLong(2, act.popPosition);
        // The text columns are bound as NULL when the field is null. The numeric fields are always
        // bound as longs.
        if (act.title == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, act.title);
        }
        if (act.desc == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, act.desc);
        }
        if (act.image == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, act.image);
        }
        if (act.url == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, act.url);
        }
        statement.bindLong(7, act.startTime);
        statement.bindLong(8, act.endTime);
        if (act.icon == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, act.icon);
        }
        if (act.cancelRectF == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, act.cancelRectF);
        }
        if (act.confirmRectF == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, act.confirmRectF);
        }
        // displayTime is the twelfth and last placeholder. Adding a column needs a matching ? in
        // the SQL text.
        statement.bindLong(12, act.displayTime);
    }
}
