package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.d0_2;
import androidx.room.y_2;

import com.elritix.data.database.AppDatabase;

import app.book.SubscribeIds;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;

import kotlin.reflect.p_2;

import sqlite.BoundStatement;

import java.util.ArrayList;

public final class SubscribeDaoImpl implements ShelfBookDao {
    public final RoomDatabase database;

    public final SubscribeInsertAdapter insertAdapter;

    public final SubscribeDeleteStatement deleteAdapter;

    public SubscribeDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new SubscribeInsertAdapter(database);
        this.deleteAdapter = new SubscribeDeleteStatement(database);
        
    }


    @Override
    public final FlowableFlatMapMaybe observeRange(int userId, int bookId) {
        // No limit is used; only the first row is read, and any further rows are ignored.
        final String _sql = "select entire from subscribe where userId=? and bookId=?";
        final y_2 _statement = y_2.h(2, _sql);
        int _argIndex = 1;
        _statement.K(_argIndex, userId);
        _argIndex = 2;
        _statement.K(_argIndex, bookId);
        return d0_2.a(this.database, new String[]{"subscribe"}, new IsSubscribedCallable(this, _statement));
    }

    @Override
    public final void insert(SubscribeIds subscribeIds) {
        // Each write first passes the database access check and then runs inside a transaction. It
        // is committed only if marked successful before the finally block ends it, so an exception
        // rolls it back.
        this.database.b();
        this.database.c();
        try {
            this.insertAdapter.g(subscribeIds);
            this.database.r();
        } finally {
            this.database.m();
        }
    }

    @Override
    public final void removeRange(int userId, int bookId) {
        this.database.b();
        // The delete statement is taken from the adapter and must be returned in finally.
        // Arguments are bound before the transaction begins.
        final BoundStatement _stmt = this.deleteAdapter.a();
        int _argIndex = 1;
        _stmt.K(_argIndex, userId);
        _argIndex = 2;
        _stmt.K(_argIndex, bookId);
        this.database.c();
        try {
            _stmt.u();
            this.database.r();
        } finally {
            this.database.m();
            // The statement is handed back after the transaction ends, even if the delete threw.
            this.deleteAdapter.d(_stmt);
        }
    }

    @Override
    public final void insertAll(ArrayList subscribeIds) {
        this.database.b();
        this.database.c();
        try {
            // The whole list is inserted in one transaction, so either all rows are written or
            // none are.
            this.insertAdapter.h(subscribeIds);
            this.database.r();
        } finally {
            this.database.m();
        }
    }

    @Override
    public final FlowableFlatMapMaybe observeByType(int userId, int bookId) {
        final String _sql = "select chapterId from subscribe where userId=? and bookId=?";
        final y_2 _statement = y_2.h(2, _sql);
        int _argIndex = 1;
        _statement.K(_argIndex, userId);
        _argIndex = 2;
        _statement.K(_argIndex, bookId);
        return d0_2.a(this.database, new String[]{"subscribe"}, new ChapterIdsCallable(this, _statement));
    }

    @Override
    public final boolean hasEntry(int userId, int bookId) {
        final String _sql = "select entire from subscribe where userId=? and bookId=? limit 1";
        final y_2 _statement = y_2.h(2, _sql);
        int _argIndex = 1;
        _statement.K(_argIndex, userId);
        _argIndex = 2;
        _statement.K(_argIndex, bookId);
        this.database.b();
        final Cursor _cursor = p_2.G(this.database, _statement, false);
        try {
            final boolean _result;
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
            // This statement is not shared with an observer, so it is released right after the
            // read, unlike the callables that release theirs in finalize.
            _statement.l();
        }
    }
}
