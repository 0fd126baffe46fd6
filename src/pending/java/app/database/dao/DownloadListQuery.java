package app.database.dao;

import android.database.Cursor;

import app.book.DownloadEntity;
import app.book.ImageEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of a download query to a DownloadEntity; an empty result gives an empty list.
 */
public final class DownloadListQuery implements Callable
{
    public final DownloadDaoImpl dao;
    public final androidx.room.y_2 statement;
    
    public DownloadListQuery(DownloadDaoImpl dao, androidx.room.y_2 statement)
    {
        super();
        this.dao = dao;
        this.statement = statement;
    }
    
    @Override
    public final Object call() throws Exception
    {
        Cursor cursor = kotlin.reflect.p_2.G(this.dao.database, this.statement, false);
        ArrayList list;
        try {
            int userIdIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "userId");
            int bookIdIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "bookId");
            int bookNameIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "bookName");
            int subClassNameIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "subClassName");
            int downloadStateIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "downloadState");
            int downloadedChapterNumIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "downloadedChapterNum");
            int chapterIdIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "chapterId");
            int updateTimeIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "updateTime");
            int downloadingChapterNumIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "downloadingChapterNum");
            int vertIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "vert");
            int horzIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "horz");
            // The list capacity comes from the row count so it does not regrow while rows are
            // added.
            list = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()) {
                int userId = cursor.getInt(userIdIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                int downloadState = cursor.getInt(downloadStateIndex);
                int downloadedChapterNum = cursor.getInt(downloadedChapterNumIndex);
                int chapterId = cursor.getInt(chapterIdIndex);
                long updateTime = cursor.getLong(updateTimeIndex);
                int downloadingChapterNum = cursor.getInt(downloadingChapterNumIndex);
                // The cover is only built when at least one of its columns is set.
                ImageEntity cover;
                // A cover is created only when vert or horz is set, so a row with both NULL keeps
                // a null cover.
                if(cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                    cover = null;
                }
                else {
                    String vert = cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex);
                    String horz = null;
                    // horz stays null unless its column holds a value.
                    if(!cursor.isNull(horzIndex)) {
                        horz = cursor.getString(horzIndex);
                    }
                    cover = new ImageEntity(vert, horz);
                }
                list.add(new DownloadEntity(userId, bookId, bookName, subClassName, cover, downloadState, downloadedChapterNum, chapterId, updateTime, downloadingChapterNum));
            }
        }
        finally {
            // The cursor is closed on every path; the statement is kept for later re-runs and
            // released in finalize.
            cursor.close();
        }
        
        return list;
    }
    
    // Releases the query once this callable is garbage collected.
    @Override
    public final void finalize()
    {
        this.statement.l();
    }
}
