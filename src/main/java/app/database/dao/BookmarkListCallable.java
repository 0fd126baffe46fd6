/*
 * Maps the rows of a bound bookmark query to a list of BookmarkEntity each time it is called, for
 * use in an observable query that reruns it. A cursor is opened and closed within every call,
 * while the query outlives the calls and is returned to Room's pool only when this object is
 * finalized. The database is reached through the owning BookmarkDaoImpl's field.
 */
package app.database.dao;

import android.database.Cursor;

import app.book.BookmarkEntity;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

public final class BookmarkListCallable implements Callable {
    public final BookmarkDaoImpl owner;
    /**
     * Shared by every call, so call must not release it.
     */
    public final RoomSQLiteQuery statement;

    public BookmarkListCallable(BookmarkDaoImpl daoImpl, RoomSQLiteQuery statement) {
        this.owner = daoImpl;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList list;
        // Runs with no transaction and no main-thread check; whatever thread invokes call runs the
        // query.
        Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);

        try {
            // Columns resolve by name, so the mapping does not rely on the column order of select
            // *; a missing column throws before any row is read.
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int chapterPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
            int indexPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition");
            int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle");
            int markDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markDesc");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Sized to the row count up front; an empty result returns an empty list rather than
            // null.
            list = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                int bookId = cursor.getInt(bookIdIndex);
                int chapterId = cursor.getInt(chapterIdIndex);
                int chapterPosition = cursor.getInt(chapterPositionIndex);
                int indexPosition = cursor.getInt(indexPositionIndex);
                String chapterTitle;
                if (cursor.isNull(chapterTitleIndex)) {
                    chapterTitle = null;
                } else {
                    chapterTitle = cursor.getString(chapterTitleIndex);
                }

                String markDesc;
                if (cursor.isNull(markDescIndex)) {
                    markDesc = null;
                } else {
                    markDesc = cursor.getString(markDescIndex);
                }

                long createTime = cursor.getLong(createTimeIndex);
                int userId = cursor.getInt(userIdIndex);
                BookmarkEntity entity = new BookmarkEntity(bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId);
                // id is set after construction because the constructor takes no id.
                entity.setIndex(cursor.getInt(idIndex));
                list.add(entity);
            }
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Release waits for garbage collection because the same bound query must survive every rerun;
     * releasing it in call would hand it back to Room's pool between emissions.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
