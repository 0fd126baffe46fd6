package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.d0_2;
import androidx.room.y_2;

import app.book.BookShelfEntity;
import app.book.ImageEntity;

import com.google.android.play.core.assetpacks.x0_2;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;

import java.util.ArrayList;

import z0.f_2;

public final class BookShelfDaoImpl2 implements ReadingStatsDao {
    public final RoomDatabase database;
    public final BookShelfInsertReplace insertAdapter;
    public final DeleteBookByUser updateOrderStatement;
    public final DeleteFolderBooks updateFolderNameStatement;
    public final ResetBookUpdateStateById updateSectionStatement;
    public final GuestBookUserReassign resetUpdateStatement;
    public final DeleteGuestBooks deleteAllStatement;
    public final UpdateBookOrderAndFile updatePositionStatement;
    public final UpdateBookOrderFileByTid updateOrderFileStatement;
    public final UpdateFolderOrderByName updateBadgeStatement;
    public final UpdateOrderByTid updateFolderTopStatement;
    public final ResetBookUpdateState deleteByUserStatement;

    /**
     * Every statement object is created against the same database. Only those kept in fields are
     * used by the methods below.
     */
    public BookShelfDaoImpl2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new BookShelfInsertReplace(database);
        new SetTopOrderFile(database);
        new SetTopOrderFolder(database);
        new ClearTopOrderFile(database);
        new ClearTopOrderFolder(database);
        this.updateOrderStatement = new DeleteBookByUser(database);
        this.updateFolderNameStatement = new DeleteFolderBooks(database);
        new ReassignFolderName(database);
        this.updateSectionStatement = new ResetBookUpdateStateById(database);
        this.resetUpdateStatement = new GuestBookUserReassign(database);
        this.deleteAllStatement = new DeleteGuestBooks(database);
        this.updatePositionStatement = new UpdateBookOrderAndFile(database);
        this.updateOrderFileStatement = new UpdateBookOrderFileByTid(database);
        this.updateBadgeStatement = new UpdateFolderOrderByName(database);
        this.updateFolderTopStatement = new UpdateOrderByTid(database);
        new UpdateFolderAndOrder(database);
        new UpdateFolderAndTid(database);
        new RenameFolder(database);
        this.deleteByUserStatement = new ResetBookUpdateState(database);
    }

    @Override
    public final void remove(int userId) {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteByUserStatement;
        f_2 statement = sharedSQLiteStatement.a();
        statement.K(1, userId);
        // The statement is executed inside the try, so the finally block hands it back for reuse
        // and runs the closing call even when execution throws.
        database.c();
        try {
            statement.u();
            database.r();
        } finally {
            database.m();
            sharedSQLiteStatement.d(statement);
        }
    }

    /**
     * Takes no parameter, so the statement runs with no bound values.
     */
    @Override
    public final void clear() {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteAllStatement;
        f_2 statement = sharedSQLiteStatement.a();
        database.c();
        try {
            statement.u();
            database.r();
        } finally {
            database.m();
            sharedSQLiteStatement.d(statement);
        }
    }

    @Override
    public final ArrayList findByBook(int userId) {
        y_2 query = y_2.h(1, "select * from book_shelf where userId=? order by `order` desc");
        query.K(1, userId);
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = kotlin.reflect.p_2.G(database, query, false);
        try {
            // Columns are looked up by name rather than position, so the mapping keeps working if
            // the column order of the table changes.
            int userIdIndex = x0_2.p(cursor, "userId");
            int sectionIdIndex = x0_2.p(cursor, "sectionId");
            int bookStatusIndex = x0_2.p(cursor, "bookStatus");
            int bookUpdateIndex = x0_2.p(cursor, "bookUpdate");
            int bookChaptersIndex = x0_2.p(cursor, "bookChapters");
            int lastChapterIdIndex = x0_2.p(cursor, "lastChapterId");
            int lastChapterTitleIndex = x0_2.p(cursor, "lastChapterTitle");
            int isGiveIndex = x0_2.p(cursor, "isGive");
            int bookIdIndex = x0_2.p(cursor, "bookId");
            int bookNameIndex = x0_2.p(cursor, "bookName");
            int subClassNameIndex = x0_2.p(cursor, "subClassName");
            int badgeTextIndex = x0_2.p(cursor, "badgeText");
            int badgeColorIndex = x0_2.p(cursor, "badgeColor");
            int tIdIndex = x0_2.p(cursor, "tId");
            int folderNameIndex = x0_2.p(cursor, "folderName");
            int orderFileIndex = x0_2.p(cursor, "orderFile");
            int orderIndex = x0_2.p(cursor, "order");
            int topIndex = x0_2.p(cursor, "top");
            int createTimeIndex = x0_2.p(cursor, "createTime");
            int bookUpdateStateIndex = x0_2.p(cursor, "bookUpdateState");
            int vertIndex = x0_2.p(cursor, "vert");
            int horzIndex = x0_2.p(cursor, "horz");
            // getCount sizes the list to the result so it does not grow while rows are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowUserId = cursor.getInt(userIdIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                int bookStatus = cursor.getInt(bookStatusIndex);
                long bookUpdate = cursor.getLong(bookUpdateIndex);
                int bookChapters = cursor.getInt(bookChaptersIndex);
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                // Text columns are checked for NULL first so that a NULL stays null instead of
                // being read through getString.
                String lastChapterTitle = cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                String rowTId = cursor.isNull(tIdIndex) ? null : cursor.getString(tIdIndex);
                String rowFolderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                float orderFile = cursor.getFloat(orderFileIndex);
                float order = cursor.getFloat(orderIndex);
                int top = cursor.getInt(topIndex);
                long createTime = cursor.getLong(createTimeIndex);
                // Any non-zero stored value reads as true, not just 1. The observeRecent count,
                // though, matches only rows where it equals 1.
                boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                // An image object is created only when at least one of vert and horz is non-NULL.
                // A row with both NULL maps to a null image, not to an image with two null parts.
                ImageEntity image = (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new ImageEntity(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex));
                arrayList.add(new BookShelfEntity(rowUserId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, image, badgeText, badgeColor, rowTId, rowFolderName, orderFile, order, top, createTime, bookUpdateState));
            }
            return arrayList;
        } finally {
            // The finally block closes the cursor and releases the query even when mapping a row
            // throws.
            cursor.close();
            query.l();
        }
    }

    @Override
    public final void insert(BookShelfEntity entity) {
        RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            this.insertAdapter.g(entity);
            database.r();
        } finally {
            database.m();
        }
    }

    @Override
    public final Integer getCount(int userId) {
        y_2 query = y_2.h(1, "select count(*) from book_shelf where userId=? and bookId >0");
        query.K(1, userId);
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = kotlin.reflect.p_2.G(database, query, false);
        try {
            Integer num = null;
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    num = Integer.valueOf(cursor.getInt(0));
                }
            }
            return num;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final ArrayList loadAll() {
        y_2 query = y_2.h(0, "select * from book_shelf where userId<=0 and bookId > 0");
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = kotlin.reflect.p_2.G(database, query, false);
        try {
            int userIdIndex = x0_2.p(cursor, "userId");
            int sectionIdIndex = x0_2.p(cursor, "sectionId");
            int bookStatusIndex = x0_2.p(cursor, "bookStatus");
            int bookUpdateIndex = x0_2.p(cursor, "bookUpdate");
            int bookChaptersIndex = x0_2.p(cursor, "bookChapters");
            int lastChapterIdIndex = x0_2.p(cursor, "lastChapterId");
            int lastChapterTitleIndex = x0_2.p(cursor, "lastChapterTitle");
            int isGiveIndex = x0_2.p(cursor, "isGive");
            int bookIdIndex = x0_2.p(cursor, "bookId");
            int bookNameIndex = x0_2.p(cursor, "bookName");
            int subClassNameIndex = x0_2.p(cursor, "subClassName");
            int badgeTextIndex = x0_2.p(cursor, "badgeText");
            int badgeColorIndex = x0_2.p(cursor, "badgeColor");
            int tIdIndex = x0_2.p(cursor, "tId");
            int folderNameIndex = x0_2.p(cursor, "folderName");
            int orderFileIndex = x0_2.p(cursor, "orderFile");
            int orderIndex = x0_2.p(cursor, "order");
            int topIndex = x0_2.p(cursor, "top");
            int createTimeIndex = x0_2.p(cursor, "createTime");
            int bookUpdateStateIndex = x0_2.p(cursor, "bookUpdateState");
            int vertIndex = x0_2.p(cursor, "vert");
            int horzIndex = x0_2.p(cursor, "horz");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowUserId = cursor.getInt(userIdIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                int bookStatus = cursor.getInt(bookStatusIndex);
                long bookUpdate = cursor.getLong(bookUpdateIndex);
                int bookChapters = cursor.getInt(bookChaptersIndex);
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                String lastChapterTitle = cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                String rowTId = cursor.isNull(tIdIndex) ? null : cursor.getString(tIdIndex);
                String rowFolderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                float orderFile = cursor.getFloat(orderFileIndex);
                float order = cursor.getFloat(orderIndex);
                int top = cursor.getInt(topIndex);
                long createTime = cursor.getLong(createTimeIndex);
                boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                ImageEntity image = (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new ImageEntity(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex));
                arrayList.add(new BookShelfEntity(rowUserId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, image, badgeText, badgeColor, rowTId, rowFolderName, orderFile, order, top, createTime, bookUpdateState));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final float getRate(int userId) {
        y_2 query = y_2.h(1, "select max(orderFile) from book_shelf where userId=?");
        query.K(1, userId);
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = kotlin.reflect.p_2.G(database, query, false);
        try {
            float maxValue = 0.0f;
            if (cursor.moveToFirst()) {
                maxValue = cursor.getFloat(0);
            }
            return maxValue;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final ArrayList findRecent(int userId) {
        y_2 query = y_2.h(1, "select * from book_shelf  where userId=? order by `order` desc");
        query.K(1, userId);
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = kotlin.reflect.p_2.G(database, query, false);
        try {
            int userIdIndex = x0_2.p(cursor, "userId");
            int sectionIdIndex = x0_2.p(cursor, "sectionId");
            int bookStatusIndex = x0_2.p(cursor, "bookStatus");
            int bookUpdateIndex = x0_2.p(cursor, "bookUpdate");
            int bookChaptersIndex = x0_2.p(cursor, "bookChapters");
            int lastChapterIdIndex = x0_2.p(cursor, "lastChapterId");
            int lastChapterTitleIndex = x0_2.p(cursor, "lastChapterTitle");
            int isGiveIndex = x0_2.p(cursor, "isGive");
            int bookIdIndex = x0_2.p(cursor, "bookId");
            int bookNameIndex = x0_2.p(cursor, "bookName");
            int subClassNameIndex = x0_2.p(cursor, "subClassName");
            int badgeTextIndex = x0_2.p(cursor, "badgeText");
            int badgeColorIndex = x0_2.p(cursor, "badgeColor");
            int tIdIndex = x0_2.p(cursor, "tId");
            int folderNameIndex = x0_2.p(cursor, "folderName");
            int orderFileIndex = x0_2.p(cursor, "orderFile");
            int orderIndex = x0_2.p(cursor, "order");
            int topIndex = x0_2.p(cursor, "top");
            int createTimeIndex = x0_2.p(cursor, "createTime");
            int bookUpdateStateIndex = x0_2.p(cursor, "bookUpdateState");
            int vertIndex = x0_2.p(cursor, "vert");
            int horzIndex = x0_2.p(cursor, "horz");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowUserId = cursor.getInt(userIdIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                int bookStatus = cursor.getInt(bookStatusIndex);
                long bookUpdate = cursor.getLong(bookUpdateIndex);
                int bookChapters = cursor.getInt(bookChaptersIndex);
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                String lastChapterTitle = cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                String rowTId = cursor.isNull(tIdIndex) ? null : cursor.getString(tIdIndex);
                String rowFolderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                float orderFile = cursor.getFloat(orderFileIndex);
                float order = cursor.getFloat(orderIndex);
                int top = cursor.getInt(topIndex);
                long createTime = cursor.getLong(createTimeIndex);
                boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                ImageEntity image = (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new ImageEntity(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex));
                arrayList.add(new BookShelfEntity(rowUserId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, image, badgeText, badgeColor, rowTId, rowFolderName, orderFile, order, top, createTime, bookUpdateState));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final ArrayList findDaily(int userId) {
        y_2 query = y_2.h(1, "select * from book_shelf where userId=? and bookId > 0 order by orderFile desc");
        query.K(1, userId);
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = kotlin.reflect.p_2.G(database, query, false);
        try {
            int userIdIndex = x0_2.p(cursor, "userId");
            int sectionIdIndex = x0_2.p(cursor, "sectionId");
            int bookStatusIndex = x0_2.p(cursor, "bookStatus");
            int bookUpdateIndex = x0_2.p(cursor, "bookUpdate");
            int bookChaptersIndex = x0_2.p(cursor, "bookChapters");
            int lastChapterIdIndex = x0_2.p(cursor, "lastChapterId");
            int lastChapterTitleIndex = x0_2.p(cursor, "lastChapterTitle");
            int isGiveIndex = x0_2.p(cursor, "isGive");
            int bookIdIndex = x0_2.p(cursor, "bookId");
            int bookNameIndex = x0_2.p(cursor, "bookName");
            int subClassNameIndex = x0_2.p(cursor, "subClassName");
            int badgeTextIndex = x0_2.p(cursor, "badgeText");
            int badgeColorIndex = x0_2.p(cursor, "badgeColor");
            int tIdIndex = x0_2.p(cursor, "tId");
            int folderNameIndex = x0_2.p(cursor, "folderName");
            int orderFileIndex = x0_2.p(cursor, "orderFile");
            int orderIndex = x0_2.p(cursor, "order");
            int topIndex = x0_2.p(cursor, "top");
            int createTimeIndex = x0_2.p(cursor, "createTime");
            int bookUpdateStateIndex = x0_2.p(cursor, "bookUpdateState");
            int vertIndex = x0_2.p(cursor, "vert");
            int horzIndex = x0_2.p(cursor, "horz");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowUserId = cursor.getInt(userIdIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                int bookStatus = cursor.getInt(bookStatusIndex);
                long bookUpdate = cursor.getLong(bookUpdateIndex);
                int bookChapters = cursor.getInt(bookChaptersIndex);
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                String lastChapterTitle = cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                String rowTId = cursor.isNull(tIdIndex) ? null : cursor.getString(tIdIndex);
                String rowFolderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                float orderFile = cursor.getFloat(orderFileIndex);
                float order = cursor.getFloat(orderIndex);
                int top = cursor.getInt(topIndex);
                long createTime = cursor.getLong(createTimeIndex);
                boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                ImageEntity image = (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new ImageEntity(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex));
                arrayList.add(new BookShelfEntity(rowUserId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, image, badgeText, badgeColor, rowTId, rowFolderName, orderFile, order, top, createTime, bookUpdateState));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final String getTitle(int userId) {
        y_2 query = y_2.h(1, "select folderName from book_shelf where userId=? and top == 2");
        query.K(1, userId);
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = kotlin.reflect.p_2.G(database, query, false);
        try {
            String str = null;
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    str = cursor.getString(0);
                }
            }
            return str;
        } finally {
            cursor.close();
            query.l();
        }
    }

    /**
     * Parameters are bound by position: userId is 1, order is 2, orderFile is 3 and bookId is 4.
     * The positions must follow the placeholder order in the statement's SQL, not the order of the
     * method's arguments.
     */
    @Override
    public final void updateScore(int userId, float order, float orderFile, int bookId) {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement sharedSQLiteStatement = this.updatePositionStatement;
        f_2 statement = sharedSQLiteStatement.a();
        statement.K(1, userId);
        statement.w(2, order);
        statement.w(3, orderFile);
        statement.K(4, bookId);
        database.c();
        try {
            statement.u();
            database.r();
        } finally {
            database.m();
            sharedSQLiteStatement.d(statement);
        }
    }

    @Override
    public final void insertScore(float order, String tId, int userId) {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateFolderTopStatement;
        f_2 statement = sharedSQLiteStatement.a();
        // Position 1 is order, 2 is tId and 3 is userId. A null tId is bound as SQL NULL rather
        // than passed to the string binder.
        statement.w(1, order);
        if (tId == null) {
            statement.m0(2);
        } else {
            statement.s(2, tId);
        }
        statement.K(3, userId);
        database.c();
        try {
            statement.u();
            database.r();
        } finally {
            database.m();
            sharedSQLiteStatement.d(statement);
        }
    }

    @Override
    public final float getValue(int userId) {
        y_2 query = y_2.h(1, "select max(`order`) from book_shelf where userId=?");
        query.K(1, userId);
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = kotlin.reflect.p_2.G(database, query, false);
        try {
            float maxValue = 0.0f;
            if (cursor.moveToFirst()) {
                maxValue = cursor.getFloat(0);
            }
            return maxValue;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final void setStatus(int userId, int bookId) {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateSectionStatement;
        f_2 statement = sharedSQLiteStatement.a();
        // userId is bound to position 1 and bookId to position 2, which is the reverse of
        // setLevel.
        statement.K(1, userId);
        statement.K(2, bookId);
        database.c();
        try {
            statement.u();
            database.r();
        } finally {
            database.m();
            sharedSQLiteStatement.d(statement);
        }
    }

    /**
     * Reads only the first matching row; any further rows with the same userId and tId are
     * ignored. Returns null when nothing matches. A null tId binds SQL NULL, and "tId = NULL"
     * never matches, so a null tId always gives null.
     */
    @Override
    public final BookShelfEntity findBy(int userId, String tId) {
        y_2 query = y_2.h(2, "select * from book_shelf where userId=? and tId = ? and bookId > 0");
        query.K(1, userId);
        if (tId == null) {
            query.m0(2);
        } else {
            query.s(2, tId);
        }
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = kotlin.reflect.p_2.G(database, query, false);
        try {
            int userIdIndex = x0_2.p(cursor, "userId");
            int sectionIdIndex = x0_2.p(cursor, "sectionId");
            int bookStatusIndex = x0_2.p(cursor, "bookStatus");
            int bookUpdateIndex = x0_2.p(cursor, "bookUpdate");
            int bookChaptersIndex = x0_2.p(cursor, "bookChapters");
            int lastChapterIdIndex = x0_2.p(cursor, "lastChapterId");
            int lastChapterTitleIndex = x0_2.p(cursor, "lastChapterTitle");
            int isGiveIndex = x0_2.p(cursor, "isGive");
            int bookIdIndex = x0_2.p(cursor, "bookId");
            int bookNameIndex = x0_2.p(cursor, "bookName");
            int subClassNameIndex = x0_2.p(cursor, "subClassName");
            int badgeTextIndex = x0_2.p(cursor, "badgeText");
            int badgeColorIndex = x0_2.p(cursor, "badgeColor");
            int tIdIndex = x0_2.p(cursor, "tId");
            int folderNameIndex = x0_2.p(cursor, "folderName");
            int orderFileIndex = x0_2.p(cursor, "orderFile");
            int orderIndex = x0_2.p(cursor, "order");
            int topIndex = x0_2.p(cursor, "top");
            int createTimeIndex = x0_2.p(cursor, "createTime");
            int bookUpdateStateIndex = x0_2.p(cursor, "bookUpdateState");
            int vertIndex = x0_2.p(cursor, "vert");
            int horzIndex = x0_2.p(cursor, "horz");
            BookShelfEntity bookShelfEntity = null;
            if (cursor.moveToFirst()) {
                int rowUserId = cursor.getInt(userIdIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                int bookStatus = cursor.getInt(bookStatusIndex);
                long bookUpdate = cursor.getLong(bookUpdateIndex);
                int bookChapters = cursor.getInt(bookChaptersIndex);
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                String lastChapterTitle = cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                String rowTId = cursor.isNull(tIdIndex) ? null : cursor.getString(tIdIndex);
                String rowFolderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                float orderFile = cursor.getFloat(orderFileIndex);
                float order = cursor.getFloat(orderIndex);
                int top = cursor.getInt(topIndex);
                long createTime = cursor.getLong(createTimeIndex);
                boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                ImageEntity image = (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new ImageEntity(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex));
                bookShelfEntity = new BookShelfEntity(rowUserId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, image, badgeText, badgeColor, rowTId, rowFolderName, orderFile, order, top, createTime, bookUpdateState);
            }
            return bookShelfEntity;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final FlowableFlatMapMaybe observeRecent(int userId) {
        y_2 query = y_2.h(1, "select count(*) from book_shelf where userId=? and bookUpdateState=1 and bookId >0");
        query.K(1, userId);
        return d0_2.a(this.database, new String[]{"book_shelf"}, new FirstIntCallable(this, query));
    }

    @Override
    public final void saveScore(float orderFile, String tId, int userId) {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateOrderFileStatement;
        f_2 statement = sharedSQLiteStatement.a();
        // Same layout as insertScore, with orderFile in position 1, then tId and userId.
        statement.w(1, orderFile);
        if (tId == null) {
            statement.m0(2);
        } else {
            statement.s(2, tId);
        }
        statement.K(3, userId);
        database.c();
        try {
            statement.u();
            database.r();
        } finally {
            database.m();
            sharedSQLiteStatement.d(statement);
        }
    }

    @Override
    public final void setLevel(int userId, int bookId) {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateOrderStatement;
        f_2 statement = sharedSQLiteStatement.a();
        // the second argument is bound first
        statement.K(1, bookId);
        statement.K(2, userId);
        database.c();
        try {
            statement.u();
            database.r();
        } finally {
            database.m();
            sharedSQLiteStatement.d(statement);
        }
    }

    @Override
    public final void insertWithNote(float order, String folderName, String tId, int userId) {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateBadgeStatement;
        f_2 statement = sharedSQLiteStatement.a();
        // Position 1 is order, 2 is folderName, 3 is tId and 4 is userId. Each null string is
        // bound as SQL NULL.
        statement.w(1, order);
        if (folderName == null) {
            statement.m0(2);
        } else {
            statement.s(2, folderName);
        }
        if (tId == null) {
            statement.m0(3);
        } else {
            statement.s(3, tId);
        }
        statement.K(4, userId);
        database.c();
        try {
            statement.u();
            database.r();
        } finally {
            database.m();
            sharedSQLiteStatement.d(statement);
        }
    }

    @Override
    public final void updateName(int userId, String folderName) {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateFolderNameStatement;
        f_2 statement = sharedSQLiteStatement.a();
        // The folder name goes in position 1 and userId in position 2. A null name is bound as SQL
        // NULL.
        if (folderName == null) {
            statement.m0(1);
        } else {
            statement.s(1, folderName);
        }
        statement.K(2, userId);
        database.c();
        try {
            statement.u();
            database.r();
        } finally {
            database.m();
            sharedSQLiteStatement.d(statement);
        }
    }

    @Override
    public final void deleteLatest(int userId) {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement sharedSQLiteStatement = this.resetUpdateStatement;
        f_2 statement = sharedSQLiteStatement.a();
        statement.K(1, userId);
        database.c();
        try {
            statement.u();
            database.r();
        } finally {
            database.m();
            sharedSQLiteStatement.d(statement);
        }
    }

    @Override
    public final BookShelfEntity findOrCreate(int userId, String folderName) {
        y_2 query = y_2.h(2, "select * from book_shelf where userId=? and folderName = ? and bookId <= 0");
        query.K(1, userId);
        if (folderName == null) {
            query.m0(2);
        } else {
            query.s(2, folderName);
        }
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = kotlin.reflect.p_2.G(database, query, false);
        try {
            int userIdIndex = x0_2.p(cursor, "userId");
            int sectionIdIndex = x0_2.p(cursor, "sectionId");
            int bookStatusIndex = x0_2.p(cursor, "bookStatus");
            int bookUpdateIndex = x0_2.p(cursor, "bookUpdate");
            int bookChaptersIndex = x0_2.p(cursor, "bookChapters");
            int lastChapterIdIndex = x0_2.p(cursor, "lastChapterId");
            int lastChapterTitleIndex = x0_2.p(cursor, "lastChapterTitle");
            int isGiveIndex = x0_2.p(cursor, "isGive");
            int bookIdIndex = x0_2.p(cursor, "bookId");
            int bookNameIndex = x0_2.p(cursor, "bookName");
            int subClassNameIndex = x0_2.p(cursor, "subClassName");
            int badgeTextIndex = x0_2.p(cursor, "badgeText");
            int badgeColorIndex = x0_2.p(cursor, "badgeColor");
            int tIdIndex = x0_2.p(cursor, "tId");
            int folderNameIndex = x0_2.p(cursor, "folderName");
            int orderFileIndex = x0_2.p(cursor, "orderFile");
            int orderIndex = x0_2.p(cursor, "order");
            int topIndex = x0_2.p(cursor, "top");
            int createTimeIndex = x0_2.p(cursor, "createTime");
            int bookUpdateStateIndex = x0_2.p(cursor, "bookUpdateState");
            int vertIndex = x0_2.p(cursor, "vert");
            int horzIndex = x0_2.p(cursor, "horz");
            BookShelfEntity bookShelfEntity = null;
            if (cursor.moveToFirst()) {
                int rowUserId = cursor.getInt(userIdIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                int bookStatus = cursor.getInt(bookStatusIndex);
                long bookUpdate = cursor.getLong(bookUpdateIndex);
                int bookChapters = cursor.getInt(bookChaptersIndex);
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                String lastChapterTitle = cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                String rowTId = cursor.isNull(tIdIndex) ? null : cursor.getString(tIdIndex);
                String rowFolderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                float orderFile = cursor.getFloat(orderFileIndex);
                float order = cursor.getFloat(orderIndex);
                int top = cursor.getInt(topIndex);
                long createTime = cursor.getLong(createTimeIndex);
                boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                ImageEntity image = (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new ImageEntity(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex));
                bookShelfEntity = new BookShelfEntity(rowUserId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, image, badgeText, badgeColor, rowTId, rowFolderName, orderFile, order, top, createTime, bookUpdateState);
            }
            return bookShelfEntity;
        } finally {
            cursor.close();
            query.l();
        }
    }
}
