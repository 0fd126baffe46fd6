package app.database.dao;

import androidx.room.g_2;

import app.book.PopupAct;

import com.elritix.data.database.AppDatabase;

import sqlite.WritableStatement;

/**
 * Update adapter keyed on id. OR ABORT makes a constraint clash fail the statement.
 */
public final class PopupActUpdateAdapter extends g_2 {
    public PopupActUpdateAdapter(AppDatabase database) {
        super(database, 0);
    }

    @Override
    public final String c() {
        // id appears twice: once in SET and once in WHERE as placeholder 13.
        return "UPDATE OR ABORT `PopupActEntity` SET `id` = ?,`popPosition` = ?,`title` = ?,`desc` = ?,`image` = ?,`url` = ?,`startTime` = ?,`endTime` = ?,`icon` = ?,`cancelRectF` = ?,`confirmRectF` = ?,`displayTime` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(WritableStatement statement, Object obj) {
        PopupAct act = (PopupAct) obj;
        // Binds follow the SQL order. The id is bound again at 13 for the WHERE clause.
        statement.bindLong(1, act.id);
        statement.bindLong(2, act.popPosition);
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
        // The time fields are bound as longs with no null check, so they are never NULL.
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
        statement.bindLong(12, act.displayTime);
        // This must equal the id bound at position 1, or the row's key would change.
        statement.bindLong(13, act.id);
    }
}
