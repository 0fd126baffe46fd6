package app.database.dao;

import android.database.Cursor;

import app.book.User;

import com.google.android.play.core.assetpacks.x0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.y_2;

import kotlin.reflect.p_2;

/**
 * Maps every row of the bound user query to a User, for use in an observable query.
 */
public final class UserListCallable implements Callable {
    public final UserDao owner;
    public final y_2 statement;

    public UserListCallable(UserDao usedao, y_2 sqlquery) {
        this.owner = usedao;
        this.statement = sqlquery;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList list;
        // The cursor is opened without a transaction and is always closed in the finally block.
        Cursor cursor = p_2.G(this.owner.database, this.statement, false);

        try {
            // Columns are resolved by name, so the same callable works for any select that returns
            // these columns.
            int uidIndex = x0_2.p(cursor, "uid");
            int nickIndex = x0_2.p(cursor, "nick");
            int avatarIndex = x0_2.p(cursor, "avatar");
            int mobileIndex = x0_2.p(cursor, "mobile");
            int emailIndex = x0_2.p(cursor, "email");
            int emailVerifyIndex = x0_2.p(cursor, "email_verify");
            int regTimeIndex = x0_2.p(cursor, "regTime");
            int vipLevelIndex = x0_2.p(cursor, "vipLevel");
            int vipTimeIndex = x0_2.p(cursor, "vipTime");
            int vipExpiredTimeIndex = x0_2.p(cursor, "vipExpiredTime");
            int coinIndex = x0_2.p(cursor, "coin");
            int premiumIndex = x0_2.p(cursor, "premium");
            int dedicatedPremiumIndex = x0_2.p(cursor, "dedicated_premium");
            int checkedInIndex = x0_2.p(cursor, "checkedIn");
            int vipStateIndex = x0_2.p(cursor, "vipState");
            int lastLoginTypeIndex = x0_2.p(cursor, "lastLoginType");
            int tokenIndex = x0_2.p(cursor, "token");
            int lastLoginTimeIndex = x0_2.p(cursor, "lastLoginTime");
            int followAuthorNumberIndex = x0_2.p(cursor, "followAuthorNumber");
            int userIdentityIndex = x0_2.p(cursor, "user_identity");
            // An empty result gives an empty list, not null.
            list = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                int uid = cursor.getInt(uidIndex);
                String nick;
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

                int emailVerify = cursor.getInt(emailVerifyIndex);
                long regTime = cursor.getLong(regTimeIndex);
                int vipLevel = cursor.getInt(vipLevelIndex);
                long vipTime = cursor.getLong(vipTimeIndex);
                long vipExpiredTime = cursor.getLong(vipExpiredTimeIndex);
                int coin = cursor.getInt(coinIndex);
                int premium = cursor.getInt(premiumIndex);
                int dedicatedPremium = cursor.getInt(dedicatedPremiumIndex);
                boolean checkedIn;
                // checkedIn and vipState are stored as integers. Any nonzero value reads as true.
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

                // lastLoginTime stays a boxed Long, so a NULL column is kept as null instead of
                // turning into 0.
                Long lastLoginTime;
                if (cursor.isNull(lastLoginTimeIndex)) {
                    lastLoginTime = null;
                } else {
                    lastLoginTime = cursor.getLong(lastLoginTimeIndex);
                }

                // The argument order must match the User constructor: followAuthorNumber and
                // user_identity come last.
                User user = new User(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, cursor.getInt(followAuthorNumberIndex), cursor.getInt(userIdentityIndex));
                list.add(user);
            }
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * The query is released only at finalization, because call() may run many times on the same
     * statement.
     */
    @Override
    public final void finalize() {
        this.statement.l();
    }
}
