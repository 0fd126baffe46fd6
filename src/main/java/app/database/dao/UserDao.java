/*
 * Reads and writes the user table on the shared Room database, using the adapters and the shared
 * statement built once in the constructor. current synchronously returns the most recently
 * logged-in user that still has a token. The three observe methods return Flowables that re-run
 * their query whenever the user table changes. Each write runs in a transaction, and process nests
 * reset and apply so that both commit or neither does. reset, current, apply and commit each
 * assert that they are off the main thread.
 */
package app.database.dao;

import androidx.room.RxRoom;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.book.UserEntity;

import com.elritix.data.database.AppDatabase;

import io.reactivex.Flowable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDao extends StateMachine
{
    public final RoomDatabase database;
    public final UserInsertAdapter userInsertAdapter;
    public final UserUpdate userUpdateAdapter;
    public final ClearUserTokenStatement userClearStatement;
    
    public UserDao(AppDatabase database)
    {
        super();
        this.database = database;
        // The insert and update adapters and the shared statement are created once here and reused
        // by every call.
        this.userInsertAdapter = new UserInsertAdapter(database);
        new DeleteUserAdapter(database);
        this.userUpdateAdapter = new UserUpdate(database);
        this.userClearStatement = new ClearUserTokenStatement(database);
        new DeleteAllUsersStatement(database);
    }
    
    @Override
    public final void reset()
    {
        this.database.assertNotMainThread();
        // Acquired before the transaction and released in finally, so the compiled statement goes
        // back for reuse even when execute throws.
        SupportSQLiteStatement statement = this.userClearStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.execute();
            // Skipped when execute throws, so endTransaction rolls the change back.
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            this.userClearStatement.release(statement);
        }
    }
    
    @Override
    public final UserEntity current()
    {
        // The query has no placeholders, hence 0 arguments. It is released at the end of this call
        // because, unlike the observe queries, it is not reused.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc", 0);
        this.database.assertNotMainThread();
        // The query runs without a cursor copy or a cancellation signal; a missing column throws
        // at the index lookups below.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        UserEntity user;
        try {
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
            // Stays null when no user has a token. Otherwise the first row has the latest
            // lastLoginTime, and because SQLite sorts NULL lowest, rows with a NULL lastLoginTime
            // come last. Example: users with tokens and times 100 and 200 return the user at 200.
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
                // Stored as an integer, so any non-zero value such as 1 or 2 gives true, and only
                // 0 gives false.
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
                // Boxed so that a NULL column stays null rather than reading as 0.
                Long lastLoginTime;
                if(cursor.isNull(lastLoginTimeIndex)) {
                    lastLoginTime = null;
                }
                else {
                    lastLoginTime = Long.valueOf(cursor.getLong(lastLoginTimeIndex));
                }
                int followAuthorNumber = cursor.getInt(followAuthorNumberIndex);
                int userIdentity = cursor.getInt(userIdentityIndex);
                user = new UserEntity(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, followAuthorNumber, userIdentity);
            }
        }
        finally {
            // Closes the cursor and returns the query to Room's pool even when a read throws.
            cursor.close();
            query.release();
        }
        
        return user;
    }
    
    @Override
    public final Flowable observeUsers()
    {
        // Emits through UserListCallable each time the user table changes. The query has no
        // filter, so it covers every user, newest login first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user order by lastLoginTime desc", 0);
        return RxRoom.createFlowable(this.database, new String[]{"user"}, new UserListCallable(this, query));
    }
    
    @Override
    public final Flowable observeLoggedInUserId()
    {
        // Uses the same filter and order as current, limited to one row and selecting only uid,
        // and is mapped by NullableIntListCallable.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select user.uid from user where token is not NULL order by lastLoginTime desc limit 1", 0);
        return RxRoom.createFlowable(this.database, new String[]{"user"}, new NullableIntListCallable(this, query));
    }
    
    @Override
    public final Flowable observeLoggedInUser()
    {
        // Chooses the same row as current, but delivers it as a stream through UserFirstCallable
        // and re-runs on each change to the user table.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc limit 1", 0);
        return RxRoom.createFlowable(this.database, new String[]{"user"}, new UserFirstCallable(this, query));
    }
    
    // Runs reset and apply inside one transaction.
    @Override
    public final void process(UserEntity user)
    {
        // reset and apply open their own transactions inside this one and nest in it. If apply
        // throws, setTransactionSuccessful below is skipped and the reset is rolled back as well.
        this.database.beginTransaction();
        try {
            this.reset();
            this.apply(user);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public final void apply(UserEntity user)
    {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Conflict handling is set by the query of UserInsertAdapter, not here.
            this.userInsertAdapter.insert(user);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public final void commit(UserEntity user)
    {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Runs the update adapter inside the transaction; if it throws,
            // setTransactionSuccessful is skipped and the change is rolled back.
            this.userUpdateAdapter.handle(user);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
}
