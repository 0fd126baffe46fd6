/*
 * Supplies the reusable progress update for one download row. Bind positions 1 to 4 set state,
 * counts and time, 5 is bookId and 6 is userId; other columns stay unchanged.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class DownloadUpdateStatement extends SharedSQLiteStatement
{
    public DownloadUpdateStatement(AppDatabase database)
    {
        super(database);
    }
    
    @Override
    public final String createQuery()
    {
        return "update download set downloadState=?, downloadedChapterNum=?, updateTime=?, downloadingChapterNum=? where bookId=? and userId=?";
    }
}
