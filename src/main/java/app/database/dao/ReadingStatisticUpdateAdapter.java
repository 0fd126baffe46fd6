/*
 * Overwrites the reading_statistic row that matches an entity's date and userId with that entity's
 * four values.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import app.book.ReadingStatisticEntity;

import com.elritix.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadingStatisticUpdateAdapter extends EntityDeletionOrUpdateAdapter
{
    public ReadingStatisticUpdateAdapter(AppDatabase database)
    {
        super(database);
    }
    
    @Override
    public final String createQuery()
    {
        return "UPDATE OR ABORT `reading_statistic` SET `date` = ?,`userId` = ?,`totalTimeSeconds` = ?,`pendingTimeSeconds` = ? WHERE `date` = ? AND `userId` = ?";
    }
    
    @Override
    public final void bind(SupportSQLiteStatement statement, Object item)
    {
        ReadingStatisticEntity statistic = (ReadingStatisticEntity) item;
        statement.bindLong(1, statistic.getDate());
        statement.bindLong(2, statistic.getUserId());
        statement.bindLong(3, statistic.getTotalTimeSeconds());
        statement.bindLong(4, statistic.getPendingTimeSeconds());
        // Positions 5 and 6 repeat date and userId for the WHERE clause, so the key columns are
        // rewritten to their same values. Example: an entity with date D and userId 7 updates only
        // the row where date=D and userId=7.
        statement.bindLong(5, statistic.getDate());
        statement.bindLong(6, statistic.getUserId());
    }
}
