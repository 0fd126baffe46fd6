package app.database.dao;

import androidx.room.g_2;

import com.elritix.data.database.AppDatabase;

import app.book.User;
import z0.f_2;

/**
 * The adapter updates a user row by uid, and the same uid is bound again as the WHERE argument.
 */
public final class UserUpdate extends g_2 {
    public UserUpdate(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    @Override
    public final String c() {
        // With OR ABORT, a constraint violation aborts only this statement and undoes its changes;
        // nothing happens when no row has this uid.
        return "UPDATE OR ABORT `user` SET `uid` = ?,`nick` = ?,`avatar` = ?,`mobile` = ?,`email` = ?,`email_verify` = ?,`regTime` = ?,`vipLevel` = ?,`vipTime` = ?,`vipExpiredTime` = ?,`coin` = ?,`premium` = ?,`dedicated_premium` = ?,`checkedIn` = ?,`vipState` = ?,`lastLoginType` = ?,`token` = ?,`lastLoginTime` = ?,`followAuthorNumber` = ?,`user_identity` = ? WHERE `uid` = ?";
    }

    @Override
    public final void e(f_2 writableStatement, Object entity) {
        User user = (User) entity;
        writableStatement.K(1, user.uid);
        if (user.nick == null) {
            writableStatement.m0(2);
        } else {
            writableStatement.s(2, user.nick);
        }
        if (user.avatar == null) {
            writableStatement.m0(3);
        } else {
            writableStatement.s(3, user.avatar);
        }
        if (user.mobile == null) {
            writableStatement.m0(4);
        } else {
            writableStatement.s(4, user.mobile);
        }
        if (user.email == null) {
            writableStatement.m0(5);
        } else {
            writableStatement.s(5, user.email);
        }
        writableStatement.K(6, user.emailVerify);
        writableStatement.K(7, user.regTime);
        writableStatement.K(8, user.vipLevel);
        writableStatement.K(9, user.vipTime);
        writableStatement.K(10, user.vipExpiredTime);
        writableStatement.K(11, user.coin);
        writableStatement.K(12, user.premium);
        writableStatement.K(13, user.dedicatedPremium);
        // Booleans are stored as 1 or 0 in integer columns.
        writableStatement.K(14, (long) (user.checkedIn ? 1 : 0));
        writableStatement.K(15, (long) (user.vipState ? 1 : 0));
        writableStatement.K(16, user.lastLoginType);
        if (user.token == null) {
            writableStatement.m0(17);
        } else {
            writableStatement.s(17, user.token);
        }
        // lastLoginTime is a boxed Long, so when it is null the column gets SQL NULL and not 0.
        if (user.lastLoginTime == null) {
            writableStatement.m0(18);
        } else {
            writableStatement.K(18, user.lastLoginTime.longValue());
        }
        writableStatement.K(19, user.followAuthorNumber);
        writableStatement.K(20, user.userIdentity);
        // Parameter 21 fills WHERE `uid` = ?, so a change to uid cannot be made through this
        // adapter.
        writableStatement.K(21, user.uid);
    }
}
