/*
 * Zeroes pendingTimeSeconds for one date and user and leaves totalTimeSeconds alone; callers bind
 * date at 1 and userId at 2.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class ReadingStatisticResetStatement extends SharedSQLiteStatement
{
    public ReadingStatisticResetStatement(AppDatabase database)
    {
        super(database);
    }
    
    @Override
    public final String createQuery()
    {
        return "update `reading_statistic` set pendingTimeSeconds=0 where date=? and userId=?";
    }
}
