package app.database.dao;

import android.database.Cursor;

import app.book.BookmarkEntity;

import com.google.android.play.core.assetpacks.x0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.y_2;

import kotlin.reflect.p_2;

/**
 * Runs the bookmark query bound by BookmarkDaoImpl.observeRange. It runs again on every
 * invalidation of the bookmark table.
 */
public final class BookmarkListCallable implements Callable {
    public final BookmarkDaoImpl owner;
    public final y_2 statement;

    public BookmarkListCallable(BookmarkDaoImpl daoImpl, y_2 statement) {
        this.owner = daoImpl;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList list;
        // Opens a fresh cursor on each run and closes it in the finally block.
        Cursor cursor = p_2.G(this.owner.database, this.statement, false);

        try {
            int bookIdIndex = x0_2.p(cursor, "bookId");
            int chapterIdIndex = x0_2.p(cursor, "chapterId");
            int chapterPositionIndex = x0_2.p(cursor, "chapterPosition");
            int indexPositionIndex = x0_2.p(cursor, "indexPosition");
            int chapterTitleIndex = x0_2.p(cursor, "chapterTitle");
            int markDescIndex = x0_2.p(cursor, "markDesc");
            int createTimeIndex = x0_2.p(cursor, "createTime");
            int userIdIndex = x0_2.p(cursor, "userId");
            int idIndex = x0_2.p(cursor, "id");
            // No rows gives an empty list.
            list = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                int bookId = cursor.getInt(bookIdIndex);
                int chapterId = cursor.getInt(chapterIdIndex);
                int chapterPosition = cursor.getInt(chapterPositionIndex);
                int indexPosition = cursor.getInt(indexPositionIndex);
                // Only chapterTitle and markDesc can come back as null.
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
                // The id is set after construction because the constructor does not take it.
                entity.id = cursor.getInt(idIndex);
                list.add(entity);
            }
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * The statement is not released after each call, since the stream reuses it. It is released
     * here instead.
     */
    @Override
    public final void finalize() {
        this.statement.l();
    }
}
