package app.database.dao;

import app.book.ReadingStatistic;

import com.elritix.data.database.AppDatabase;

import sqlite.WritableStatement;

/**
 * Inserts one daily statistic row; ABORT makes a duplicate key fail instead of overwriting.
 */
public final class ReadingStatisticInsertAdapter extends androidx.room.g_2
{
    public ReadingStatisticInsertAdapter(AppDatabase database)
    {
        super(database, 1);
    }
    
    @Override
    public final String c()
    {
        // Four placeholders, bound in column order by e.
        return "INSERT OR ABORT INTO `reading_statistic` (`date`,`userId`,`totalTimeSeconds`,`pendingTimeSeconds`) VALUES (?,?,?,?)";
    }
    
    @Override
    public final void e(WritableStatement statement, Object item)
    {
        ReadingStatistic statistic = (ReadingStatistic) item;
        statement.bindLong(1, statistic.date);
        statement.bindLong(2, statistic.userId);
        statement.bindLong(3, statistic.totalTimeSeconds);
        statement.bindLong(4, statistic.pendingTimeSeconds);
    }
}
