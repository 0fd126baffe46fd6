package app.database.dao;

import app.book.ReadingStatistic;

import com.elritix.data.database.AppDatabase;

import sqlite.WritableStatement;

/**
 * Rewrites a statistic row matched by its old date and userId.
 */
public final class ReadingStatisticUpdateAdapter extends androidx.room.g_2
{
    public ReadingStatisticUpdateAdapter(AppDatabase database)
    {
        super(database, 0);
    }
    
    @Override
    public final String c()
    {
        return "UPDATE OR ABORT `reading_statistic` SET `date` = ?,`userId` = ?,`totalTimeSeconds` = ?,`pendingTimeSeconds` = ? WHERE `date` = ? AND `userId` = ?";
    }
    
    @Override
    public final void e(WritableStatement statement, Object item)
    {
        ReadingStatistic statistic = (ReadingStatistic) item;
        // Placeholders 1 to 4 set the new values; 5 and 6 select the row by the same date and
        // userId, so the key never changes.
        statement.bindLong(1, statistic.date);
        statement.bindLong(2, statistic.userId);
        statement.bindLong(3, statistic.totalTimeSeconds);
        statement.bindLong(4, statistic.pendingTimeSeconds);
        statement.bindLong(5, statistic.date);
        statement.bindLong(6, statistic.userId);
    }
}
