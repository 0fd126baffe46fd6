/*
 * Inserts one PopupActEntity into the PopupActEntity table, binding its twelve fields to the
 * placeholders in column order. Under OR ABORT a constraint violation makes the statement fail and
 * undoes it, rather than replacing an existing row.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;

import app.book.PopupActEntity;

import com.elritix.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PopupActInsertAdapter extends EntityInsertionAdapter {
    public PopupActInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // id is bound as given with no nullif, so an id of 0 is written as 0.
        return "INSERT OR ABORT INTO `PopupActEntity` (`id`,`popPosition`,`title`,`desc`,`image`,`url`,`startTime`,`endTime`,`icon`,`cancelRectF`,`confirmRectF`,`displayTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        PopupActEntity act = (PopupActEntity) obj;
        statement.bindLong(1, act.getId());
        statement.bindLong(2, act.getPopPosition());
        // bindString does not accept null, so each of the seven text fields binds NULL when it is
        // null.
        if (act.getTitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, act.getTitle());
        }
        if (act.getDesc() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, act.getDesc());
        }
        if (act.getImage() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, act.getImage());
        }
        if (act.getUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, act.getUrl());
        }
        // startTime, endTime and displayTime are bound as longs and have no null path, unlike the
        // text fields.
        statement.bindLong(7, act.getStartTime());
        statement.bindLong(8, act.getEndTime());
        if (act.getIcon() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, act.getIcon());
        }
        if (act.getCancelRectF() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, act.getCancelRectF());
        }
        if (act.getConfirmRectF() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, act.getConfirmRectF());
        }
        statement.bindLong(12, act.getDisplayTime());
    }
}
