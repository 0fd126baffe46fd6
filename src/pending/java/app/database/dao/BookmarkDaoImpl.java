package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.d0_2;
import androidx.room.y_2;

import app.book.BookmarkEntity;

import com.google.android.play.core.assetpacks.x0_2;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;

import java.util.ArrayList;

import kotlin.reflect.p_2;

import sqlite.WritableStatement;

/**
 * Room DAO for the bookmark table. Each write runs a prepared statement between paired calls on
 * the database, and the finally blocks make the closing calls run even when the statement throws.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
    public final BookmarkInsertAdapter bookmarkInsertAdapter;
    public final UpdateBookmarkUserStatement updateBookmarkUserStatement;
    public final RoomDatabase database;
    public final DeleteBookmarkByIdStatement deleteBookmarkByIdStatement;
    public final DeleteBookmarkByPositionStatement deleteBookmarkByPositionStatement;

    /**
     * Every statement object is built here against the same database, so each one is bound to it
     * for the DAO's lifetime.
     */
    public BookmarkDaoImpl(RoomDatabase database) {
        this.database = database;
        this.bookmarkInsertAdapter = new BookmarkInsertAdapter(database);
        this.deleteBookmarkByIdStatement = new DeleteBookmarkByIdStatement(database);
        // statements that no method here runs are still created
        new DeleteBookmarksByBookAndUserStatement(database);
        new DeleteAllBookmarksStatement(database);
        this.deleteBookmarkByPositionStatement = new DeleteBookmarkByPositionStatement(database);
        new DeleteBookmarksByUserStatement(database);
        this.updateBookmarkUserStatement = new UpdateBookmarkUserStatement(database);
    }

    @Override
    public final void removeById(int index) {
        this.database.b();
        // The statement is taken from its shared holder and handed back in the finally block, so a
        // later call can reuse it.
        WritableStatement statement = this.updateBookmarkUserStatement.a();
        // There is a single placeholder, at position 1.
        statement.bindLong(1, index);
        this.database.c();

        try {
            statement.executeUpdateDelete();
            this.database.r();
        } finally {
            this.database.m();
            // This runs after the closing database call, even if the update threw.
            this.updateBookmarkUserStatement.d(statement);
        }

    }

    @Override
    public final void removeByBook(int bookid) {
        this.database.b();
        WritableStatement statement = this.deleteBookmarkByIdStatement.a();
        // The statement's only placeholder is position 1.
        statement.bindLong(1, bookid);
        this.database.c();

        try {
            statement.executeUpdateDelete();
            this.database.r();
        } finally {
            this.database.m();
            this.deleteBookmarkByIdStatement.d(statement);
        }

    }

    @Override
    public final void updateRange(int bookId, int start, int end, int userId) {
        this.database.b();
        WritableStatement statement = this.deleteBookmarkByPositionStatement.a();
        // The statement has four placeholders. Indices are matched to them by position, in the
        // order given in its SQL text.
        statement.bindLong(1, end);
        statement.bindLong(2, userId);
        statement.bindLong(3, bookId);
        statement.bindLong(4, start);
        this.database.c();

        try {
            // The number of affected rows is discarded, so matching no row is not an error.
            statement.executeUpdateDelete();
            this.database.r();
        } finally {
            this.database.m();
            this.deleteBookmarkByPositionStatement.d(statement);
        }

    }

    @Override
    public final ArrayList findRange(int chapterId, int bookId, int userId) {
        // The 3 is the placeholder count and must match the three ? marks in the SQL text.
        y_2 query = y_2.h(3, "select * from bookmark where chapterId=? and bookId=? and userId=?");
        query.K(1, chapterId);
        query.K(2, bookId);
        query.K(3, userId);
        this.database.b();
        // The cursor is opened on the calling thread and is not wrapped in a transaction.
        Cursor cursor = p_2.G(this.database, query, false);

        ArrayList list;
        try {
            // Columns are looked up by name once, before the loop, so their order in the table
            // does not matter.
            int bookIdIndex = x0_2.p(cursor, "bookId");
            int chapterIdIndex = x0_2.p(cursor, "chapterId");
            int chapterPositionIndex = x0_2.p(cursor, "chapterPosition");
            int indexPositionIndex = x0_2.p(cursor, "indexPosition");
            int chapterTitleIndex = x0_2.p(cursor, "chapterTitle");
            int markDescIndex = x0_2.p(cursor, "markDesc");
            int createTimeIndex = x0_2.p(cursor, "createTime");
            int userIdIndex = x0_2.p(cursor, "userId");
            int idIndex = x0_2.p(cursor, "id");

            // The row count only presizes the list. An empty result returns an empty list, never
            // null.
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowBookId = cursor.getInt(bookIdIndex);
                int rowChapterId = cursor.getInt(chapterIdIndex);
                int chapterPosition = cursor.getInt(chapterPositionIndex);
                int indexPosition = cursor.getInt(indexPositionIndex);
                String chapterTitle;
                // chapterTitle and markDesc are the nullable text columns. The other columns are
                // read as primitives.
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
                int rowUserId = cursor.getInt(userIdIndex);
                BookmarkEntity entity = new BookmarkEntity(rowBookId, rowChapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, rowUserId);
                // The id is set after construction because the constructor takes no id.
                entity.id = cursor.getInt(idIndex);
                list.add(entity);
            }
        } finally {
            cursor.close();
            // The query object is released here, since no callable keeps it alive.
            query.l();
        }

        return list;
    }

    @Override
    public final void insert(BookmarkEntity entity) {
        this.database.b();
        this.database.c();

        try {
            // The adapter writes through its INSERT OR REPLACE statement, so a row with a clashing
            // key is replaced rather than rejected.
            this.bookmarkInsertAdapter.g(entity);
            this.database.r();
        } finally {
            this.database.m();
        }

    }

    @Override
    public final FlowableFlatMapMaybe observeRange(int bookId, int userId) {
        // Newest bookmarks come first.
        y_2 query = y_2.h(2, "select * from bookmark where bookId=? and userId=? order by createTime desc");
        query.K(1, bookId);
        query.K(2, userId);
        BookmarkListCallable callable = new BookmarkListCallable(this, query);
        // The stream re-runs the callable whenever the bookmark table is invalidated. The query
        // stays bound to the fixed bookId and userId.
        return d0_2.a(this.database, new String[] {"bookmark"}, callable);
    }
}
