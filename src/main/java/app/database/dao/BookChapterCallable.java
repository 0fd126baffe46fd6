/*
 * Runs one prepared SQL query against the database held by an ExtendBookDaoImpl and turns each
 * result row into an ExtendBookEntity that wraps a BookEntity. call() can run many times, because
 * each run opens a new cursor from the same bound statement and closes only that cursor. The
 * statement lives as long as this object and is handed back from finalize(). Each row carries two
 * groups of columns: chapter and reading fields for the outer entity, and book fields plus an
 * optional image for the inner one.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.book.BookEntity;
import app.book.ExtendBookEntity;
import app.book.ImageEntity;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

/**
 * The Callable is raw, so call() returns the ArrayList of ExtendBookEntity typed as Object and the
 * receiver has to cast it. The column mapping below only works if the query selects every column
 * name that call() looks up.
 */
public final class BookChapterCallable implements Callable {

    /**
     * Only its database field is used, as the target of each query that call() runs.
     */
    public final ExtendBookDaoImpl dao;
    /**
     * Run unchanged on every call(). This class never binds arguments to it, so any arguments must
     * already be bound when it is passed to the constructor.
     */
    public final RoomSQLiteQuery statement;

    public BookChapterCallable(ExtendBookDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Runs the statement, resolves each column name to an index once, then reads every row into an
     * entity. The list it builds is returned to the caller, and the cursor is opened and closed
     * within this one call.
     */
    @Override
    public final Object call() throws Exception {
        // The statement is not released here. It must stay usable for later call() invocations,
        // and release() is deferred to finalize.
        final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        // The finally block closes the cursor both after a normal return and when a column lookup
        // or a read throws.
        try {
            // getColumnIndexOrThrow throws if the result lacks the name. A query that leaves out
            // any of these columns therefore fails here, before any row is read, instead of
            // building half-filled entities.
            final int bookId1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            final int chapterPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
            final int indexPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "indexPosition");
            final int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
            final int readTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
            final int favoriteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int autoSubscribeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
            final int favTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "favTime");
            final int isGiveIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            final int uidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            final int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            final int firstChapterIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChapterId");
            // "bookId:1" is looked up separately from "bookId". Its value goes to
            // ExtendBookEntity, while the plain "bookId" value becomes the first argument of
            // BookEntity.
            final int bookId2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId:1");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int chapterCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
            final int authorNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
            final int authorIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
            final int captionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
            final int shortCaptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCaption");
            final int categoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int subcategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
            final int lastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            final int lastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            final int chapterUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterUpdateTime");
            final int voteNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNumber");
            final int readNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "readNumber");
            final int statusIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int labelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int tagsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int wordCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
            final int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            final int entireSubscribeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "entireSubscribe");
            final int bookUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateTime");
            final int chapterLatestUpdateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterLatestUpdate");
            final int evaluationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
            final int bookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            final int scoreIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int bookTagIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTag");
            final int createTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int copyrightIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
            final int isOriginalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
            final int ageClassIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ageClass");
            final int authorHomeLinkIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "authorHomeLink");
            final int totalPvIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPv");
            final int vipBookLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "vipBookLabel");
            final int bookVipIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bookVip");
            final int isVipPreemptIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isVipPreempt");
            final int vertIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            final int horzIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "horz");
            // The list is sized to the row count. An empty result gives an empty list, never null.
            final ArrayList<ExtendBookEntity> _result = new ArrayList<ExtendBookEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once in cursor
            // order, and the list keeps the order the query produced.
            while(_cursor.moveToNext()) {
                final ExtendBookEntity _item;
                final int _tmpBookId1;
                _tmpBookId1 = _cursor.getInt(bookId1Index);
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(chapterIdIndex);
                final int _tmpChapterPosition;
                _tmpChapterPosition = _cursor.getInt(chapterPositionIndex);
                final int _tmpIndexPosition;
                _tmpIndexPosition = _cursor.getInt(indexPositionIndex);
                final String _tmpChapterTitle;
                // Every text column gets this isNull check, so a SQL NULL stays a Java null.
                // Numeric columns are read directly with no null check.
                if (_cursor.isNull(chapterTitleIndex)) {
                    _tmpChapterTitle = null;
                } else {
                    _tmpChapterTitle = _cursor.getString(chapterTitleIndex);
                }
                final long _tmpReadTime;
                _tmpReadTime = _cursor.getLong(readTimeIndex);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(favoriteIndex);
                // Booleans are stored as integers and any non-zero value counts as true: 1 and 2
                // both give true, and only 0 gives false. autoSubscribe, entireSubscribe and
                // bookUpdateState are converted the same way.
                _tmpFavorite = _tmp != 0;
                final boolean _tmpAutoSubscribe;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(autoSubscribeIndex);
                _tmpAutoSubscribe = _tmp_1 != 0;
                final long _tmpFavTime;
                _tmpFavTime = _cursor.getLong(favTimeIndex);
                final int _tmpIsGive;
                // Unlike favorite, isGive keeps its raw int value and is not turned into a
                // boolean. The same holds for isOriginal, vipBookLabel, bookVip and isVipPreempt.
                _tmpIsGive = _cursor.getInt(isGiveIndex);
                final int _tmpUid;
                _tmpUid = _cursor.getInt(uidIndex);
                final String _tmpBadgeText;
                if (_cursor.isNull(badgeTextIndex)) {
                    _tmpBadgeText = null;
                } else {
                    _tmpBadgeText = _cursor.getString(badgeTextIndex);
                }
                final String _tmpBadgeColor;
                if (_cursor.isNull(badgeColorIndex)) {
                    _tmpBadgeColor = null;
                } else {
                    _tmpBadgeColor = _cursor.getString(badgeColorIndex);
                }
                final int _tmpFirstChapterId;
                _tmpFirstChapterId = _cursor.getInt(firstChapterIdIndex);
                final int _tmpBookId2;
                _tmpBookId2 = _cursor.getInt(bookId2Index);
                final String _tmpName;
                if (_cursor.isNull(nameIndex)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(nameIndex);
                }
                final int _tmpChapterCount;
                _tmpChapterCount = _cursor.getInt(chapterCountIndex);
                final String _tmpAuthorName;
                if (_cursor.isNull(authorNameIndex)) {
                    _tmpAuthorName = null;
                } else {
                    _tmpAuthorName = _cursor.getString(authorNameIndex);
                }
                final int _tmpAuthorId;
                _tmpAuthorId = _cursor.getInt(authorIdIndex);
                final String _tmpCaption;
                if (_cursor.isNull(captionIndex)) {
                    _tmpCaption = null;
                } else {
                    _tmpCaption = _cursor.getString(captionIndex);
                }
                final String _tmpShortCaption;
                if (_cursor.isNull(shortCaptionIndex)) {
                    _tmpShortCaption = null;
                } else {
                    _tmpShortCaption = _cursor.getString(shortCaptionIndex);
                }
                final String _tmpCategory;
                if (_cursor.isNull(categoryIndex)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(categoryIndex);
                }
                final String _tmpSubcategory;
                if (_cursor.isNull(subcategoryIndex)) {
                    _tmpSubcategory = null;
                } else {
                    _tmpSubcategory = _cursor.getString(subcategoryIndex);
                }
                final int _tmpLastChapterId;
                _tmpLastChapterId = _cursor.getInt(lastChapterIdIndex);
                final String _tmpLastChapterTitle;
                if (_cursor.isNull(lastChapterTitleIndex)) {
                    _tmpLastChapterTitle = null;
                } else {
                    _tmpLastChapterTitle = _cursor.getString(lastChapterTitleIndex);
                }
                final long _tmpChapterUpdateTime;
                _tmpChapterUpdateTime = _cursor.getLong(chapterUpdateTimeIndex);
                final int _tmpVoteNumber;
                _tmpVoteNumber = _cursor.getInt(voteNumberIndex);
                final int _tmpReadNumber;
                _tmpReadNumber = _cursor.getInt(readNumberIndex);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(statusIndex);
                final String _tmpLabel;
                if (_cursor.isNull(labelIndex)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(labelIndex);
                }
                final String _tmpTags;
                if (_cursor.isNull(tagsIndex)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(tagsIndex);
                }
                final int _tmpWordCount;
                _tmpWordCount = _cursor.getInt(wordCountIndex);
                final int _tmpSectionId;
                _tmpSectionId = _cursor.getInt(sectionIdIndex);
                final boolean _tmpEntireSubscribe;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(entireSubscribeIndex);
                _tmpEntireSubscribe = _tmp_2 != 0;
                final long _tmpBookUpdateTime;
                _tmpBookUpdateTime = _cursor.getLong(bookUpdateTimeIndex);
                final long _tmpChapterLatestUpdate;
                _tmpChapterLatestUpdate = _cursor.getLong(chapterLatestUpdateIndex);
                final String _tmpEvaluation;
                if (_cursor.isNull(evaluationIndex)) {
                    _tmpEvaluation = null;
                } else {
                    _tmpEvaluation = _cursor.getString(evaluationIndex);
                }
                final boolean _tmpBookUpdateState;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(bookUpdateStateIndex);
                _tmpBookUpdateState = _tmp_3 != 0;
                final float _tmpScore;
                // score is the only column read as a float.
                _tmpScore = _cursor.getFloat(scoreIndex);
                final String _tmpBookTag;
                if (_cursor.isNull(bookTagIndex)) {
                    _tmpBookTag = null;
                } else {
                    _tmpBookTag = _cursor.getString(bookTagIndex);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(createTimeIndex);
                final String _tmpCopyright;
                if (_cursor.isNull(copyrightIndex)) {
                    _tmpCopyright = null;
                } else {
                    _tmpCopyright = _cursor.getString(copyrightIndex);
                }
                final int _tmpIsOriginal;
                _tmpIsOriginal = _cursor.getInt(isOriginalIndex);
                final String _tmpAgeClass;
                if (_cursor.isNull(ageClassIndex)) {
                    _tmpAgeClass = null;
                } else {
                    _tmpAgeClass = _cursor.getString(ageClassIndex);
                }
                final String _tmpAuthorHomeLink;
                if (_cursor.isNull(authorHomeLinkIndex)) {
                    _tmpAuthorHomeLink = null;
                } else {
                    _tmpAuthorHomeLink = _cursor.getString(authorHomeLinkIndex);
                }
                // totalPv is read as text, not as a number, and a NULL stays null.
                final String _tmpTotalPv;
                if (_cursor.isNull(totalPvIndex)) {
                    _tmpTotalPv = null;
                } else {
                    _tmpTotalPv = _cursor.getString(totalPvIndex);
                }
                final int _tmpVipBookLabel;
                _tmpVipBookLabel = _cursor.getInt(vipBookLabelIndex);
                final int _tmpBookVip;
                _tmpBookVip = _cursor.getInt(bookVipIndex);
                final int _tmpIsVipPreempt;
                _tmpIsVipPreempt = _cursor.getInt(isVipPreemptIndex);
                final ImageEntity _tmpImage;
                // The image is null only when both vert and horz are NULL. If either one is
                // present, an ImageEntity is built with the missing side set to null. For example,
                // vert "v" with horz NULL gives ImageEntity("v", null).
                if (_cursor.isNull(vertIndex) && _cursor.isNull(horzIndex)) {
                    _tmpImage = null;
                } else {
                    final String _tmpVert;
                    if (_cursor.isNull(vertIndex)) {
                        _tmpVert = null;
                    } else {
                        _tmpVert = _cursor.getString(vertIndex);
                    }
                    final String _tmpHorz;
                    if (_cursor.isNull(horzIndex)) {
                        _tmpHorz = null;
                    } else {
                        _tmpHorz = _cursor.getString(horzIndex);
                    }
                    _tmpImage = new ImageEntity(_tmpVert, _tmpHorz);
                }

                // The arguments are positional and many share a type. Swapping two ints or two
                // strings still compiles but puts data in the wrong field, so any column added or
                // reordered here must follow the BookEntity constructor's parameter order exactly.
                final BookEntity _tmpEntity = new BookEntity(_tmpBookId1,_tmpName,_tmpChapterCount,_tmpAuthorName,_tmpAuthorId,_tmpImage,_tmpCaption,_tmpShortCaption,_tmpCategory,_tmpSubcategory,_tmpLastChapterId,_tmpLastChapterTitle,_tmpChapterUpdateTime,_tmpVoteNumber,_tmpReadNumber,_tmpStatus,
                        _tmpLabel,_tmpTags,_tmpWordCount,_tmpSectionId,_tmpEntireSubscribe,_tmpBookUpdateTime,_tmpChapterLatestUpdate,_tmpEvaluation,_tmpBookUpdateState,_tmpScore,_tmpBookTag,_tmpCreateTime,_tmpCopyright,_tmpIsOriginal,_tmpAgeClass,_tmpAuthorHomeLink,_tmpTotalPv,_tmpVipBookLabel,_tmpBookVip,_tmpIsVipPreempt);
                // The outer entity takes the BookEntity built above, the second bookId value, and
                // the chapter, reading, favorite and badge fields, again by position.
                _item = new ExtendBookEntity(_tmpEntity,_tmpBookId2,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpReadTime,_tmpFavorite,_tmpAutoSubscribe,_tmpFavTime,_tmpIsGive,_tmpUid,_tmpBadgeText,_tmpBadgeColor,_tmpFirstChapterId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor closes after the result has been computed, whichever way the try block
            // exits.
            _cursor.close();
        }
    }

    /**
     * Runs only when the garbage collector finalizes this object. The statement therefore goes
     * back to RoomSQLiteQuery's pool at an unpredictable time, and by then no call() can still use
     * it because the object is already unreachable.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
