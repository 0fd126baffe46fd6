/*
 * Maps every row of a bound user query to a UserEntity and returns them in cursor order, giving an
 * empty list when no row matches. Each call opens its own cursor and closes it in finally, while
 * the query survives between calls and is released in finalize, so the callable can be invoked
 * repeatedly. Column handling matches UserFirstCallable field for field, except that this loops
 * over all rows instead of reading only the first.
 */
package app.database.dao;

import android.database.Cursor;

import app.book.UserEntity;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

/**
 * Maps every row of the bound user query to a UserEntity, for use in an observable query.
 */
public final class UserListCallable implements Callable {
    public final UserDao owner;
    /**
     * Kept for the whole life of this object; call must not release it because every later call
     * reuses the same bound query.
     */
    public final RoomSQLiteQuery statement;

    public UserListCallable(UserDao usedao, RoomSQLiteQuery sqlquery) {
        this.owner = usedao;
        this.statement = sqlquery;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList list;
        // Reads outside any transaction; whichever thread invokes call runs the query.
        Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);

        try {
            // Indexes resolve once per call, before the loop, so each row costs only positional
            // reads; a missing column throws before the list is built.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int nickIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nick");
            int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int mobileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int emailVerifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email_verify");
            int regTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regTime");
            int vipLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipLevel");
            int vipTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipTime");
            int vipExpiredTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipExpiredTime");
            int coinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coin");
            int premiumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
            int dedicatedPremiumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dedicated_premium");
            int checkedInIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkedIn");
            int vipStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipState");
            int lastLoginTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginType");
            int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
            int lastLoginTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginTime");
            int followAuthorNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followAuthorNumber");
            int userIdentityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_identity");
            // Capacity equals the row count, so the list never grows while filling.
            list = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                int uid = cursor.getInt(uidIndex);
                String nick;
                // nick, avatar, mobile, email and later token keep a stored NULL as null, so the
                // entity can tell a missing value from stored text.
                if (cursor.isNull(nickIndex)) {
                    nick = null;
                } else {
                    nick = cursor.getString(nickIndex);
                }

                String avatar;
                if (cursor.isNull(avatarIndex)) {
                    avatar = null;
                } else {
                    avatar = cursor.getString(avatarIndex);
                }

                String mobile;
                if (cursor.isNull(mobileIndex)) {
                    mobile = null;
                } else {
                    mobile = cursor.getString(mobileIndex);
                }

                String email;
                if (cursor.isNull(emailIndex)) {
                    email = null;
                } else {
                    email = cursor.getString(emailIndex);
                }

                // emailVerify stays a raw int; only checkedIn and vipState are turned into
                // booleans below.
                int emailVerify = cursor.getInt(emailVerifyIndex);
                long regTime = cursor.getLong(regTimeIndex);
                int vipLevel = cursor.getInt(vipLevelIndex);
                long vipTime = cursor.getLong(vipTimeIndex);
                long vipExpiredTime = cursor.getLong(vipExpiredTimeIndex);
                int coin = cursor.getInt(coinIndex);
                int premium = cursor.getInt(premiumIndex);
                int dedicatedPremium = cursor.getInt(dedicatedPremiumIndex);
                boolean checkedIn;
                // Nonzero means true: a stored 1 or 5 gives true, only 0 gives false.
                if (cursor.getInt(checkedInIndex) != 0) {
                    checkedIn = true;
                } else {
                    checkedIn = false;
                }

                boolean vipState;
                if (cursor.getInt(vipStateIndex) != 0) {
                    vipState = true;
                } else {
                    vipState = false;
                }

                int lastLoginType = cursor.getInt(lastLoginTypeIndex);
                String token;
                if (cursor.isNull(tokenIndex)) {
                    token = null;
                } else {
                    token = cursor.getString(tokenIndex);
                }

                // The one numeric field read as a nullable Long; a stored NULL stays null rather
                // than becoming 0.
                Long lastLoginTime;
                if (cursor.isNull(lastLoginTimeIndex)) {
                    lastLoginTime = null;
                } else {
                    lastLoginTime = cursor.getLong(lastLoginTimeIndex);
                }

                // The argument order must match the UserEntity constructor: followAuthorNumber and
                // user_identity come last.
                UserEntity user = new UserEntity(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, cursor.getInt(followAuthorNumberIndex), cursor.getInt(userIdentityIndex));
                // Entities are appended in cursor order, so the order the query sets, if any, is
                // kept in the list.
                list.add(user);
            }
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Deferred to garbage collection because the same bound query must stay valid for every later
     * call; releasing it sooner would return it to Room's pool while still in use.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
