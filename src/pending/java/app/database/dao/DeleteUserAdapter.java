package app.database.dao;

import androidx.room.g_2;

import app.book.User;

import com.elritix.data.database.AppDatabase;

import z0.f_2;

/**
 * Deletes a user by uid only; the other fields of the passed object are ignored.
 */
public final class DeleteUserAdapter extends g_2 {
    public DeleteUserAdapter(AppDatabase __db) {
        super(__db, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `user` WHERE `uid` = ?";
    }

    @Override
    public final void e(f_2 statement, Object value) {
        statement.K(1, ((User) value).uid);
    }
}
