/*
 * Rewrites one existing PopupActEntity row, found by its id, with all twelve field values of the
 * given entity. Room's deletion-or-update adapter binds the entity through bind and runs this
 * statement; under OR ABORT a constraint violation makes the statement fail.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import app.book.PopupActEntity;

import com.elritix.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PopupActUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public PopupActUpdateAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The same id fills both SET id and WHERE id, so the matched row keeps its id; an entity
        // whose id has no row changes nothing.
        return "UPDATE OR ABORT `PopupActEntity` SET `id` = ?,`popPosition` = ?,`title` = ?,`desc` = ?,`image` = ?,`url` = ?,`startTime` = ?,`endTime` = ?,`icon` = ?,`cancelRectF` = ?,`confirmRectF` = ?,`displayTime` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        PopupActEntity act = (PopupActEntity) obj;
        statement.bindLong(1, act.getId());
        statement.bindLong(2, act.getPopPosition());
        // The first twelve placeholders take the same values in the same order as in the insert
        // adapter, with NULL bound for null text.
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
        // The thirteenth placeholder is the WHERE key and repeats the id; an entity with id 4
        // rewrites the row whose id is 4 and leaves its id at 4.
        statement.bindLong(13, act.getId());
    }
}
