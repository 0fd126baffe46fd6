/*
 * Writes a ReadingStatisticEntity as one reading_statistic row, binding its four numeric fields as
 * longs.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;

import app.book.ReadingStatisticEntity;

import com.elritix.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadingStatisticInsertAdapter extends EntityInsertionAdapter
{
    public ReadingStatisticInsertAdapter(AppDatabase database)
    {
        super(database);
    }
    
    /**
     * With OR ABORT, an insert that breaks a uniqueness constraint fails with an error instead of
     * replacing the existing row, so new rows must not collide.
     */
    @Override
    public final String createQuery()
    {
        // Four placeholders, bound in column order by bind.
        return "INSERT OR ABORT INTO `reading_statistic` (`date`,`userId`,`totalTimeSeconds`,`pendingTimeSeconds`) VALUES (?,?,?,?)";
    }
    
    @Override
    public final void bind(SupportSQLiteStatement statement, Object item)
    {
        // Passing any other item type throws a ClassCastException.
        ReadingStatisticEntity statistic = (ReadingStatisticEntity) item;
        statement.bindLong(1, statistic.getDate());
        statement.bindLong(2, statistic.getUserId());
        statement.bindLong(3, statistic.getTotalTimeSeconds());
        statement.bindLong(4, statistic.getPendingTimeSeconds());
    }
}
