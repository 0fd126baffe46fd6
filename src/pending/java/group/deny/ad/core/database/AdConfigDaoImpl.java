package group.deny.ad.core.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.y_2;

import com.google.android.play.core.assetpacks.x0_2;

import java.util.ArrayList;

import kotlin.reflect.p_2;

/**
 * Room-style DAO for the ads_config table. All writes run inside a database transaction, and every
 * shared statement or query handle is released in a finally block so a failure does not leak it.
 */
public final class AdConfigDaoImpl extends AdsConfigDao {
    public final RoomDatabase database;
    public final AdsConfigInsertAdapter insertAdapter;
    public final AdsConfigDeleteStatement deleteStatement;
    public final AdsConfigUpdateStatement updateStatement;

    public AdConfigDaoImpl(AppDatabase database) {
        super();
        this.database = database;
        insertAdapter = new AdsConfigInsertAdapter(database);
        deleteStatement = new AdsConfigDeleteStatement(database);
        updateStatement = new AdsConfigUpdateStatement(database);
    }

    @Override
    public final void updateLastShowTime(int userId, long lastShowTime, String pid) {
        RoomDatabase __db = database;
        __db.b();
        SharedSQLiteStatement _sharedDeleteStmt = updateStatement;

        // The shared statement is reused across calls. It must be handed back through d() after
        // execution, or later callers cannot reuse it.
        z0.f_2 _stmt = _sharedDeleteStmt.a();
        // Bind indexes follow the placeholder order of the update statement: 1 is lastShowTime, 2
        // is pid and 3 is userId. Reordering these calls writes values into the wrong columns.
        _stmt.K(1, lastShowTime);
        if (pid != null) {
            _stmt.s(2, pid);
        } else {
            // A null pid is bound as SQL NULL rather than passed to s(), which takes a String
            // value.
            _stmt.m0(2);
        }
        _stmt.K(3, userId);
        __db.c();
        try {
            // r() marks the transaction successful only after the statement has run. If u()
            // throws, m() ends the transaction without that mark, so the change is not committed.
            _stmt.u();
            __db.r();
        } finally {
            __db.m();
            _sharedDeleteStmt.d(_stmt);
        }
    }

    @Override
    public final void deleteConfigsByUserId(int userId) {
        RoomDatabase __db = database;
        __db.b();
        SharedSQLiteStatement _sharedDeleteStmt = deleteStatement;

        z0.f_2 _stmt = _sharedDeleteStmt.a();
        _stmt.K(1, userId);
        __db.c();
        try {
            // Removes every row for this userId. When no row matches, nothing changes and no error
            // is raised.
            _stmt.u();
            __db.r();
        } finally {
            __db.m();
            _sharedDeleteStmt.d(_stmt);
        }
    }

    @Override
    public final ArrayList getConfigsByUserId(int userId) {
        y_2 _statement = y_2.h(1, "select * from ads_config where userId=?");

        _statement.K(1, userId);
        RoomDatabase __db = database;
        __db.b();

        Cursor _cursor = p_2.G(__db, _statement, false);
        try {
            // Column indexes are looked up by name once, before the loop, so the row mapping does
            // not depend on the table's column order.
            int _cursorIndexOfId = x0_2.p(_cursor, "id");
            int _cursorIndexOfUserId = x0_2.p(_cursor, "userId");
            int _cursorIndexOfPlatform = x0_2.p(_cursor, "platform");
            int _cursorIndexOfPage = x0_2.p(_cursor, "page");
            int _cursorIndexOfPageTitle = x0_2.p(_cursor, "pageTitle");
            int _cursorIndexOfDesc = x0_2.p(_cursor, "desc");
            int _cursorIndexOfReward = x0_2.p(_cursor, "reward");
            int _cursorIndexOfShowNum = x0_2.p(_cursor, "showNum");
            int _cursorIndexOfInterval = x0_2.p(_cursor, "interval");
            int _cursorIndexOfLastShowTime = x0_2.p(_cursor, "lastShowTime");
            int _cursorIndexOfTotalNum = x0_2.p(_cursor, "totalNum");
            int _cursorIndexOfVersionId = x0_2.p(_cursor, "versionId");
            int _cursorIndexOfPageId = x0_2.p(_cursor, "pageId");
            int _cursorIndexOfAdvertisType = x0_2.p(_cursor, "advertisType");
            int _cursorIndexOfNextAdIntervalTime = x0_2.p(_cursor, "nextAdIntervalTime");
            int _cursorIndexOfLoopUnit = x0_2.p(_cursor, "loopUnit");
            int _cursorIndexOfLoopNum = x0_2.p(_cursor, "loopNum");
            // getCount() only presizes the list; the loop still adds exactly the rows the cursor
            // yields.
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Text columns are checked with isNull so NULL becomes a Java null. Numeric
                // columns are read directly with getInt or getLong.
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
                // Constructor argument order must match AdsConfigEntity's parameter list. Several
                // neighbouring parameters are ints, so a swap would still compile.
                AdsConfigEntity _item = new AdsConfigEntity(_tmpId, _tmpUserId, _tmpPlatform, _tmpPage, _tmpPageTitle, _tmpDesc, _tmpReward, _tmpShowNum, _tmpInterval, _tmpLastShowTime, _tmpTotalNum, _tmpVersionId, _tmpPageId, _tmpAdvertisType, _tmpNextAdIntervalTime, _tmpLoopUnit, _tmpLoopNum);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    @Override
    public final ArrayList getAllConfigsByUserId(int userId) {
        y_2 _statement = y_2.h(1, "select * from ads_config where userId=?");
        _statement.K(1, userId);

        RoomDatabase __db = database;
        __db.b();

        Cursor _cursor = p_2.G(__db, _statement, false);
        try {
            int _cursorIndexOfId = x0_2.p(_cursor, "id");
            int _cursorIndexOfUserId = x0_2.p(_cursor, "userId");
            int _cursorIndexOfPlatform = x0_2.p(_cursor, "platform");
            int _cursorIndexOfPage = x0_2.p(_cursor, "page");
            int _cursorIndexOfPageTitle = x0_2.p(_cursor, "pageTitle");
            int _cursorIndexOfDesc = x0_2.p(_cursor, "desc");
            int _cursorIndexOfReward = x0_2.p(_cursor, "reward");
            int _cursorIndexOfShowNum = x0_2.p(_cursor, "showNum");
            int _cursorIndexOfInterval = x0_2.p(_cursor, "interval");
            int _cursorIndexOfLastShowTime = x0_2.p(_cursor, "lastShowTime");
            int _cursorIndexOfTotalNum = x0_2.p(_cursor, "totalNum");
            int _cursorIndexOfVersionId = x0_2.p(_cursor, "versionId");
            int _cursorIndexOfPageId = x0_2.p(_cursor, "pageId");
            int _cursorIndexOfAdvertisType = x0_2.p(_cursor, "advertisType");
            int _cursorIndexOfNextAdIntervalTime = x0_2.p(_cursor, "nextAdIntervalTime");
            int _cursorIndexOfLoopUnit = x0_2.p(_cursor, "loopUnit");
            int _cursorIndexOfLoopNum = x0_2.p(_cursor, "loopNum");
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
            _statement.l();
        }
    }

    @Override
    public final void insertConfig(AdsConfigEntity entity) {
        RoomDatabase __db = database;
        __db.b();
        __db.c();
        try {
            // The single insert runs inside its own transaction, matching the batch variant below.
            insertAdapter.g(entity);
            __db.r();
        } finally {
            __db.m();
        }
    }

    @Override
    public final void insertConfigs(ArrayList list) {
        RoomDatabase __db = database;
        __db.b();
        __db.c();
        try {
            // The whole list is inserted in one transaction. If any row fails, none of the rows
            // are committed.
            insertAdapter.h(list);
            __db.r();
        } finally {
            __db.m();
        }
    }

}
