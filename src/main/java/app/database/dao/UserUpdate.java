/*
 * Room update adapter that rewrites every listed column of the user row whose uid matches the
 * entity's uid. bind copies the UserEntity into positions 1 to 20 in SET order, then binds uid
 * again at 21 for the WHERE clause. Nullable strings and the boxed lastLoginTime become NULL, and
 * the two booleans are stored as 1 or 0. On a constraint conflict, UPDATE OR ABORT stops the
 * statement and undoes its changes.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.elritix.data.database.AppDatabase;

import app.book.UserEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserUpdate extends EntityDeletionOrUpdateAdapter {
    public UserUpdate(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `user` SET `uid` = ?,`nick` = ?,`avatar` = ?,`mobile` = ?,`email` = ?,`email_verify` = ?,`regTime` = ?,`vipLevel` = ?,`vipTime` = ?,`vipExpiredTime` = ?,`coin` = ?,`premium` = ?,`dedicated_premium` = ?,`checkedIn` = ?,`vipState` = ?,`lastLoginType` = ?,`token` = ?,`lastLoginTime` = ?,`followAuthorNumber` = ?,`user_identity` = ? WHERE `uid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement writableStatement, Object entity) {
        // Anything other than a UserEntity fails here with a ClassCastException before any value
        // is bound.
        UserEntity user = (UserEntity) entity;
        writableStatement.bindLong(1, user.getUid());
        if (user.getNick() == null) {
            writableStatement.bindNull(2);
        } else {
            writableStatement.bindString(2, user.getNick());
        }
        if (user.getAvatar() == null) {
            writableStatement.bindNull(3);
        } else {
            writableStatement.bindString(3, user.getAvatar());
        }
        if (user.getMobile() == null) {
            writableStatement.bindNull(4);
        } else {
            writableStatement.bindString(4, user.getMobile());
        }
        if (user.getEmail() == null) {
            writableStatement.bindNull(5);
        } else {
            writableStatement.bindString(5, user.getEmail());
        }
        writableStatement.bindLong(6, user.getEmailVerify());
        writableStatement.bindLong(7, user.getRegTime());
        writableStatement.bindLong(8, user.getVipLevel());
        writableStatement.bindLong(9, user.getVipTime());
        writableStatement.bindLong(10, user.getVipExpiredTime());
        writableStatement.bindLong(11, user.getCoin());
        writableStatement.bindLong(12, user.getPremium());
        writableStatement.bindLong(13, user.getDedicatedPremium());
        writableStatement.bindLong(14, (long) (user.getCheckedIn() ? 1 : 0));
        writableStatement.bindLong(15, (long) (user.getVipState() ? 1 : 0));
        writableStatement.bindLong(16, user.getLastLoginType());
        if (user.getToken() == null) {
            writableStatement.bindNull(17);
        } else {
            writableStatement.bindString(17, user.getToken());
        }
        // lastLoginTime is boxed, so a missing time is stored as NULL rather than 0.
        if (user.getLastLoginTime() == null) {
            writableStatement.bindNull(18);
        } else {
            writableStatement.bindLong(18, user.getLastLoginTime().longValue());
        }
        writableStatement.bindLong(19, user.getFollowAuthorNumber());
        writableStatement.bindLong(20, user.getUserIdentity());
        // This uid is the WHERE key. If no row has it, the update changes nothing and raises no
        // error.
        writableStatement.bindLong(21, user.getUid());
    }
}
