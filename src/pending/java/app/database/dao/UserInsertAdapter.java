package app.database.dao;

import androidx.room.g_2;

import app.book.User;

import com.elritix.data.database.AppDatabase;

import z0.f_2;

/**
 * Writes a full user row by uid with INSERT OR REPLACE, so unsent fields are overwritten as well.
 */
public final class UserInsertAdapter extends g_2 {
    public UserInsertAdapter(AppDatabase __db) {
        super(__db, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `user` (`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`,`token`,`lastLoginTime`,`followAuthorNumber`,`user_identity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object value) {
        User user = (User) value;
        // uid is slot 1; the remaining 19 slots must follow the column list in order.
        statement.K(1, user.uid);
        String nick = user.nick;
        if (nick == null) {
            statement.m0(2);
        } else {
            statement.s(2, nick);
        }
        String avatar = user.avatar;
        if (avatar == null) {
            statement.m0(3);
        } else {
            statement.s(3, avatar);
        }
        String mobile = user.mobile;
        if (mobile == null) {
            statement.m0(4);
        } else {
            statement.s(4, mobile);
        }
        String email = user.email;
        if (email == null) {
            statement.m0(5);
        } else {
            statement.s(5, email);
        }
        statement.K(6, user.emailVerify);
        statement.K(7, user.regTime);
        statement.K(8, user.vipLevel);
        statement.K(9, user.vipTime);
        statement.K(10, user.vipExpiredTime);
        statement.K(11, user.coin);
        statement.K(12, user.premium);
        statement.K(13, user.dedicatedPremium);
        // The checkedIn and vipState booleans are stored as 1 or 0.
        statement.K(14, (long) (user.checkedIn ? 1 : 0));
        statement.K(15, (long) (user.vipState ? 1 : 0));
        statement.K(16, user.lastLoginType);
        String token = user.token;
        if (token == null) {
            statement.m0(17);
        } else {
            statement.s(17, token);
        }
        // lastLoginTime is nullable and stored as NULL when missing, unlike the other times, which
        // are always bound.
        Long lastLoginTime = user.lastLoginTime;
        if (lastLoginTime == null) {
            statement.m0(18);
        } else {
            statement.K(18, lastLoginTime);
        }
        statement.K(19, user.followAuthorNumber);
        // userIdentity fills the last of the 20 slots and maps to `user_identity`.
        statement.K(20, user.userIdentity);
    }
}
