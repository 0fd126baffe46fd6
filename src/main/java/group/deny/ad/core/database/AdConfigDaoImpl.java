/*
 * Reads and writes ads_config rows for one user through Room. Each public method first asserts it
 * is off the main thread. Writes go through one of two shared statements (deleteStatement,
 * updateStatement) or the insertion adapter, always inside a transaction. Reads bind a pooled
 * select and turn each cursor row into an AdsConfigEntity. The adapter and both shared statements
 * are built once in the constructor and reused by every call, so the acquire/release pairing in
 * each method is what keeps them available for later callers.
 */
package group.deny.ad.core.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;

import androidx.room.util.DBUtil;

public final class AdConfigDaoImpl extends AdsConfigDao {
    /**
     * Database that every helper below is bound to; its beginTransaction/endTransaction calls wrap
     * each write in this class.
     */
    public final RoomDatabase database;
    /**
     * Writes AdsConfigEntity values for insertConfig and insertConfigs, and is only called inside
     * a transaction opened here.
     */
    public final AdConfigInsertAdapter insertAdapter;
    /**
     * Shared statement used by deleteConfigsByUserId; its single placeholder takes the user id.
     */
    public final DeleteAdConfigByUserStatement deleteStatement;
    /**
     * Shared statement used by updateLastShowTime, bound in the order last show time, pid, user
     * id; that order must match the placeholders in its SQL.
     */
    public final UpdateShowNumStatement updateStatement;

    /**
     * Builds the adapter and both shared statements against the given database, so they all use
     * the same connection and transactions as this DAO.
     */
    public AdConfigDaoImpl(AppDatabase database) {
        super();
        this.database = database;
        insertAdapter = new AdConfigInsertAdapter(database);
        deleteStatement = new DeleteAdConfigByUserStatement(database);
        updateStatement = new UpdateShowNumStatement(database);
    }

    /**
     * Binds last show time, pid and user id into the shared update statement and runs it in its
     * own transaction; the affected-row count from executeUpdateDelete is discarded.
     */
    @Override
    public final void updateLastShowTime(int userId, long lastShowTime, String pid) {
        RoomDatabase __db = database;
        // Room throws IllegalStateException here on the main thread unless the database was built
        // to allow main-thread queries.
        __db.assertNotMainThread();
        SharedSQLiteStatement _sharedDeleteStmt = updateStatement;

        // The shared statement is reused across calls. It must be handed back through release()
        // after execution, or later callers cannot reuse it.
        SupportSQLiteStatement _stmt = _sharedDeleteStmt.acquire();
        _stmt.bindLong(1, lastShowTime);
        if (pid != null) {
            _stmt.bindString(2, pid);
        } else {
            // A null pid is bound as SQL NULL rather than passed to bindString(), which takes a
            // String value.
            _stmt.bindNull(2);
        }
        // The int user id is widened to long by bindLong, e.g. 42 is bound as 42L.
        _stmt.bindLong(3, userId);
        __db.beginTransaction();
        try {
            // setTransactionSuccessful() marks the transaction successful only after the statement
            // has run. If executeUpdateDelete() throws, endTransaction() ends the transaction
            // without that mark, so the change is not committed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release runs after endTransaction and also when the update throws, so the shared
            // statement is never left acquired.
            _sharedDeleteStmt.release(_stmt);
        }
    }

    /**
     * Runs the shared delete statement for this user id in one transaction; the row count is
     * discarded, so callers cannot tell whether any row matched.
     */
    @Override
    public final void deleteConfigsByUserId(int userId) {
        RoomDatabase __db = database;
        __db.assertNotMainThread();
        SharedSQLiteStatement _sharedDeleteStmt = deleteStatement;

        // Acquire may return the same compiled statement as earlier calls; the release in the
        // finally block hands it back.
        SupportSQLiteStatement _stmt = _sharedDeleteStmt.acquire();
        _stmt.bindLong(1, userId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            _sharedDeleteStmt.release(_stmt);
        }
    }

    /**
     * Returns every ads_config row whose userId equals the argument as a new ArrayList of
     * AdsConfigEntity; with no matching rows the list is empty, not null.
     */
    @Override
    public final ArrayList getConfigsByUserId(int userId) {
        // The query comes from Room's pool, sized for one bound argument; release() in the finally
        // block returns it there.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ads_config where userId=?", 1);

        _statement.bindLong(1, userId);
        RoomDatabase __db = database;
        __db.assertNotMainThread();

        // false means the cursor is not first copied into memory, and null means no cancellation
        // signal; the cursor stays open until the finally block.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException, which still reaches the finally block that closes
            // the cursor.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
            int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            int _cursorIndexOfPageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pageTitle");
            int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "reward");
            int _cursorIndexOfShowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "showNum");
            int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
            int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastShowTime");
            int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
            int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
            int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
            int _cursorIndexOfAdvertisType = CursorUtil.getColumnIndexOrThrow(_cursor, "advertisType");
            int _cursorIndexOfNextAdIntervalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextAdIntervalTime");
            int _cursorIndexOfLoopUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "loopUnit");
            int _cursorIndexOfLoopNum = CursorUtil.getColumnIndexOrThrow(_cursor, "loopNum");
            // Initial capacity is the row count, e.g. three matching rows give capacity three and
            // no resizing while adding.
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Text columns are null-checked and mapped to Java null, while the numeric columns
                // below are read with getInt or getLong without a null check.
                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                String _tmpPlatform = _cursor.isNull(_cursorIndexOfPlatform) ? null : _cursor.getString(_cursorIndexOfPlatform);
                String _tmpPage = _cursor.isNull(_cursorIndexOfPage) ? null : _cursor.getString(_cursorIndexOfPage);
                String _tmpPageTitle = _cursor.isNull(_cursorIndexOfPageTitle) ? null : _cursor.getString(_cursorIndexOfPageTitle);
                String _tmpDesc = _cursor.isNull(_cursorIndexOfDesc) ? null : _cursor.getString(_cursorIndexOfDesc);
                int _tmpReward = _cursor.getInt(_cursorIndexOfReward);
                int _tmpShowNum = _cursor.getInt(_cursorIndexOfShowNum);
                int _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
                long _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
                int _tmpTotalNum = _cursor.getInt(_cursorIndexOfTotalNum);
                int _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
                int _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                int _tmpAdvertisType = _cursor.getInt(_cursorIndexOfAdvertisType);
                int _tmpNextAdIntervalTime = _cursor.getInt(_cursorIndexOfNextAdIntervalTime);
                String _tmpLoopUnit;
                if (_cursor.isNull(_cursorIndexOfLoopUnit)) {
                    _tmpLoopUnit = null;
                } else {
                    _tmpLoopUnit = _cursor.getString(_cursorIndexOfLoopUnit);
                }
                int _tmpLoopNum = _cursor.getInt(_cursorIndexOfLoopNum);
                // Arguments follow the entity constructor's parameter order, which must stay in
                // step with the column reads above.
                AdsConfigEntity _item = new AdsConfigEntity(_tmpId, _tmpUserId, _tmpPlatform, _tmpPage, _tmpPageTitle, _tmpDesc, _tmpReward, _tmpShowNum, _tmpInterval, _tmpLastShowTime, _tmpTotalNum, _tmpVersionId, _tmpPageId, _tmpAdvertisType, _tmpNextAdIntervalTime, _tmpLoopUnit, _tmpLoopNum);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both a normal return and an exception, so neither the cursor nor the pooled
            // query is left open when mapping fails.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the same SQL, binding and row mapping as getConfigsByUserId, so for one user id both
     * return lists with the same rows in the same form.
     */
    @Override
    public final ArrayList getAllConfigsByUserId(int userId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ads_config where userId=?", 1);
        _statement.bindLong(1, userId);

        RoomDatabase __db = database;
        __db.assertNotMainThread();

        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
            int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            int _cursorIndexOfPageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pageTitle");
            int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "reward");
            int _cursorIndexOfShowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "showNum");
            int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
            int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastShowTime");
            int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
            int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
            int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
            int _cursorIndexOfAdvertisType = CursorUtil.getColumnIndexOrThrow(_cursor, "advertisType");
            int _cursorIndexOfNextAdIntervalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextAdIntervalTime");
            int _cursorIndexOfLoopUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "loopUnit");
            int _cursorIndexOfLoopNum = CursorUtil.getColumnIndexOrThrow(_cursor, "loopNum");
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                String _tmpPlatform = _cursor.isNull(_cursorIndexOfPlatform) ? null : _cursor.getString(_cursorIndexOfPlatform);
                String _tmpPage = _cursor.isNull(_cursorIndexOfPage) ? null : _cursor.getString(_cursorIndexOfPage);
                String _tmpPageTitle = _cursor.isNull(_cursorIndexOfPageTitle) ? null : _cursor.getString(_cursorIndexOfPageTitle);
                String _tmpDesc = _cursor.isNull(_cursorIndexOfDesc) ? null : _cursor.getString(_cursorIndexOfDesc);
                int _tmpReward = _cursor.getInt(_cursorIndexOfReward);
                int _tmpShowNum = _cursor.getInt(_cursorIndexOfShowNum);
                int _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
                long _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
                int _tmpTotalNum = _cursor.getInt(_cursorIndexOfTotalNum);
                int _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
                int _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                int _tmpAdvertisType = _cursor.getInt(_cursorIndexOfAdvertisType);
                int _tmpNextAdIntervalTime = _cursor.getInt(_cursorIndexOfNextAdIntervalTime);
                String _tmpLoopUnit;
                if (_cursor.isNull(_cursorIndexOfLoopUnit)) {
                    _tmpLoopUnit = null;
                } else {
                    _tmpLoopUnit = _cursor.getString(_cursorIndexOfLoopUnit);
                }
                int _tmpLoopNum = _cursor.getInt(_cursorIndexOfLoopNum);
                AdsConfigEntity _item = new AdsConfigEntity(_tmpId, _tmpUserId, _tmpPlatform, _tmpPage, _tmpPageTitle, _tmpDesc, _tmpReward, _tmpShowNum, _tmpInterval, _tmpLastShowTime, _tmpTotalNum, _tmpVersionId, _tmpPageId, _tmpAdvertisType, _tmpNextAdIntervalTime, _tmpLoopUnit, _tmpLoopNum);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts one entity in a transaction; if the adapter throws, endTransaction runs without the
     * success mark and the insert is not committed.
     */
    @Override
    public final void insertConfig(AdsConfigEntity entity) {
        RoomDatabase __db = database;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            insertAdapter.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so if the adapter throws partway, the rows it
     * already wrote from the list are not committed either.
     */
    @Override
    public final void insertConfigs(ArrayList list) {
        RoomDatabase __db = database;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            insertAdapter.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

}
