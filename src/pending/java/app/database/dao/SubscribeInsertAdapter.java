package app.database.dao;

import com.elritix.data.database.AppDatabase;

import app.book.SubscribeIds;

/**
 * Insert adapter for the subscribe table. Because of OR IGNORE, a row that collides with an
 * existing key is dropped silently instead of failing the batch.
 */
public final class SubscribeInsertAdapter extends androidx.room.g_2 {
    
    public SubscribeInsertAdapter(AppDatabase database) {
        super(database, 1);
    }
    
    @Override
    public final String c() {
        return "INSERT OR IGNORE INTO `subscribe` (`bookId`,`chapterId`,`entire`,`userId`) VALUES (?,?,?,?)";
    }
    
    @Override
    public final void e(z0.f_2 stmt, Object item) {
        SubscribeIds subscribeIds = (SubscribeIds)item;
        stmt.K(1, subscribeIds.bookId);
        stmt.K(2, subscribeIds.chapterId);
        stmt.K(3, (long)(subscribeIds.entire ? 1 : 0));
        stmt.K(4, subscribeIds.userId);
    }
}
