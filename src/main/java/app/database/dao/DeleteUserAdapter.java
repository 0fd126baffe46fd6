/*
 * Deletes user rows by uid: Room's deletion adapter compiles createQuery once and calls bind for
 * each entity, so only the entity's uid picks the row, its other fields are ignored, and a uid
 * with no stored row deletes nothing.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import app.book.UserEntity;

import com.elritix.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteUserAdapter extends EntityDeletionOrUpdateAdapter {
    public DeleteUserAdapter(AppDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `user` WHERE `uid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        statement.bindLong(1, ((UserEntity) value).getUid());
    }
}
