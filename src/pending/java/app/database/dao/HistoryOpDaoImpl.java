package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.y_2;

import app.book.HistoryOp;

import com.google.android.play.core.assetpacks.x0_2;

import java.util.ArrayList;

import kotlin.reflect.p_2;

import z0.f_2;

/**
 * Room-style DAO over the `history_op` table; every write runs inside its own transaction on the
 * shared database.
 */
public final class HistoryOpDaoImpl implements ShelfDao {
    public final RoomDatabase __db;
    public final HistoryOpInsertAdapter __insertAdapter;
    public final ReassignHistoryOpUidStatement __reassignUidStatement;
    public final DeleteHistoryOpByUidStatement __deleteByUidStatement;

    public HistoryOpDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new HistoryOpInsertAdapter(__db);
        // built but not kept
        new DeleteHistoryOpBeforeStatement(__db);
        this.__deleteByUidStatement = new DeleteHistoryOpByUidStatement(__db);
        this.__reassignUidStatement = new ReassignHistoryOpUidStatement(__db);
    }

    @Override
    public void removeById(final int uid) {
        // Called before opening the transaction; the statement is acquired from its shared pool
        // and must be released in the finally block.
        this.__db.b();
        // Despite the name, this rebinds rows with uid <= 0 to the given uid rather than deleting
        // anything.
        final f_2 _stmt = this.__reassignUidStatement.a();
        _stmt.K(1, uid);
        this.__db.c();
        try {
            _stmt.u();
            // Only marking success before the finally lets the transaction commit; an exception
            // from the update skips this and the work is rolled back.
            this.__db.r();
        } finally {
            this.__db.m();
            // Released after ending the transaction so the pooled statement can be reused by the
            // next caller, even on failure.
            this.__reassignUidStatement.d(_stmt);
        }
    }

    @Override
    public void insert(final HistoryOp operation) {
        this.__db.b();
        this.__db.c();
        try {
            // The adapter uses INSERT OR ABORT, so a duplicate id throws here and the transaction
            // rolls back.
            this.__insertAdapter.g(operation);
            this.__db.r();
        } finally {
            this.__db.m();
        }
    }

    @Override
    public ArrayList<HistoryOp> findByType(final int uid) {
        // Newest first by id; an unknown uid yields an empty list, never null.
        final String _sql = "select * from `history_op` where uid=? order by id desc";
        final y_2 _statement = y_2.h(1, _sql);
        int _argIndex = 1;
        _statement.K(_argIndex, uid);
        this.__db.b();
        final Cursor _cursor = p_2.G(this.__db, _statement, false);
        try {
            final int _cursorIndexOfId = x0_2.p(_cursor, "id");
            final int _cursorIndexOfUid = x0_2.p(_cursor, "uid");
            final int _cursorIndexOfBookId = x0_2.p(_cursor, "bookId");
            final int _cursorIndexOfChapterId = x0_2.p(_cursor, "chapterId");
            final int _cursorIndexOfReadTime = x0_2.p(_cursor, "readTime");
            final ArrayList<HistoryOp> _result = new ArrayList<HistoryOp>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HistoryOp _item;
                final Long _tmpId;
                // A NULL id is kept as null rather than read as 0 by getLong.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                final int _tmpReadTime;
                _tmpReadTime = _cursor.getInt(_cursorIndexOfReadTime);
                _item = new HistoryOp(_tmpId,_tmpUid,_tmpBookId,_tmpChapterId,_tmpReadTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query statement happen even if row mapping
            // throws.
            _cursor.close();
            _statement.l();
        }
    }

    @Override
    public void removeByType(final int uid) {
        this.__db.b();
        final f_2 _stmt = this.__deleteByUidStatement.a();
        _stmt.K(1, uid);
        this.__db.c();
        try {
            _stmt.u();
            this.__db.r();
        } finally {
            this.__db.m();
            this.__deleteByUidStatement.d(_stmt);
        }
    }
}
