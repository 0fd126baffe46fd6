/*
 * Exposes the extend_book_shelf table to one user as Room-backed RxJava Flowables: the whole shelf
 * in one of two sort orders, or the rows of a single book. Each method binds its ids into a pooled
 * RoomSQLiteQuery and passes it to a callable that turns the cursor into objects. RxRoom runs that
 * callable again whenever extend_book_shelf is invalidated, so subscribers get a fresh result
 * after each write to that table.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;

import com.elritix.data.database.AppDatabase;

import io.reactivex.Flowable;

/**
 * 数据库数据操作实现类
 */

public final class BookShelfDaoImpl implements ReviewDao {
    /**
     * The callables read this field through their dao reference to run their queries.
     */
    public final RoomDatabase database;

    public BookShelfDaoImpl(AppDatabase database) {
        this.database = database;

    }


    @Override
    public final Flowable observeById(int userId) {
        // The outer SELECT fixes the column order, and the callables read columns by position, so
        // a column added, removed or moved here must be matched in the callable's indices. Rows
        // with bookId 0 or below are left out, rows with a higher top come first, and ties are
        // broken by higher orderFile.
        final String _sql = "SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` " +
                "FROM (select * from extend_book_shelf where userId=? and bookId>0  order by top desc,`orderFile` desc)";
        // The second argument is the placeholder count and must equal the number of ? marks: one
        // here, two in observeRange.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        return RxRoom.createFlowable(this.database, new String[]{"extend_book_shelf"}, new ExtendBookListWithFlagsCallable(this, _statement));
    }

    @Override
    public final Flowable observeByBook(int userId) {
        // Unlike observeById, this keeps every bookId and breaks ties on top by `order` instead of
        // orderFile; order is backquoted because ORDER is an SQL keyword.
        final String _sql = "SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` " +
                "FROM (select * from extend_book_shelf where userId=? order by top desc,`order` desc)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        return RxRoom.createFlowable(this.database, new String[]{"extend_book_shelf"}, new ExtendBookListCallable(this, _statement));
    }

    @Override
    public final Flowable observeRange(int userId, int bookId) {
        final String _sql = "SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` " +
                "FROM (select * from extend_book_shelf where userId=? and bookId=?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, bookId);
        // BookShelfListCallable reads this query by the positions of the column list above.
        return RxRoom.createFlowable(this.database, new String[]{"extend_book_shelf"}, new BookShelfListCallable(this, _statement));
    }
}
