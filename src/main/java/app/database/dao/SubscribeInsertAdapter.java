/*
 * Inserts SubscribeIdsEntity rows into the subscribe table through Room, quietly skipping any row
 * that conflicts with a constraint instead of failing.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.elritix.data.database.AppDatabase;

import app.book.SubscribeIdsEntity;

public final class SubscribeInsertAdapter extends EntityInsertionAdapter {
    
    public SubscribeInsertAdapter(AppDatabase database) {
        super(database);
    }
    
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `subscribe` (`bookId`,`chapterId`,`entire`,`userId`) VALUES (?,?,?,?)";
    }
    
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object item) {
        // The cast expects each item to be a SubscribeIdsEntity; any other type throws
        // ClassCastException.
        SubscribeIdsEntity subscribeIds = (SubscribeIdsEntity)item;
        stmt.bindLong(1, subscribeIds.getBookId());
        stmt.bindLong(2, subscribeIds.getChapterId());
        // The boolean entire is stored as an integer, 1 for true and 0 for false.
        stmt.bindLong(3, (long)(subscribeIds.getEntire() ? 1 : 0));
        stmt.bindLong(4, subscribeIds.getUserId());
    }
}
