/*
 * Binds a UserEntity into the twenty placeholders of an INSERT OR REPLACE on the user table,
 * numbered from 1 in the order of the column list. Room's insertion adapter compiles the statement
 * once and calls bind for each user it saves. A user that conflicts with a stored row on a unique
 * key therefore overwrites that row in full.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;

import app.book.UserEntity;

import com.elritix.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserInsertAdapter extends EntityInsertionAdapter {
    public UserInsertAdapter(AppDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Several SQL column names, such as email_verify, dedicated_premium and user_identity,
        // differ from the getters, so the mapping in bind is by position and must keep this column
        // order.
        return "INSERT OR REPLACE INTO `user` (`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`,`token`,`lastLoginTime`,`followAuthorNumber`,`user_identity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        UserEntity user = (UserEntity) value;
        statement.bindLong(1, user.getUid());
        String nick = user.getNick();
        // nick, avatar, mobile, email and token each bind SQL NULL when absent, and because the
        // row is replaced, a missing value clears the stored one rather than keeping it.
        if (nick == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, nick);
        }
        String avatar = user.getAvatar();
        if (avatar == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, avatar);
        }
        String mobile = user.getMobile();
        if (mobile == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, mobile);
        }
        String email = user.getEmail();
        if (email == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, email);
        }
        statement.bindLong(6, user.getEmailVerify());
        statement.bindLong(7, user.getRegTime());
        statement.bindLong(8, user.getVipLevel());
        statement.bindLong(9, user.getVipTime());
        statement.bindLong(10, user.getVipExpiredTime());
        statement.bindLong(11, user.getCoin());
        statement.bindLong(12, user.getPremium());
        statement.bindLong(13, user.getDedicatedPremium());
        // checkedIn and vipState are stored as 1 or 0.
        statement.bindLong(14, (long) (user.getCheckedIn() ? 1 : 0));
        statement.bindLong(15, (long) (user.getVipState() ? 1 : 0));
        statement.bindLong(16, user.getLastLoginType());
        String token = user.getToken();
        if (token == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, token);
        }
        Long lastLoginTime = user.getLastLoginTime();
        // lastLoginTime is a boxed Long and, unlike the other numbers, may be null; it then binds
        // SQL NULL, where unboxing a null would throw.
        if (lastLoginTime == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, lastLoginTime);
        }
        statement.bindLong(19, user.getFollowAuthorNumber());
        statement.bindLong(20, user.getUserIdentity());
    }
}
