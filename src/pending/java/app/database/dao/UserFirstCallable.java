package app.database.dao;

import android.database.Cursor;

import app.book.User;

import com.google.android.play.core.assetpacks.x0_2;

import java.util.concurrent.Callable;

import androidx.room.y_2;

import kotlin.reflect.p_2;

/**
 * Reads at most one User from the bound query.
 */
public final class UserFirstCallable implements Callable {
    public final UserDao owner;
    public final y_2 statement;

    public UserFirstCallable(UserDao owner, y_2 statement) {
        this.owner = owner;
        this.statement = statement;
    }

    // returns null when the query yields no row
    @Override
    public final Object call() throws Exception {
        Cursor cursor = p_2.G(this.owner.database, this.statement, false);
        User user;
        try {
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
            // Only the first row is read. Any extra rows are ignored.
            boolean moveToFirst = cursor.moveToFirst();
            // This stays null when the lastLoginTime column is NULL.
            Long lastLoginTime = null;
            user = null;
            if (moveToFirst) {
                int uid = cursor.getInt(uidIndex);
                String nick = cursor.isNull(nickIndex) ? null : cursor.getString(nickIndex);
                String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                String mobile = cursor.isNull(mobileIndex) ? null : cursor.getString(mobileIndex);
                String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                int emailVerify = cursor.getInt(emailVerifyIndex);
                long regTime = cursor.getLong(regTimeIndex);
                int vipLevel = cursor.getInt(vipLevelIndex);
                long vipTime = cursor.getLong(vipTimeIndex);
                long vipExpiredTime = cursor.getLong(vipExpiredTimeIndex);
                int coin = cursor.getInt(coinIndex);
                int premium = cursor.getInt(premiumIndex);
                int dedicatedPremium = cursor.getInt(dedicatedPremiumIndex);
                boolean checkedIn;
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
                // A NULL lastLoginTime is kept as null, not read as 0.
                if (!cursor.isNull(lastLoginTimeIndex)) {
                    lastLoginTime = cursor.getLong(lastLoginTimeIndex);
                }
                int followAuthorNumber = cursor.getInt(followAuthorNumberIndex);
                int userIdentity = cursor.getInt(userIdentityIndex);
                user = new User(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, followAuthorNumber, userIdentity);
            }
        } finally {
            cursor.close();
        }
        return user;
    }

    @Override
    public final void finalize() {
        this.statement.l();
    }
}
