/*
 * Writes a DownloadEntity as one download row and flattens its optional cover into the vert and
 * horz columns. bind fills the placeholders of createQuery in the same column order.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;

import app.book.DownloadEntity;

import com.elritix.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloadInsertAdapter extends EntityInsertionAdapter
{
    public DownloadInsertAdapter(AppDatabase database)
    {
        super(database);
    }
    
    @Override
    public final String createQuery()
    {
        // With INSERT OR REPLACE, a row that clashes with an existing one on a unique or primary
        // key replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `download` (`userId`,`bookId`,`bookName`,`subClassName`,`downloadState`,`downloadedChapterNum`,`chapterId`,`updateTime`,`downloadingChapterNum`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public final void bind(SupportSQLiteStatement statement, Object item)
    {
        // Passing any other item type fails here with a ClassCastException.
        DownloadEntity entity = (DownloadEntity) item;
        statement.bindLong(1, entity.getUserId());
        statement.bindLong(2, entity.getBookId());
        // A null string is bound with bindNull, so the column holds SQL NULL rather than the null
        // being passed to bindString.
        if(entity.getBookName() == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, entity.getBookName());
        }
        if(entity.getSubClassName() == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, entity.getSubClassName());
        }
        statement.bindLong(5, entity.getDownloadState());
        statement.bindLong(6, entity.getDownloadedChapterNum());
        statement.bindLong(7, entity.getChapterId());
        statement.bindLong(8, entity.getUpdateTime());
        statement.bindLong(9, entity.getDownloadingChapterNum());
        // A null cover stores NULL in both cover columns. A cover whose two fields are both null
        // is stored the same way, so reading it back yields no cover at all.
        if(entity.getCover() != null) {
            if(entity.getCover().getVert() == null) {
                statement.bindNull(10);
            }
            else {
                statement.bindString(10, entity.getCover().getVert());
            }
            if(entity.getCover().getHorz() == null) {
                statement.bindNull(11);
            }
            else {
                statement.bindString(11, entity.getCover().getHorz());
            }
        }
        else {
            statement.bindNull(10);
            statement.bindNull(11);
        }
    }
}
