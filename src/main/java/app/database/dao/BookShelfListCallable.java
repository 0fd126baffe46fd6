/*
 * Turns the rows of BookShelfDaoImpl.observeRange's query into a list of ExtendBookShelfEntity,
 * one per row, in cursor order. For each row it first builds a BookShelfEntity from columns 0 to
 * 21, nesting the two cover columns into an ImageEntity. It then wraps that entity together with
 * the reading state held in columns 22 to 29. RxRoom may call call() again after every change to
 * extend_book_shelf, so the same bound query is reused across calls and is only released in
 * finalize.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.book.BookShelfEntity;
import app.book.ExtendBookShelfEntity;
import app.book.ImageEntity;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookShelfListCallable implements Callable<List<ExtendBookShelfEntity>> {
    /**
     * This is the owning DAO; only its database is used when the query runs.
     */
    public final BookShelfDaoImpl dao;
    /**
     * observeRange binds this query with userId and bookId, and it is kept for every re-run, so it
     * must not be released at the end of a single call.
     */
    public final RoomSQLiteQuery query;

    public BookShelfListCallable(final BookShelfDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Runs the query synchronously on whichever thread calls it. Each call builds a new list,
     * which is empty when no row matches.
     */
    @Override
    public List<ExtendBookShelfEntity> call() throws Exception {
        // The false turns off copying the cursor into memory, and null passes no cancellation
        // signal, so rows are read from the live cursor that the finally block closes.
        final Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // These are fixed positions, not lookups by name. They follow the SELECT in
            // observeRange, where 0 is userId and 29 is favTime, so the two must change together.
            final int _cursorIndexOfUserId = 0;
            final int _cursorIndexOfSectionId = 1;
            final int _cursorIndexOfBookStatus = 2;
            final int _cursorIndexOfBookUpdate = 3;
            final int _cursorIndexOfBookChapters = 4;
            final int _cursorIndexOfLastChapterId = 5;
            final int _cursorIndexOfLastChapterTitle = 6;
            final int _cursorIndexOfIsGive = 7;
            final int _cursorIndexOfBookId = 8;
            final int _cursorIndexOfBookName = 9;
            final int _cursorIndexOfSubClassName = 10;
            final int _cursorIndexOfBadgeText = 11;
            final int _cursorIndexOfBadgeColor = 12;
            final int _cursorIndexOfKTId = 13;
            final int _cursorIndexOfKFolderName = 14;
            final int _cursorIndexOfKOrderFile = 15;
            final int _cursorIndexOfKOrder = 16;
            final int _cursorIndexOfKTop = 17;
            final int _cursorIndexOfKCreateTime = 18;
            final int _cursorIndexOfKBookUpdateState = 19;
            final int _cursorIndexOfKCover = 20;
            final int _cursorIndexOfKCoverLand = 21;
            final int _cursorIndexOfKChapterId = 22;
            final int _cursorIndexOfKChapterPosition = 23;
            final int _cursorIndexOfKIndexPosition = 24;
            final int _cursorIndexOfKChapterTitle = 25;
            final int _cursorIndexOfKReadTime = 26;
            final int _cursorIndexOfKFavoriteFlag = 27;
            final int _cursorIndexOfKAutoSubscribeFlag = 28;
            final int _cursorIndexOfKFavoriteTime = 29;
            // The list is sized to the row count up front so it does not grow while filling. A
            // query with no rows yields an empty list, not null.
            final List<ExtendBookShelfEntity> _result = new ArrayList<ExtendBookShelfEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookShelfEntity _item;
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpSectionId;
                _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                final int _tmpBookStatus;
                _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                final long _tmpBookUpdate;
                _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                final int _tmpBookChapters;
                _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                final int _tmpLastChapterId;
                _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                final String _tmpLastChapterTitle;
                // Each text column goes through isNull first, so a SQL NULL arrives as a Java null
                // instead of being passed to getString.
                if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
                    _tmpLastChapterTitle = null;
                } else {
                    _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
                }
                final int _tmpIsGive;
                _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final String _tmpBookName;
                if (_cursor.isNull(_cursorIndexOfBookName)) {
                    _tmpBookName = null;
                } else {
                    _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                }
                final String _tmpSubClassName;
                if (_cursor.isNull(_cursorIndexOfSubClassName)) {
                    _tmpSubClassName = null;
                } else {
                    _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
                }
                final String _tmpBadgeText;
                if (_cursor.isNull(_cursorIndexOfBadgeText)) {
                    _tmpBadgeText = null;
                } else {
                    _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
                }
                final String _tmpBadgeColor;
                if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
                    _tmpBadgeColor = null;
                } else {
                    _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
                }
                final String _tmpTId;
                if (_cursor.isNull(_cursorIndexOfKTId)) {
                    _tmpTId = null;
                } else {
                    _tmpTId = _cursor.getString(_cursorIndexOfKTId);
                }
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfKFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfKFolderName);
                }
                final float _tmpOrderFile;
                // Both sort keys are floats, so a value such as 1.5 can sit between rows holding 1
                // and 2 in the DAO's descending order.
                _tmpOrderFile = _cursor.getFloat(_cursorIndexOfKOrderFile);
                final float _tmpOrder;
                _tmpOrder = _cursor.getFloat(_cursorIndexOfKOrder);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfKTop);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfKCreateTime);
                final boolean _tmpBookUpdateState;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfKBookUpdateState);
                // The flag is stored as an integer, and any non-zero value counts as true: 1 or 2
                // gives true, and 0 gives false.
                _tmpBookUpdateState = _tmp != 0;
                final ImageEntity _tmpCover;
                // The cover is null only when both vert and horz are NULL. If just one is set, an
                // ImageEntity is still built with the other side null; for example, vert set and
                // horz NULL gives ImageEntity(vert, null).
                if (((_cursor.isNull(_cursorIndexOfKCover)) && (_cursor.isNull(_cursorIndexOfKCoverLand)))) {
                    _tmpCover = null;
                } else {
                    final String _tmpVert;
                    if (_cursor.isNull(_cursorIndexOfKCover)) {
                        _tmpVert = null;
                    } else {
                        _tmpVert = _cursor.getString(_cursorIndexOfKCover);
                    }
                    final String _tmpHorz;
                    if (_cursor.isNull(_cursorIndexOfKCoverLand)) {
                        _tmpHorz = null;
                    } else {
                        _tmpHorz = _cursor.getString(_cursorIndexOfKCoverLand);
                    }
                    _tmpCover = new ImageEntity(_tmpVert, _tmpHorz);
                }
                // The argument order differs from the column order: the cover comes right after
                // subClassName and before badgeText, so any reordering of the constructor's
                // parameters must be mirrored here.
                _item = new BookShelfEntity(_tmpUserId, _tmpSectionId, _tmpBookStatus, _tmpBookUpdate, _tmpBookChapters, _tmpLastChapterId, _tmpLastChapterTitle, _tmpIsGive, _tmpBookId, _tmpBookName, _tmpSubClassName, _tmpCover, _tmpBadgeText, _tmpBadgeColor, _tmpTId, _tmpFolderName, _tmpOrderFile, _tmpOrder, _tmpTop, _tmpCreateTime, _tmpBookUpdateState);
                // Columns 22 to 29 are read only after the base entity exists, and they go to
                // ExtendBookShelfEntity rather than BookShelfEntity.
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfKChapterId);
                final int _tmpChapterPosition;
                _tmpChapterPosition = _cursor.getInt(_cursorIndexOfKChapterPosition);
                final int _tmpIndexPosition;
                _tmpIndexPosition = _cursor.getInt(_cursorIndexOfKIndexPosition);
                final String _tmpChapterTitle;
                if (_cursor.isNull(_cursorIndexOfKChapterTitle)) {
                    _tmpChapterTitle = null;
                } else {
                    _tmpChapterTitle = _cursor.getString(_cursorIndexOfKChapterTitle);
                }
                final long _tmpReadTime;
                _tmpReadTime = _cursor.getLong(_cursorIndexOfKReadTime);
                final boolean _tmpFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfKFavoriteFlag);
                _tmpFavorite = _tmp_1 != 0;
                final boolean _tmpAutoSubscribe;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfKAutoSubscribeFlag);
                _tmpAutoSubscribe = _tmp_2 != 0;
                final long _tmpFavTime;
                _tmpFavTime = _cursor.getLong(_cursorIndexOfKFavoriteTime);
                final ExtendBookShelfEntity _item_1;
                // Each row yields one wrapper around its own BookShelfEntity. Rows are added in
                // cursor order, and observeRange's query has no ORDER BY.
                _item_1 = new ExtendBookShelfEntity(_item, _tmpChapterId, _tmpChapterPosition, _tmpIndexPosition, _tmpChapterTitle, _tmpReadTime, _tmpFavorite, _tmpAutoSubscribe, _tmpFavTime);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor whether the loop finishes or a read throws.
            _cursor.close();
        }
    }

    /**
     * The query is released here instead of after call() because RxRoom may run call() many times.
     * Release returns the statement to Room's pool, so it must not be used after this.
     */
    @Override
    public void finalize() {
        query.release();
    }
}
