/*
 * Holds a reusable delete that removes subscribe rows matching one bookId and one userId.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class SubscribeDeleteStatement extends SharedSQLiteStatement {
    
    public SubscribeDeleteStatement(AppDatabase database) {
        super(database);
    }
    
    /**
     * Slot 1 takes the bookId and slot 2 the userId.
     */
    @Override
    public final String createQuery() {
        return "delete from subscribe where bookId=? and userId=?";
    }
}
