/*
 * Runs a bound download query against the DAO's database and maps every row to a DownloadEntity,
 * rebuilding the optional cover from the vert and horz columns. The query object is held for the
 * callable's lifetime so call can run it more than once, and it is released only from finalize.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.book.DownloadEntity;
import app.book.ImageEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadListQuery implements Callable
{
    public final DownloadDaoImpl dao;
    public final RoomSQLiteQuery statement;
    
    public DownloadListQuery(DownloadDaoImpl dao, RoomSQLiteQuery statement)
    {
        super();
        this.dao = dao;
        this.statement = statement;
    }
    
    @Override
    public final Object call() throws Exception
    {
        // The query runs without copying the cursor and with no cancellation signal, so this
        // method must close the cursor itself, which the finally block does.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        ArrayList list;
        try {
            // Column positions are looked up once, before the loop. A result that lacks any of
            // these columns throws here, before any row is read.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int subClassNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName");
            int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadState");
            int downloadedChapterNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedChapterNum");
            int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int downloadingChapterNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadingChapterNum");
            int vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            int horzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
            // The list is presized from the row count, and an empty result gives an empty list,
            // never null.
            list = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()) {
                int userId = cursor.getInt(userIdIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                int downloadState = cursor.getInt(downloadStateIndex);
                int downloadedChapterNum = cursor.getInt(downloadedChapterNumIndex);
                int chapterId = cursor.getInt(chapterIdIndex);
                // updateTime is read as a long; the other numeric columns are read as ints.
                long updateTime = cursor.getLong(updateTimeIndex);
                int downloadingChapterNum = cursor.getInt(downloadingChapterNumIndex);
                // The cover is only built when at least one of its columns is set.
                ImageEntity cover;
                if(cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                    cover = null;
                }
                else {
                    // Example: vert NULL and horz "h" gives ImageEntity(null, "h"). If both are
                    // NULL, the branch above is taken and the cover is null.
                    String vert = cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex);
                    String horz = null;
                    if(!cursor.isNull(horzIndex)) {
                        horz = cursor.getString(horzIndex);
                    }
                    cover = new ImageEntity(vert, horz);
                }
                list.add(new DownloadEntity(userId, bookId, bookName, subClassName, cover, downloadState, downloadedChapterNum, chapterId, updateTime, downloadingChapterNum));
            }
        }
        finally {
            // Closing in finally frees the cursor even when a column lookup or a read throws; the
            // exception then propagates and no list is returned.
            cursor.close();
        }
        
        return list;
    }
    
    // Releases the query once this callable is garbage collected.
    @Override
    public final void finalize()
    {
        this.statement.release();
    }
}
