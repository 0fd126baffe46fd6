package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.book.User;

import com.elritix.data.database.AppDatabase;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;

import sqlite.WritableStatement;

/**
 * Room-backed access to the user table; a logged-in user is any row whose token is not NULL, the
 * newest lastLoginTime winning.
 */
public final class UserDao extends ReadingStatisticDao
{
    public final RoomDatabase database;
    public final UserInsertAdapter userInsertAdapter;
    public final UserUpdate userUpdateAdapter;
    public final ClearUserTokenStatement userClearStatement;
    
    public UserDao(AppDatabase database)
    {
        super();
        this.database = database;
        this.userInsertAdapter = new UserInsertAdapter(database);
        // The delete adapter and the delete-all statement are built but not kept in a field.
        new DeleteUserAdapter(database);
        this.userUpdateAdapter = new UserUpdate(database);
        this.userClearStatement = new ClearUserTokenStatement(database);
        new DeleteAllUsersStatement(database);
    }
    
    @Override
    public final void reset()
    {
        // The statement is acquired before the transaction begins and returned to the shared pool
        // in finally, even if execute throws.
        this.database.b();
        WritableStatement statement = this.userClearStatement.a();
        this.database.c();
        try {
            statement.execute();
            // Only marking success lets the transaction commit; without it the finally block ends
            // it as rolled back.
            this.database.r();
        }
        finally {
            this.database.m();
            this.userClearStatement.d(statement);
        }
    }
    
    @Override
    public final User current()
    {
        // Returns the most recently logged-in user with a token, or null when none exists; only
        // the first row is read.
        androidx.room.y_2 query = androidx.room.y_2.h(0, "select * from user where token is not NULL order by lastLoginTime desc");
        this.database.b();
        Cursor cursor = kotlin.reflect.p_2.G(this.database, query, false);
        User user;
        try {
            int uidIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "uid");
            int nickIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "nick");
            int avatarIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "avatar");
            int mobileIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "mobile");
            int emailIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "email");
            int emailVerifyIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "email_verify");
            int regTimeIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "regTime");
            int vipLevelIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "vipLevel");
            int vipTimeIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "vipTime");
            int vipExpiredTimeIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "vipExpiredTime");
            int coinIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "coin");
            int premiumIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "premium");
            int dedicatedPremiumIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "dedicated_premium");
            int checkedInIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "checkedIn");
            int vipStateIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "vipState");
            int lastLoginTypeIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "lastLoginType");
            int tokenIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "token");
            int lastLoginTimeIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "lastLoginTime");
            int followAuthorNumberIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "followAuthorNumber");
            int userIdentityIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "user_identity");
            user = null;
            if(cursor.moveToFirst()) {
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
                // Boolean columns are stored as integers; any non-zero value maps to true.
                if(cursor.getInt(checkedInIndex) != 0) {
                    checkedIn = true;
                }
                else {
                    checkedIn = false;
                }
                boolean vipState;
                if(cursor.getInt(vipStateIndex) != 0) {
                    vipState = true;
                }
                else {
                    vipState = false;
                }
                int lastLoginType = cursor.getInt(lastLoginTypeIndex);
                String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                Long lastLoginTime;
                // lastLoginTime is kept as a boxed Long so a NULL column stays null rather than
                // becoming 0.
                if(cursor.isNull(lastLoginTimeIndex)) {
                    lastLoginTime = null;
                }
                else {
                    lastLoginTime = Long.valueOf(cursor.getLong(lastLoginTimeIndex));
                }
                int followAuthorNumber = cursor.getInt(followAuthorNumberIndex);
                int userIdentity = cursor.getInt(userIdentityIndex);
                user = new User(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, followAuthorNumber, userIdentity);
            }
        }
        finally {
            cursor.close();
            // Unlike the observable queries, this one-shot query is released right after use.
            query.l();
        }
        
        return user;
    }
    
    @Override
    public final FlowableFlatMapMaybe observeUsers()
    {
        androidx.room.y_2 query = androidx.room.y_2.h(0, "select * from user order by lastLoginTime desc");
        // Re-runs the callable whenever the user table changes.
        return androidx.room.d0_2.a(this.database, new String[]{"user"}, new UserListCallable(this, query));
    }
    
    @Override
    public final FlowableFlatMapMaybe observeLoggedInUserId()
    {
        // limit 1 yields at most one uid, so the emitted list holds zero or one entry.
        androidx.room.y_2 query = androidx.room.y_2.h(0, "select user.uid from user where token is not NULL order by lastLoginTime desc limit 1");
        return androidx.room.d0_2.a(this.database, new String[]{"user"}, new NullableIntListCallable(this, query));
    }
    
    @Override
    public final FlowableFlatMapMaybe observeLoggedInUser()
    {
        androidx.room.y_2 query = androidx.room.y_2.h(0, "select * from user where token is not NULL order by lastLoginTime desc limit 1");
        return androidx.room.d0_2.a(this.database, new String[]{"user"}, new UserFirstCallable(this, query));
    }
    
    // Runs reset and apply inside one transaction.
    @Override
    public final void process(User user)
    {
        // Because reset and apply open their own transactions inside this one, both are kept or
        // both are undone together.
        this.database.c();
        try {
            this.reset();
            this.apply(user);
            this.database.r();
        }
        finally {
            this.database.m();
        }
    }
    
    @Override
    public final void apply(User user)
    {
        this.database.b();
        this.database.c();
        try {
            this.userInsertAdapter.g(user);
            this.database.r();
        }
        finally {
            this.database.m();
        }
    }
    
    @Override
    public final void commit(User user)
    {
        this.database.b();
        this.database.c();
        try {
            this.userUpdateAdapter.f(user);
            this.database.r();
        }
        finally {
            this.database.m();
        }
    }
}
