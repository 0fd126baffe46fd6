/*
 * Reads twelve columns per row into a list that is empty rather than null when nothing matches.
 * Text columns may be null, while id, the times and displayTime are longs. The cursor is closed on
 * every run, but the bound query is kept for the next run and released from finalize.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.book.PopupActEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of a popup-act query to a PopupActEntity; run on each emission of the observable built
 * in PopupActDaoImpl.observeById.
 */
public final class PopupActListQuery implements Callable
{
    public final PopupActDaoImpl dao;
    public final RoomSQLiteQuery statement;
    
    public PopupActListQuery(PopupActDaoImpl dao, RoomSQLiteQuery statement)
    {
        super();
        this.dao = dao;
        this.statement = statement;
    }
    
    @Override
    public final Object call() throws Exception
    {
        // The query runs on the DAO's database without copying the cursor and without a
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        ArrayList list;
        try {
            // getColumnIndexOrThrow throws on a missing column before any row is read, so the
            // select must return all twelve columns.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int popPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "popPosition");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int cancelRectFIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancelRectF");
            int confirmRectFIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confirmRectF");
            int displayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayTime");
            // Presized from the row count; zero rows gives an empty list.
            list = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()) {
                // id, startTime and endTime are read as longs, so values beyond the int range
                // survive.
                long id = cursor.getLong(idIndex);
                int popPosition = cursor.getInt(popPositionIndex);
                // Each text column yields null for SQL NULL, checked with isNull first.
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String desc = cursor.isNull(descIndex) ? null : cursor.getString(descIndex);
                String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                long startTime = cursor.getLong(startTimeIndex);
                long endTime = cursor.getLong(endTimeIndex);
                String icon = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                // cancelRectF and confirmRectF come back as raw strings; nothing here parses them.
                String cancelRectF = cursor.isNull(cancelRectFIndex) ? null : cursor.getString(cancelRectFIndex);
                String confirmRectF = cursor.isNull(confirmRectFIndex) ? null : cursor.getString(confirmRectFIndex);
                // displayTime is read inline as a long and passed as the last constructor
                // argument.
                list.add(new PopupActEntity(id, popPosition, title, desc, image, url, startTime, endTime, icon, cancelRectF, confirmRectF, cursor.getLong(displayTimeIndex)));
            }
        }
        finally {
            // The cursor is closed even if a read throws; the exception then reaches the caller
            // and no list is returned.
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
