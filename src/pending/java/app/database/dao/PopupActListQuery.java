package app.database.dao;

import android.database.Cursor;

import app.book.PopupAct;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of a popup-act query to a PopupAct; run on each emission of the observable built
 * in PopupActDaoImpl.observeById.
 */
public final class PopupActListQuery implements Callable
{
    public final PopupActDaoImpl dao;
    public final androidx.room.y_2 statement;
    
    public PopupActListQuery(PopupActDaoImpl dao, androidx.room.y_2 statement)
    {
        super();
        this.dao = dao;
        this.statement = statement;
    }
    
    @Override
    public final Object call() throws Exception
    {
        // The statement is not released here because the callable is re-run on every table change;
        // finalize releases it instead.
        Cursor cursor = kotlin.reflect.p_2.G(this.dao.database, this.statement, false);
        ArrayList list;
        try {
            // Column indices are looked up by name once, before iterating, so the mapping does not
            // depend on the column order of "select *".
            int idIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "id");
            int popPositionIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "popPosition");
            int titleIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "title");
            int descIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "desc");
            int imageIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "image");
            int urlIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "url");
            int startTimeIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "startTime");
            int endTimeIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "endTime");
            int iconIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "icon");
            int cancelRectFIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "cancelRectF");
            int confirmRectFIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "confirmRectF");
            int displayTimeIndex = com.google.android.play.core.assetpacks.x0_2.p(cursor, "displayTime");
            // The list is sized from the row count; an empty result yields an empty list, never
            // null.
            list = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                int popPosition = cursor.getInt(popPositionIndex);
                // Text columns are checked with isNull first so a SQL NULL stays null instead of
                // being read as a string.
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String desc = cursor.isNull(descIndex) ? null : cursor.getString(descIndex);
                String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                long startTime = cursor.getLong(startTimeIndex);
                long endTime = cursor.getLong(endTimeIndex);
                String icon = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                String cancelRectF = cursor.isNull(cancelRectFIndex) ? null : cursor.getString(cancelRectFIndex);
                String confirmRectF = cursor.isNull(confirmRectFIndex) ? null : cursor.getString(confirmRectFIndex);
                // displayTime is read inline as a long; a NULL there is not distinguished from a
                // stored value.
                list.add(new PopupAct(id, popPosition, title, desc, image, url, startTime, endTime, icon, cancelRectF, confirmRectF, cursor.getLong(displayTimeIndex)));
            }
        }
        finally {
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
