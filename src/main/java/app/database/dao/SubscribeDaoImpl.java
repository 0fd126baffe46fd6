/*
 * Reads and writes the subscribe table for one user and book pair. Two methods return Flowables
 * that re-run IsSubscribedCallable or ChapterIdsCallable whenever subscribe is invalidated.
 * hasEntry answers the flag question synchronously, and the insert and delete methods change rows
 * inside a transaction. Every method that queries or writes directly first asserts it is off the
 * main thread, so callers must run those methods on a background thread.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;

import com.elritix.data.database.AppDatabase;

import app.book.SubscribeIdsEntity;

import io.reactivex.Flowable;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class SubscribeDaoImpl implements ShelfBookDao {
    public final RoomDatabase database;

    /**
     * Built once per DAO over the same database and used for both single and list inserts.
     */
    public final SubscribeInsertAdapter insertAdapter;

    /**
     * Hands out a reusable statement whose two placeholders take userId and then bookId. Each
     * acquire must be paired with a release.
     */
    public final SubscribeDeleteStatement deleteAdapter;

    public SubscribeDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new SubscribeInsertAdapter(database);
        this.deleteAdapter = new SubscribeDeleteStatement(database);
        
    }


    @Override
    public final Flowable observeRange(int userId, int bookId) {
        final String _sql = "select entire from subscribe where userId=? and bookId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, bookId);
        return RxRoom.createFlowable(this.database, new String[]{"subscribe"}, new IsSubscribedCallable(this, _statement));
    }

    @Override
    public final void insert(SubscribeIdsEntity subscribeIds) {
        this.database.assertNotMainThread();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(subscribeIds);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void removeRange(int userId, int bookId) {
        this.database.assertNotMainThread();
        // The arguments are bound before the transaction starts. The statement is released after
        // endTransaction in the finally block, so it goes back for reuse even when the delete
        // fails.
        final SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, bookId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(_stmt);
        }
    }

    @Override
    public final void insertAll(ArrayList subscribeIds) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The whole list is written in one transaction, so an exception on any element leaves
            // none of the list stored.
            this.insertAdapter.insert(subscribeIds);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Flowable observeByType(int userId, int bookId) {
        final String _sql = "select chapterId from subscribe where userId=? and bookId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, bookId);
        return RxRoom.createFlowable(this.database, new String[]{"subscribe"}, new ChapterIdsCallable(this, _statement));
    }

    @Override
    public final boolean hasEntry(int userId, int bookId) {
        // limit 1 stops at the first matching row. Unlike observeRange, this query runs once and
        // returns a plain boolean.
        final String _sql = "select entire from subscribe where userId=? and bookId=? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, bookId);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final boolean _result;
            // No matching row gives false, and a row counts as true only when entire is non-zero:
            // 1 gives true and 0 gives false.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released here because no callable keeps this query; it serves only this one call.
            _statement.release();
        }
    }
}
