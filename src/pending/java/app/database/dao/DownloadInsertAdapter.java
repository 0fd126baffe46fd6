package app.database.dao;

import app.book.DownloadEntity;

import com.elritix.data.database.AppDatabase;

import sqlite.WritableStatement;

/**
 * Binds a DownloadEntity to an insert that replaces any existing row with the same key.
 */
public final class DownloadInsertAdapter extends androidx.room.g_2
{
    public DownloadInsertAdapter(AppDatabase database)
    {
        super(database, 1);
    }
    
    @Override
    public final String c()
    {
        return "INSERT OR REPLACE INTO `download` (`userId`,`bookId`,`bookName`,`subClassName`,`downloadState`,`downloadedChapterNum`,`chapterId`,`updateTime`,`downloadingChapterNum`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public final void e(WritableStatement statement, Object item)
    {
        DownloadEntity entity = (DownloadEntity) item;
        statement.bindLong(1, entity.userId);
        statement.bindLong(2, entity.bookId);
        if(entity.bookName == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, entity.bookName);
        }
        if(entity.subClassName == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, entity.subClassName);
        }
        statement.bindLong(5, entity.downloadState);
        statement.bindLong(6, entity.downloadedChapterNum);
        statement.bindLong(7, entity.chapterId);
        statement.bindLong(8, entity.updateTime);
        statement.bindLong(9, entity.downloadingChapterNum);
        // A null cover writes NULL to both vert and horz, which the download queries read back as
        // a null cover.
        if(entity.cover != null) {
            if(entity.cover.vert == null) {
                statement.bindNull(10);
            }
            else {
                statement.bindString(10, entity.cover.vert);
            }
            if(entity.cover.horz == null) {
                statement.bindNull(11);
            }
            else {
                statement.bindString(11, entity.cover.horz);
            }
        }
        else {
            statement.bindNull(10);
            statement.bindNull(11);
        }
    }
}
