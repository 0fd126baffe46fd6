/*
 * Runs a bound download query and maps only its first row to a DownloadEntity, or returns null
 * when the query yields no rows. As in the list variant, the query object stays with the callable
 * and is released from finalize, so call can run it again.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.book.DownloadEntity;
import app.book.ImageEntity;

import java.util.concurrent.Callable;

public final class DownloadSingleQuery implements Callable
{
    public final DownloadDaoImpl dao;
    public final RoomSQLiteQuery statement;
    
    public DownloadSingleQuery(DownloadDaoImpl dao, RoomSQLiteQuery statement)
    {
        super();
        this.dao = dao;
        this.statement = statement;
    }
    
    @Override
    public final Object call() throws Exception
    {
        // No cursor copy and no cancellation signal are requested; the cursor is closed in the
        // finally block below.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        DownloadEntity entity;
        try {
            // Every column is required, so a result missing one throws before moveToFirst, even
            // when the result is empty.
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
            // Stays null when the cursor is empty, and that null is what the method returns in
            // that case.
            entity = null;
            // Rows after the first are ignored, so the ordering of the query decides which row is
            // returned.
            if(cursor.moveToFirst()) {
                int userId = cursor.getInt(userIdIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                int downloadState = cursor.getInt(downloadStateIndex);
                int downloadedChapterNum = cursor.getInt(downloadedChapterNumIndex);
                int chapterId = cursor.getInt(chapterIdIndex);
                // updateTime is the only column read as a long.
                long updateTime = cursor.getLong(updateTimeIndex);
                int downloadingChapterNum = cursor.getInt(downloadingChapterNumIndex);
                // The cover is only built when at least one of its columns is set.
                ImageEntity cover;
                if(cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                    cover = null;
                }
                else {
                    String vert = cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex);
                    // Example: vert "v" and horz NULL gives ImageEntity("v", null).
                    String horz = cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex);
                    cover = new ImageEntity(vert, horz);
                }
                // The cover argument sits between subClassName and downloadState, not at its
                // column position after downloadingChapterNum.
                entity = new DownloadEntity(userId, bookId, bookName, subClassName, cover, downloadState, downloadedChapterNum, chapterId, updateTime, downloadingChapterNum);
            }
        }
        finally {
            // This runs even when a read throws, so the cursor never outlives the call.
            cursor.close();
        }
        
        return entity;
    }
    
    // Releases the query once this callable is garbage collected.
    @Override
    public final void finalize()
    {
        this.statement.release();
    }
}
