/*
 * Runs a bound user query and maps only its first row to a UserEntity, reading twenty columns by
 * name. Integer flag columns become booleans, and text columns and lastLoginTime keep SQL NULL as
 * null, while other numeric columns are read as primitives. The cursor is closed within each call,
 * but the query is kept across calls and released only in finalize, which suits a query that is
 * rerun. The database is reached through the owning UserDao's database field.
 */
package app.database.dao;

import android.database.Cursor;

import app.book.UserEntity;

import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

/**
 * Reads at most one UserEntity from the bound query.
 */
public final class UserFirstCallable implements Callable {
    public final UserDao owner;
    /**
     * Bound once and kept for every call; see finalize.
     */
    public final RoomSQLiteQuery statement;

    public UserFirstCallable(UserDao owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    // returns null when the query yields no row
    @Override
    public final Object call() throws Exception {
        // No transaction and no thread check here; the caller's thread runs the query.
        Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);
        UserEntity user;
        try {
            // All twenty indexes resolve before moveToFirst, so a missing column throws even when
            // the result is empty.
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
            // Only the first row is mapped; if the query yields three rows, the other two are
            // never read.
            boolean moveToFirst = cursor.moveToFirst();
            // A boxed Long declared outside the branch, so it stays null unless the row holds a
            // value.
            Long lastLoginTime = null;
            user = null;
            if (moveToFirst) {
                int uid = cursor.getInt(uidIndex);
                // Each text column maps NULL to null so the entity can tell a missing value from
                // stored text.
                String nick = cursor.isNull(nickIndex) ? null : cursor.getString(nickIndex);
                String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                String mobile = cursor.isNull(mobileIndex) ? null : cursor.getString(mobileIndex);
                String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                // emailVerify is passed on as a raw int; only checkedIn and vipState become
                // booleans.
                int emailVerify = cursor.getInt(emailVerifyIndex);
                long regTime = cursor.getLong(regTimeIndex);
                int vipLevel = cursor.getInt(vipLevelIndex);
                long vipTime = cursor.getLong(vipTimeIndex);
                long vipExpiredTime = cursor.getLong(vipExpiredTimeIndex);
                int coin = cursor.getInt(coinIndex);
                int premium = cursor.getInt(premiumIndex);
                int dedicatedPremium = cursor.getInt(dedicatedPremiumIndex);
                boolean checkedIn;
                // Any nonzero value counts as true: a stored 1 or 2 gives true, only 0 gives
                // false.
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
                // lastLoginTime is the one numeric column with a null check; the others have no
                // null path.
                if (!cursor.isNull(lastLoginTimeIndex)) {
                    lastLoginTime = cursor.getLong(lastLoginTimeIndex);
                }
                int followAuthorNumber = cursor.getInt(followAuthorNumberIndex);
                int userIdentity = cursor.getInt(userIdentityIndex);
                // Several adjacent arguments share a type, so a swap still compiles; the order
                // must match the UserEntity constructor by eye.
                user = new UserEntity(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, followAuthorNumber, userIdentity);
            }
        } finally {
            cursor.close();
        }
        return user;
    }

    /**
     * Returns the query to Room's pool only when this object is collected, since every call reuses
     * it.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
