/*
 * Supplies the reusable delete for one download row; callers bind bookId at position 1 and userId
 * at position 2.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class DownloadDeleteStatement extends SharedSQLiteStatement
{
    public DownloadDeleteStatement(AppDatabase database)
    {
        super(database);
    }
    
    @Override
    public final String createQuery()
    {
        return "delete from download where bookId=? and userId=?";
    }
}
