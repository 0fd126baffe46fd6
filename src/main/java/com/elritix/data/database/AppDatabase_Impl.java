/*
 * Declares the SQLite schema of sixteen tables and two views for a Room database, checks an
 * existing file against that schema when it is opened, and hands out one data-access object per
 * accessor. createOpenHelper() wraps a RoomOpenHelper delegate, and that delegate's create, drop
 * and validate steps must describe exactly the same tables, indexes and views. The identity hash
 * ties them to the file on disk. createInvalidationTracker() lists the same tables, so that writes
 * reach observers, including observers of the two views. onOpen() stores the database and starts
 * change tracking before any registered callback runs. clearAllTables() empties every table in one
 * transaction. The fourteen DAO accessors share one lazy, locked creation pattern over the
 * volatile fields.
 */
package com.elritix.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;

import app.database.dao.BookDao;
import app.database.dao.BookShelfDaoImpl;
import app.database.dao.BookShelfDaoImpl2;
import app.database.dao.BookmarkDao;
import app.database.dao.BookmarkDaoImpl;
import app.database.dao.CacheMarker;
import app.database.dao.ChapterDao;
import app.store.BookCache;
import app.database.dao.DownloadDao;
import app.database.dao.DownloadDaoImpl;
import app.database.dao.ExtendBookDaoImpl;
import app.database.dao.HistoryOpDaoImpl;
import app.database.dao.KeyValueDao;
import app.database.dao.LabelDao;
import app.database.dao.LibraryDaoImpl;
import app.database.dao.NoteDao;
import app.database.dao.PaymentOrderDaoImpl;
import app.database.dao.PopupActDaoImpl;
import app.database.dao.ProgressDao;
import app.database.dao.ReadingStatisticDaoImpl;
import app.database.dao.ReadingStatsDao;
import app.database.dao.RecordSyncer;
import app.database.dao.ReviewDao;
import app.database.dao.ShelfBookDao;
import app.database.dao.ShelfDao;
import app.database.dao.ShelfOpDaoImpl;
import app.database.dao.StateMachine;
import app.database.dao.SubscribeDaoImpl;
import app.database.dao.SyncMarker;
import app.database.dao.TagDao;
import app.database.dao.UserDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database for the schema below. Each DAO accessor declared by AppDatabase is
 * answered from one of the volatile fields that follow, and that field is filled on first use by
 * its accessor. The remaining overrides give Room the open helper, the invalidation tracker, the
 * automatic-migration lists and the type-converter map. Field names do not always match the
 * accessor or the class they hold, so pair fields with accessors by reading the getters, not by
 * the names.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Starts as null and is set inside stateMachine()'s synchronized block. volatile lets the
     * lock-free first check in that accessor see a fully built UserDao once another thread has
     * published it. It is public, so code elsewhere could also assign it.
     */
    public volatile UserDao _userDao;

    public volatile BookDao _bookDao;

    /**
     * Backs progressDao() and holds a LibraryDaoImpl. Like every DAO field here, it is created
     * once per database instance by its accessor and reused on every later call.
     */
    public volatile LibraryDaoImpl _libraryDao;

    /**
     * Backs tagDao() and holds a ShelfOpDaoImpl. The field is named after the class it holds, not
     * after the accessor that returns it.
     */
    public volatile ShelfOpDaoImpl _shelfOpDao;

    /**
     * Backs shelfDao() and holds a HistoryOpDaoImpl.
     */
    public volatile HistoryOpDaoImpl _historyOpDao;

    /**
     * Backs labelDao() and holds a ReadingStatisticDaoImpl. Read without a lock by that accessor,
     * which is why it is volatile.
     */
    public volatile ReadingStatisticDaoImpl _readingStatisticDao;

    /**
     * Backs shelfBookDao() and holds a SubscribeDaoImpl.
     */
    public volatile SubscribeDaoImpl _subscribeDao;

    /**
     * Backs keyValueDao() and holds a PaymentOrderDaoImpl.
     */
    public volatile PaymentOrderDaoImpl _paymentOrderDao;

    /**
     * Backs noteDao() and holds an ExtendBookDaoImpl. Do not confuse it with _extendBookDao2,
     * which holds a different class.
     */
    public volatile ExtendBookDaoImpl _extendBookDao;

    /**
     * Backs reviewDao() and holds a BookShelfDaoImpl.
     */
    public volatile BookShelfDaoImpl _bookShelfDao;

    /**
     * Backs chapterDao() and holds a PopupActDaoImpl.
     */
    public volatile PopupActDaoImpl _popupActDao;

    /**
     * Backs bookmarkDao() and holds a BookmarkDaoImpl. It is the only field whose name matches the
     * accessor it serves.
     */
    public volatile BookmarkDaoImpl _bookmarkDao;

    /**
     * Despite its name, this holds a BookShelfDaoImpl2 and backs readingStatsDao(), not noteDao().
     */
    public volatile BookShelfDaoImpl2 _extendBookDao2;

    /**
     * Backs downloadDao() and holds a DownloadDaoImpl. Null until that accessor is first called.
     */
    public volatile DownloadDaoImpl _downloadDao;

    /**
     * Builds the tracker that tells observers which tables changed. Each name here must match a
     * table created in createAllTables() exactly, or writes to that table will not reach observers.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table map with capacity 0, so the tracker does not redirect any listed
        // table name to a different table when recording changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Maps each view name to the set of base tables it reads. The tracker uses this to fan
        // changes out: a write to library marks library, extend_book and extend_book_shelf as
        // changed, because library appears in both sets. A write to book marks only book and
        // extend_book.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
        HashSet<String> _extendBookAs_1 = new HashSet<String>(2);
        _extendBookAs_1.add("library");
        _extendBookAs_1.add("book");
        // extend_book joins library with book, so both tables are listed. This must stay in step
        // with the view's SQL in createAllTables() and in onValidateSchema().
        _viewTables.put("extend_book", _extendBookAs_1);
        // Matches the left outer join in extend_book_shelf. A write to book_shelf or to library
        // reaches observers of that view.
        HashSet<String> _extendBookShelfAs_2 = new HashSet<String>(2);
        _extendBookShelfAs_2.add("book_shelf");
        _extendBookShelfAs_2.add("library");
        _viewTables.put("extend_book_shelf", _extendBookShelfAs_2);
        // All 16 tables are listed and the two views are not; views are covered through the map
        // above. A new table must be added here as well as in createAllTables(), dropAllTables()
        // and onValidateSchema().
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","book","library","comment_like","shelf_op","history_op","search_history","reading_statistic","subscribe","payment_order","PopupActEntity","user_action_show_time","bookmark","ads_config","book_shelf","download");
    }

    /**
     * Builds the low-level open helper in two layers. The RoomOpenHelper delegate holds the schema
     * logic for create, drop, validate and open. The factory from the configuration then builds
     * the SQLite helper that calls into that delegate. The value returned becomes the open helper
     * through which the whole database is reached.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 31 is the schema version. The two hex strings passed after the delegate are identity
        // hashes. The first must equal the value createAllTables() writes into room_master_table,
        // or the stored identity will not match on the next open. Any change to a table or view
        // needs a new version and new hashes together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(31) {
            // Runs on a file that has no schema yet. Each table comes first. An index follows its
            // own table, because CREATE INDEX needs the table to exist. The views come after all
            // tables, and the master table comes last. The tables use IF NOT EXISTS and the views
            // do not, so running this a second time on the same file stops with an error at the
            // first CREATE VIEW.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Primary key is uid alone, so there is at most one stored row per user id. token
                // and lastLoginTime are the only nullable columns, and onValidateSchema() expects
                // exactly that pattern of notNull flags.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, `followAuthorNumber` INTEGER NOT NULL, `user_identity` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                // Keyed by bookId alone. vert and horz are the only columns that may be NULL. The
                // same two nullable columns appear in book_shelf and download.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, `category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, `bookUpdateState` INTEGER NOT NULL, `score` REAL NOT NULL, `bookTag` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `copyright` TEXT NOT NULL, `isOriginal` INTEGER NOT NULL, `ageClass` TEXT NOT NULL, `authorHomeLink` TEXT NOT NULL, `totalPv` TEXT NOT NULL, `vipBookLabel` INTEGER NOT NULL, `bookVip` INTEGER NOT NULL, `isVipPreempt` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`))");
                // The composite key (bookId, uid) allows one row per book per user. For example,
                // bookId 7 can be stored once for uid 1 and once for uid 2. The key order here
                // must match the positions 1 and 2 given to bookId and uid in onValidateSchema().
                _db.execSQL("CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `firstChapterId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `uid`))");
                // The column name like is a SQL keyword. The backticks let it be used as a plain
                // column name, and the same holds for desc, order, interval and top further down.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // id is INTEGER PRIMARY KEY without NOT NULL, so inserting a NULL id makes SQLite
                // assign a new rowid. AUTOINCREMENT keeps that rowid above any id ever used in
                // this table, even after deletions. Validation expects notNull false for this id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `op` INTEGER NOT NULL)");
                // Same id pattern as shelf_op: a nullable AUTOINCREMENT key. It carries no index,
                // so several rows may repeat the same uid, bookId and chapterId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL)");
                // The unique index allows each keyword only once. A second insert of an existing
                // keyword fails or replaces the old row, depending on the conflict strategy of the
                // insert that the calling DAO uses.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_keyword` ON `search_history` (`keyword`)");
                // Keyed by (date, userId), which gives one statistics row per user per date value.
                // Two time totals are stored side by side in that row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `totalTimeSeconds` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))");
                // Three-column key (bookId, chapterId, userId). The same chapter can be recorded
                // once for each user, and entire is a plain value outside the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))");
                // Keyed by (skuId, channel), not by id. Two rows with the same skuId but different
                // channels can coexist, and a repeat of both keys conflicts even if the id
                // differs.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`, `channel`))");
                // The table name keeps the mixed case PopupActEntity. Every other place that names
                // it, including the tracker list, validation and the DELETE, must use the same
                // spelling.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Unlike shelf_op, this id is declared NOT NULL AUTOINCREMENT, and it is the last
                // column. Validation therefore expects notNull true and key position 1 for it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Unique over bookId, chapterId, chapterPosition and userId, in that order. Two
                // bookmarks at the same position for the same user conflict even when
                // indexPosition or markDesc differ, while another user can bookmark the same spot.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `bookmarkIndex` ON `bookmark` (`bookId`, `chapterId`, `chapterPosition`, `userId`)");
                // Keyed by (page, userId) in that order, while the id column is plain TEXT outside
                // the key. One configuration row is kept per page per user.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))");
                // Four-column key (tId, bookId, folderName, userId). The same book for the same
                // user can appear once in each folder. order and orderFile are REAL, so values
                // such as 1.5 between 1 and 2 can be stored.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`tId`, `bookId`, `folderName`, `userId`))");
                // Keyed by (bookId, userId), which gives one download row per book per user.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `downloadingChapterNum` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`, `userId`))");
                // The inner join returns only library rows whose bookId has a matching book row.
                // select * yields the columns of both tables, so bookId appears twice. This exact
                // text is repeated in onValidateSchema().
                _db.execSQL("CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId");
                // The left outer join keeps every book_shelf row. The library columns come back
                // NULL when no library row matches both bookId and userId equal to uid. For
                // example, a shelf row for user 5 never joins user 6's library row for the same
                // book.
                _db.execSQL("CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid");
                // Room's bookkeeping table for the schema identity. It is created with IF NOT
                // EXISTS so that the line that follows always has a table to write into.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with the fixed row id 42 keeps a single identity row,
                // overwriting any earlier one. The hash literal must stay identical to the first
                // hash argument given to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5e5377aa272f0998c24f0ce86d3a7bd')");
            }

            // Removes all sixteen tables and both views. This runs when Room recreates the schema
            // instead of migrating it. IF EXISTS lets it finish on a file where some of these
            // objects are already gone. room_master_table is not dropped here.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `user`");
                _db.execSQL("DROP TABLE IF EXISTS `book`");
                _db.execSQL("DROP TABLE IF EXISTS `library`");
                _db.execSQL("DROP TABLE IF EXISTS `comment_like`");
                _db.execSQL("DROP TABLE IF EXISTS `shelf_op`");
                _db.execSQL("DROP TABLE IF EXISTS `history_op`");
                _db.execSQL("DROP TABLE IF EXISTS `search_history`");
                _db.execSQL("DROP TABLE IF EXISTS `reading_statistic`");
                _db.execSQL("DROP TABLE IF EXISTS `subscribe`");
                _db.execSQL("DROP TABLE IF EXISTS `payment_order`");
                _db.execSQL("DROP TABLE IF EXISTS `PopupActEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `user_action_show_time`");
                _db.execSQL("DROP TABLE IF EXISTS `bookmark`");
                _db.execSQL("DROP TABLE IF EXISTS `ads_config`");
                _db.execSQL("DROP TABLE IF EXISTS `book_shelf`");
                _db.execSQL("DROP TABLE IF EXISTS `download`");
                _db.execSQL("DROP VIEW IF EXISTS `extend_book`");
                _db.execSQL("DROP VIEW IF EXISTS `extend_book_shelf`");
                // mCallbacks belongs to the enclosing database and may be null when none were
                // registered, which is why it is checked first. The size is read once before the
                // loop, and each element only receives getClass(), so no callback method runs
                // after a drop.
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                    _callbacks.get(_i).getClass();
                }
                }
            }

            // Same pass over the callbacks as in dropAllTables(), again without calling any
            // callback method.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                    _callbacks.get(_i).getClass();
                }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored and passed to internalInitInvalidationTracker()
                // before any callback runs, so callbacks already see it in place.
                AppDatabase_Impl.this.mDatabase = _db;
                // Starts change tracking on this open database. It must come after mDatabase is
                // set and before the callbacks, so that writes made inside an onOpen callback are
                // already tracked.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                // Callbacks receive onOpen in list order. A null list, meaning none were
                // registered, is skipped.
                if (_callbacks != null) {
                for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                    _callbacks.get(_i).onOpen(_db);
                }
                }
            }

            // Nothing to do once a migration finishes. The validation in onValidateSchema() is
            // where a migrated file is checked.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Hands the database to DBUtil.dropFtsSyncTriggers before validation in onValidateSchema().
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each expected table, then each view, with what the file really contains. It
            // returns at the first mismatch with a message that names the table and its entity
            // class, then prints the expected and found descriptions. Only when all sixteen tables
            // and both views match does it reach the final success result. RoomOpenHelper treats a
            // false result as a failed open.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 20 fits the 20 columns of user. HashMap rounds it up to 32 with a
                // resize threshold of 24, so filling it never resizes. Each Column gives the name,
                // the SQLite type, notNull, and the position in the primary key, where 0 means the
                // column is not part of the key.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(20);
                _columnsUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsUser.put("nick", new TableInfo.Column("nick", "TEXT", true, 0, null, 1));
                _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
                _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, 1));
                _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                _columnsUser.put("email_verify", new TableInfo.Column("email_verify", "INTEGER", true, 0, null, 1));
                _columnsUser.put("regTime", new TableInfo.Column("regTime", "INTEGER", true, 0, null, 1));
                _columnsUser.put("vipLevel", new TableInfo.Column("vipLevel", "INTEGER", true, 0, null, 1));
                _columnsUser.put("vipTime", new TableInfo.Column("vipTime", "INTEGER", true, 0, null, 1));
                _columnsUser.put("vipExpiredTime", new TableInfo.Column("vipExpiredTime", "INTEGER", true, 0, null, 1));
                _columnsUser.put("coin", new TableInfo.Column("coin", "INTEGER", true, 0, null, 1));
                _columnsUser.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, 1));
                _columnsUser.put("dedicated_premium", new TableInfo.Column("dedicated_premium", "INTEGER", true, 0, null, 1));
                _columnsUser.put("checkedIn", new TableInfo.Column("checkedIn", "INTEGER", true, 0, null, 1));
                _columnsUser.put("vipState", new TableInfo.Column("vipState", "INTEGER", true, 0, null, 1));
                _columnsUser.put("lastLoginType", new TableInfo.Column("lastLoginType", "INTEGER", true, 0, null, 1));
                _columnsUser.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                _columnsUser.put("lastLoginTime", new TableInfo.Column("lastLoginTime", "INTEGER", false, 0, null, 1));
                _columnsUser.put("followAuthorNumber", new TableInfo.Column("followAuthorNumber", "INTEGER", true, 0, null, 1));
                _columnsUser.put("user_identity", new TableInfo.Column("user_identity", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysUser = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                // Reads the live definition of user from the opened file. equals then compares
                // columns, foreign keys and indexes against the expected TableInfo built above.
                final TableInfo _existingUser = TableInfo.read(_db, "user");
                // Any difference returns immediately, even one notNull flag. The tables after user
                // are not checked in that case, so the message reports only the first mismatch
                // found.
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(com.elritix.data.database.entity.UserEntity).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(37);
                _columnsBook.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                _columnsBook.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsBook.put("chapterCount", new TableInfo.Column("chapterCount", "INTEGER", true, 0, null, 1));
                _columnsBook.put("authorName", new TableInfo.Column("authorName", "TEXT", true, 0, null, 1));
                _columnsBook.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, 1));
                _columnsBook.put("caption", new TableInfo.Column("caption", "TEXT", true, 0, null, 1));
                _columnsBook.put("shortCaption", new TableInfo.Column("shortCaption", "TEXT", true, 0, null, 1));
                _columnsBook.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsBook.put("subcategory", new TableInfo.Column("subcategory", "TEXT", true, 0, null, 1));
                _columnsBook.put("lastChapterId", new TableInfo.Column("lastChapterId", "INTEGER", true, 0, null, 1));
                _columnsBook.put("lastChapterTitle", new TableInfo.Column("lastChapterTitle", "TEXT", true, 0, null, 1));
                _columnsBook.put("chapterUpdateTime", new TableInfo.Column("chapterUpdateTime", "INTEGER", true, 0, null, 1));
                _columnsBook.put("voteNumber", new TableInfo.Column("voteNumber", "INTEGER", true, 0, null, 1));
                _columnsBook.put("readNumber", new TableInfo.Column("readNumber", "INTEGER", true, 0, null, 1));
                _columnsBook.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsBook.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                _columnsBook.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
                _columnsBook.put("wordCount", new TableInfo.Column("wordCount", "INTEGER", true, 0, null, 1));
                _columnsBook.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
                _columnsBook.put("entireSubscribe", new TableInfo.Column("entireSubscribe", "INTEGER", true, 0, null, 1));
                _columnsBook.put("bookUpdateTime", new TableInfo.Column("bookUpdateTime", "INTEGER", true, 0, null, 1));
                _columnsBook.put("chapterLatestUpdate", new TableInfo.Column("chapterLatestUpdate", "INTEGER", true, 0, null, 1));
                _columnsBook.put("evaluation", new TableInfo.Column("evaluation", "TEXT", true, 0, null, 1));
                _columnsBook.put("bookUpdateState", new TableInfo.Column("bookUpdateState", "INTEGER", true, 0, null, 1));
                _columnsBook.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
                _columnsBook.put("bookTag", new TableInfo.Column("bookTag", "TEXT", true, 0, null, 1));
                _columnsBook.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                _columnsBook.put("copyright", new TableInfo.Column("copyright", "TEXT", true, 0, null, 1));
                _columnsBook.put("isOriginal", new TableInfo.Column("isOriginal", "INTEGER", true, 0, null, 1));
                _columnsBook.put("ageClass", new TableInfo.Column("ageClass", "TEXT", true, 0, null, 1));
                _columnsBook.put("authorHomeLink", new TableInfo.Column("authorHomeLink", "TEXT", true, 0, null, 1));
                _columnsBook.put("totalPv", new TableInfo.Column("totalPv", "TEXT", true, 0, null, 1));
                _columnsBook.put("vipBookLabel", new TableInfo.Column("vipBookLabel", "INTEGER", true, 0, null, 1));
                _columnsBook.put("bookVip", new TableInfo.Column("bookVip", "INTEGER", true, 0, null, 1));
                _columnsBook.put("isVipPreempt", new TableInfo.Column("isVipPreempt", "INTEGER", true, 0, null, 1));
                _columnsBook.put("vert", new TableInfo.Column("vert", "TEXT", false, 0, null, 1));
                _columnsBook.put("horz", new TableInfo.Column("horz", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysBook = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBook = new TableInfo("book", _columnsBook, _foreignKeysBook, _indicesBook);
                final TableInfo _existingBook = TableInfo.read(_db, "book");
                if (!_infoBook.equals(_existingBook)) {
                    return new RoomOpenHelper.ValidationResult(false, "book(com.elritix.data.database.entity.BookEntity).\n"
                            + " Expected:\n" + _infoBook + "\n"
                            + " Found:\n" + _existingBook);
                }
                // library has a two-column key. bookId has key position 1 and uid has position 2,
                // matching PRIMARY KEY(`bookId`, `uid`) even though uid is declared eleventh.
                final HashMap<String, TableInfo.Column> _columnsLibrary = new HashMap<String, TableInfo.Column>(14);
                _columnsLibrary.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                _columnsLibrary.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
                _columnsLibrary.put("chapterPosition", new TableInfo.Column("chapterPosition", "INTEGER", true, 0, null, 1));
                _columnsLibrary.put("indexPosition", new TableInfo.Column("indexPosition", "INTEGER", true, 0, null, 1));
                _columnsLibrary.put("chapterTitle", new TableInfo.Column("chapterTitle", "TEXT", true, 0, null, 1));
                _columnsLibrary.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 0, null, 1));
                _columnsLibrary.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                _columnsLibrary.put("autoSubscribe", new TableInfo.Column("autoSubscribe", "INTEGER", true, 0, null, 1));
                _columnsLibrary.put("favTime", new TableInfo.Column("favTime", "INTEGER", true, 0, null, 1));
                _columnsLibrary.put("isGive", new TableInfo.Column("isGive", "INTEGER", true, 0, null, 1));
                _columnsLibrary.put("uid", new TableInfo.Column("uid", "INTEGER", true, 2, null, 1));
                _columnsLibrary.put("badgeText", new TableInfo.Column("badgeText", "TEXT", true, 0, null, 1));
                _columnsLibrary.put("badgeColor", new TableInfo.Column("badgeColor", "TEXT", true, 0, null, 1));
                _columnsLibrary.put("firstChapterId", new TableInfo.Column("firstChapterId", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysLibrary = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesLibrary = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLibrary = new TableInfo("library", _columnsLibrary, _foreignKeysLibrary, _indicesLibrary);
                final TableInfo _existingLibrary = TableInfo.read(_db, "library");
                if (!_infoLibrary.equals(_existingLibrary)) {
                    return new RoomOpenHelper.ValidationResult(false, "library(com.elritix.data.database.entity.BookLibraryEntity).\n"
                            + " Expected:\n" + _infoLibrary + "\n"
                            + " Found:\n" + _existingLibrary);
                }
                final HashMap<String, TableInfo.Column> _columnsCommentLike = new HashMap<String, TableInfo.Column>(2);
                _columnsCommentLike.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCommentLike.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysCommentLike = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesCommentLike = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCommentLike = new TableInfo("comment_like", _columnsCommentLike, _foreignKeysCommentLike, _indicesCommentLike);
                final TableInfo _existingCommentLike = TableInfo.read(_db, "comment_like");
                if (!_infoCommentLike.equals(_existingCommentLike)) {
                    return new RoomOpenHelper.ValidationResult(false, "comment_like(com.elritix.data.database.entity.CommentLikeEntity).\n"
                            + " Expected:\n" + _infoCommentLike + "\n"
                            + " Found:\n" + _existingCommentLike);
                }
                final HashMap<String, TableInfo.Column> _columnsShelfOp = new HashMap<String, TableInfo.Column>(4);
                // false here matches the shelf_op id declared as INTEGER PRIMARY KEY without NOT
                // NULL. Setting it to true would make validation fail against a file built by
                // createAllTables().
                _columnsShelfOp.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsShelfOp.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                _columnsShelfOp.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
                _columnsShelfOp.put("op", new TableInfo.Column("op", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysShelfOp = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesShelfOp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShelfOp = new TableInfo("shelf_op", _columnsShelfOp, _foreignKeysShelfOp, _indicesShelfOp);
                final TableInfo _existingShelfOp = TableInfo.read(_db, "shelf_op");
                if (!_infoShelfOp.equals(_existingShelfOp)) {
                    return new RoomOpenHelper.ValidationResult(false, "shelf_op(com.elritix.data.database.entity.ShelfOpEntity).\n"
                            + " Expected:\n" + _infoShelfOp + "\n"
                            + " Found:\n" + _existingShelfOp);
                }
                final HashMap<String, TableInfo.Column> _columnsHistoryOp = new HashMap<String, TableInfo.Column>(5);
                _columnsHistoryOp.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHistoryOp.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
                _columnsHistoryOp.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                _columnsHistoryOp.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
                _columnsHistoryOp.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysHistoryOp = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesHistoryOp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHistoryOp = new TableInfo("history_op", _columnsHistoryOp, _foreignKeysHistoryOp, _indicesHistoryOp);
                final TableInfo _existingHistoryOp = TableInfo.read(_db, "history_op");
                if (!_infoHistoryOp.equals(_existingHistoryOp)) {
                    return new RoomOpenHelper.ValidationResult(false, "history_op(com.elritix.data.database.entity.HistoryOpEntity).\n"
                            + " Expected:\n" + _infoHistoryOp + "\n"
                            + " Found:\n" + _existingHistoryOp);
                }
                final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
                _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysSearchHistory = new HashSet(0);
                // search_history is the first table here with an expected index. Its name,
                // uniqueness and column order must equal the CREATE UNIQUE INDEX in
                // createAllTables().
                final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(1);
                // Expects a unique index on the single column keyword in ascending order. If the
                // name, the uniqueness flag or the column list differs from the CREATE UNIQUE
                // INDEX, the search_history check fails.
                _indicesSearchHistory.add(new TableInfo.Index("index_search_history_keyword", true, Arrays.asList("keyword"), Arrays.asList("ASC")));
                final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_history(com.elritix.data.database.entity.SearchHistoryEntity).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsReadingStatistic = new HashMap<String, TableInfo.Column>(4);
                // date has key position 1 and userId has position 2, matching the declared order
                // PRIMARY KEY(`date`, `userId`).
                _columnsReadingStatistic.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, 1));
                _columnsReadingStatistic.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
                _columnsReadingStatistic.put("totalTimeSeconds", new TableInfo.Column("totalTimeSeconds", "INTEGER", true, 0, null, 1));
                _columnsReadingStatistic.put("pendingTimeSeconds", new TableInfo.Column("pendingTimeSeconds", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysReadingStatistic = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesReadingStatistic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReadingStatistic = new TableInfo("reading_statistic", _columnsReadingStatistic, _foreignKeysReadingStatistic, _indicesReadingStatistic);
                final TableInfo _existingReadingStatistic = TableInfo.read(_db, "reading_statistic");
                if (!_infoReadingStatistic.equals(_existingReadingStatistic)) {
                    return new RoomOpenHelper.ValidationResult(false, "reading_statistic(com.elritix.data.database.entity.ReadingStatisticEntity).\n"
                            + " Expected:\n" + _infoReadingStatistic + "\n"
                            + " Found:\n" + _existingReadingStatistic);
                }
                final HashMap<String, TableInfo.Column> _columnsSubscribe = new HashMap<String, TableInfo.Column>(4);
                _columnsSubscribe.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                _columnsSubscribe.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 2, null, 1));
                _columnsSubscribe.put("entire", new TableInfo.Column("entire", "INTEGER", true, 0, null, 1));
                _columnsSubscribe.put("userId", new TableInfo.Column("userId", "INTEGER", true, 3, null, 1));
                final HashSet _foreignKeysSubscribe = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesSubscribe = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSubscribe = new TableInfo("subscribe", _columnsSubscribe, _foreignKeysSubscribe, _indicesSubscribe);
                final TableInfo _existingSubscribe = TableInfo.read(_db, "subscribe");
                if (!_infoSubscribe.equals(_existingSubscribe)) {
                    return new RoomOpenHelper.ValidationResult(false, "subscribe(com.elritix.data.database.entity.SubscribeIdsEntity).\n"
                            + " Expected:\n" + _infoSubscribe + "\n"
                            + " Found:\n" + _existingSubscribe);
                }
                final HashMap<String, TableInfo.Column> _columnsPaymentOrder = new HashMap<String, TableInfo.Column>(12);
                // skuId is key position 1, and channel, declared tenth, is position 2. Positions
                // follow the PRIMARY KEY clause, not the column order.
                _columnsPaymentOrder.put("skuId", new TableInfo.Column("skuId", "TEXT", true, 1, null, 1));
                _columnsPaymentOrder.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                _columnsPaymentOrder.put("coin", new TableInfo.Column("coin", "INTEGER", true, 0, null, 1));
                _columnsPaymentOrder.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, 1));
                _columnsPaymentOrder.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                _columnsPaymentOrder.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                _columnsPaymentOrder.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsPaymentOrder.put("statusDesc", new TableInfo.Column("statusDesc", "TEXT", true, 0, null, 1));
                _columnsPaymentOrder.put("expiryTime", new TableInfo.Column("expiryTime", "INTEGER", true, 0, null, 1));
                _columnsPaymentOrder.put("channel", new TableInfo.Column("channel", "TEXT", true, 2, null, 1));
                _columnsPaymentOrder.put("orderType", new TableInfo.Column("orderType", "INTEGER", true, 0, null, 1));
                _columnsPaymentOrder.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysPaymentOrder = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesPaymentOrder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPaymentOrder = new TableInfo("payment_order", _columnsPaymentOrder, _foreignKeysPaymentOrder, _indicesPaymentOrder);
                final TableInfo _existingPaymentOrder = TableInfo.read(_db, "payment_order");
                if (!_infoPaymentOrder.equals(_existingPaymentOrder)) {
                    return new RoomOpenHelper.ValidationResult(false, "payment_order(com.elritix.data.database.entity.PaymentOrderEntity).\n"
                            + " Expected:\n" + _infoPaymentOrder + "\n"
                            + " Found:\n" + _existingPaymentOrder);
                }
                final HashMap<String, TableInfo.Column> _columnsPopupActEntity = new HashMap<String, TableInfo.Column>(12);
                _columnsPopupActEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPopupActEntity.put("popPosition", new TableInfo.Column("popPosition", "INTEGER", true, 0, null, 1));
                _columnsPopupActEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsPopupActEntity.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
                _columnsPopupActEntity.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
                _columnsPopupActEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsPopupActEntity.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                _columnsPopupActEntity.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                _columnsPopupActEntity.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
                _columnsPopupActEntity.put("cancelRectF", new TableInfo.Column("cancelRectF", "TEXT", true, 0, null, 1));
                _columnsPopupActEntity.put("confirmRectF", new TableInfo.Column("confirmRectF", "TEXT", true, 0, null, 1));
                _columnsPopupActEntity.put("displayTime", new TableInfo.Column("displayTime", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysPopupActEntity = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesPopupActEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPopupActEntity = new TableInfo("PopupActEntity", _columnsPopupActEntity, _foreignKeysPopupActEntity, _indicesPopupActEntity);
                final TableInfo _existingPopupActEntity = TableInfo.read(_db, "PopupActEntity");
                if (!_infoPopupActEntity.equals(_existingPopupActEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PopupActEntity(com.elritix.data.database.entity.PopupActEntity).\n"
                            + " Expected:\n" + _infoPopupActEntity + "\n"
                            + " Found:\n" + _existingPopupActEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsUserActionShowTime = new HashMap<String, TableInfo.Column>(2);
                _columnsUserActionShowTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUserActionShowTime.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysUserActionShowTime = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesUserActionShowTime = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserActionShowTime = new TableInfo("user_action_show_time", _columnsUserActionShowTime, _foreignKeysUserActionShowTime, _indicesUserActionShowTime);
                final TableInfo _existingUserActionShowTime = TableInfo.read(_db, "user_action_show_time");
                if (!_infoUserActionShowTime.equals(_existingUserActionShowTime)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_action_show_time(com.elritix.data.database.entity.UserActionDialogTimeEntity).\n"
                            + " Expected:\n" + _infoUserActionShowTime + "\n"
                            + " Found:\n" + _existingUserActionShowTime);
                }
                final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(9);
                _columnsBookmark.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                _columnsBookmark.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
                _columnsBookmark.put("chapterPosition", new TableInfo.Column("chapterPosition", "INTEGER", true, 0, null, 1));
                _columnsBookmark.put("indexPosition", new TableInfo.Column("indexPosition", "INTEGER", true, 0, null, 1));
                _columnsBookmark.put("chapterTitle", new TableInfo.Column("chapterTitle", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("markDesc", new TableInfo.Column("markDesc", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                _columnsBookmark.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                // Listed last but expected as notNull with key position 1, matching the NOT NULL
                // AUTOINCREMENT id of bookmark.
                _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysBookmark = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(1);
                // All four columns of bookmarkIndex are expected in ascending order, with the
                // uniqueness flag true, in the same order as the CREATE UNIQUE INDEX.
                _indicesBookmark.add(new TableInfo.Index("bookmarkIndex", true, Arrays.asList("bookId", "chapterId", "chapterPosition", "userId"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
                final TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                final TableInfo _existingBookmark = TableInfo.read(_db, "bookmark");
                if (!_infoBookmark.equals(_existingBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookmark(com.elritix.data.database.entity.BookmarkEntity).\n"
                            + " Expected:\n" + _infoBookmark + "\n"
                            + " Found:\n" + _existingBookmark);
                }
                final HashMap<String, TableInfo.Column> _columnsAdsConfig = new HashMap<String, TableInfo.Column>(17);
                // id is expected with key position 0 here, because ads_config is keyed by page
                // (position 1) and userId (position 2), which are set on the lines that follow.
                _columnsAdsConfig.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                _columnsAdsConfig.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
                _columnsAdsConfig.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
                _columnsAdsConfig.put("page", new TableInfo.Column("page", "TEXT", true, 1, null, 1));
                _columnsAdsConfig.put("pageTitle", new TableInfo.Column("pageTitle", "TEXT", true, 0, null, 1));
                _columnsAdsConfig.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
                _columnsAdsConfig.put("reward", new TableInfo.Column("reward", "INTEGER", true, 0, null, 1));
                _columnsAdsConfig.put("showNum", new TableInfo.Column("showNum", "INTEGER", true, 0, null, 1));
                _columnsAdsConfig.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, 1));
                _columnsAdsConfig.put("lastShowTime", new TableInfo.Column("lastShowTime", "INTEGER", true, 0, null, 1));
                _columnsAdsConfig.put("totalNum", new TableInfo.Column("totalNum", "INTEGER", true, 0, null, 1));
                _columnsAdsConfig.put("versionId", new TableInfo.Column("versionId", "INTEGER", true, 0, null, 1));
                _columnsAdsConfig.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, 1));
                _columnsAdsConfig.put("advertisType", new TableInfo.Column("advertisType", "INTEGER", true, 0, null, 1));
                _columnsAdsConfig.put("nextAdIntervalTime", new TableInfo.Column("nextAdIntervalTime", "INTEGER", true, 0, null, 1));
                _columnsAdsConfig.put("loopUnit", new TableInfo.Column("loopUnit", "TEXT", true, 0, null, 1));
                _columnsAdsConfig.put("loopNum", new TableInfo.Column("loopNum", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysAdsConfig = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAdsConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdsConfig = new TableInfo("ads_config", _columnsAdsConfig, _foreignKeysAdsConfig, _indicesAdsConfig);
                final TableInfo _existingAdsConfig = TableInfo.read(_db, "ads_config");
                if (!_infoAdsConfig.equals(_existingAdsConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "ads_config(com.elritix.data.database.entity.AdsConfigEntity).\n"
                            + " Expected:\n" + _infoAdsConfig + "\n"
                            + " Found:\n" + _existingAdsConfig);
                }
                final HashMap<String, TableInfo.Column> _columnsBookShelf = new HashMap<String, TableInfo.Column>(22);
                // book_shelf key positions are tId 1, bookId 2, folderName 3 and userId 4. userId
                // is declared first but holds the last position, because positions follow PRIMARY
                // KEY(`tId`, `bookId`, `folderName`, `userId`).
                _columnsBookShelf.put("userId", new TableInfo.Column("userId", "INTEGER", true, 4, null, 1));
                _columnsBookShelf.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
                _columnsBookShelf.put("bookStatus", new TableInfo.Column("bookStatus", "INTEGER", true, 0, null, 1));
                _columnsBookShelf.put("bookUpdate", new TableInfo.Column("bookUpdate", "INTEGER", true, 0, null, 1));
                _columnsBookShelf.put("bookChapters", new TableInfo.Column("bookChapters", "INTEGER", true, 0, null, 1));
                _columnsBookShelf.put("lastChapterId", new TableInfo.Column("lastChapterId", "INTEGER", true, 0, null, 1));
                _columnsBookShelf.put("lastChapterTitle", new TableInfo.Column("lastChapterTitle", "TEXT", true, 0, null, 1));
                _columnsBookShelf.put("isGive", new TableInfo.Column("isGive", "INTEGER", true, 0, null, 1));
                _columnsBookShelf.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 2, null, 1));
                _columnsBookShelf.put("bookName", new TableInfo.Column("bookName", "TEXT", true, 0, null, 1));
                _columnsBookShelf.put("subClassName", new TableInfo.Column("subClassName", "TEXT", true, 0, null, 1));
                _columnsBookShelf.put("badgeText", new TableInfo.Column("badgeText", "TEXT", true, 0, null, 1));
                _columnsBookShelf.put("badgeColor", new TableInfo.Column("badgeColor", "TEXT", true, 0, null, 1));
                _columnsBookShelf.put("tId", new TableInfo.Column("tId", "TEXT", true, 1, null, 1));
                _columnsBookShelf.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 3, null, 1));
                _columnsBookShelf.put("orderFile", new TableInfo.Column("orderFile", "REAL", true, 0, null, 1));
                _columnsBookShelf.put("order", new TableInfo.Column("order", "REAL", true, 0, null, 1));
                _columnsBookShelf.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, 1));
                _columnsBookShelf.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                _columnsBookShelf.put("bookUpdateState", new TableInfo.Column("bookUpdateState", "INTEGER", true, 0, null, 1));
                _columnsBookShelf.put("vert", new TableInfo.Column("vert", "TEXT", false, 0, null, 1));
                _columnsBookShelf.put("horz", new TableInfo.Column("horz", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysBookShelf = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesBookShelf = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookShelf = new TableInfo("book_shelf", _columnsBookShelf, _foreignKeysBookShelf, _indicesBookShelf);
                final TableInfo _existingBookShelf = TableInfo.read(_db, "book_shelf");
                if (!_infoBookShelf.equals(_existingBookShelf)) {
                    return new RoomOpenHelper.ValidationResult(false, "book_shelf(com.elritix.data.database.entity.BookShelfEntity).\n"
                            + " Expected:\n" + _infoBookShelf + "\n"
                            + " Found:\n" + _existingBookShelf);
                }
                final HashMap<String, TableInfo.Column> _columnsDownload = new HashMap<String, TableInfo.Column>(11);
                // userId is declared first but has key position 2, and bookId is position 1,
                // matching PRIMARY KEY(`bookId`, `userId`).
                _columnsDownload.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
                _columnsDownload.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                _columnsDownload.put("bookName", new TableInfo.Column("bookName", "TEXT", true, 0, null, 1));
                _columnsDownload.put("subClassName", new TableInfo.Column("subClassName", "TEXT", true, 0, null, 1));
                _columnsDownload.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, 1));
                _columnsDownload.put("downloadedChapterNum", new TableInfo.Column("downloadedChapterNum", "INTEGER", true, 0, null, 1));
                _columnsDownload.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
                _columnsDownload.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                _columnsDownload.put("downloadingChapterNum", new TableInfo.Column("downloadingChapterNum", "INTEGER", true, 0, null, 1));
                _columnsDownload.put("vert", new TableInfo.Column("vert", "TEXT", false, 0, null, 1));
                _columnsDownload.put("horz", new TableInfo.Column("horz", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysDownload = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesDownload = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownload = new TableInfo("download", _columnsDownload, _foreignKeysDownload, _indicesDownload);
                final TableInfo _existingDownload = TableInfo.read(_db, "download");
                if (!_infoDownload.equals(_existingDownload)) {
                    return new RoomOpenHelper.ValidationResult(false, "download(com.elritix.data.database.entity.DownloadEntity).\n"
                            + " Expected:\n" + _infoDownload + "\n"
                            + " Found:\n" + _existingDownload);
                }
                // Views are checked through their SQL rather than their columns. The string here
                // must match the CREATE VIEW in createAllTables() exactly, including the spacing
                // in "=book.bookId", or an unchanged file will fail validation.
                final ViewInfo _infoExtendBook = new ViewInfo("extend_book", "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId");
                // Reads the SQL text stored for extend_book in the file. The view is compared as
                // text, not column by column.
                final ViewInfo _existingExtendBook = ViewInfo.read(_db, "extend_book");
                if (!_infoExtendBook.equals(_existingExtendBook)) {
                    return new RoomOpenHelper.ValidationResult(false, "extend_book(com.elritix.data.database.entity.ExtendBookEntity).\n"
                            + " Expected:\n" + _infoExtendBook + "\n"
                            + " Found:\n" + _existingExtendBook);
                }
                // Same rule as above. The join condition here must match createAllTables()
                // character for character.
                final ViewInfo _infoExtendBookShelf = new ViewInfo("extend_book_shelf", "CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid");
                final ViewInfo _existingExtendBookShelf = ViewInfo.read(_db, "extend_book_shelf");
                if (!_infoExtendBookShelf.equals(_existingExtendBookShelf)) {
                    return new RoomOpenHelper.ValidationResult(false, "extend_book_shelf(com.elritix.data.database.entity.ExtendBookShelfEntity).\n"
                            + " Expected:\n" + _infoExtendBookShelf + "\n"
                            + " Found:\n" + _existingExtendBookShelf);
                }
                // Reached only after every table and view matched. The null message goes with the
                // success result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d5e5377aa272f0998c24f0ce86d3a7bd", "8deb2c02eb349e5401b77cf62b29c052");
        // The SQLite configuration takes configuration.context, then configuration.name and the
        // open helper before it is built. The factory in configuration.sqliteOpenHelperFactory then
        // creates the helper that is returned.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * No automatic migrations are declared, so the map of specs is not read. Arrays.asList over an
     * empty array gives a fixed-size empty list, and adding to it throws.
     */
    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    /**
     * Empty, because no automatic migration needs a spec class. A new HashSet is built on each
     * call.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Lists each DAO type this database hands out, each with an empty list, meaning none of them
     * requires a type converter. KeyValueDao is put twice. The second put replaces the first with
     * an equal value, so the eighteen puts leave seventeen keys.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(StateMachine.class, Collections.emptyList());
        _typeConvertersMap.put(RecordSyncer.class, Collections.emptyList());
        _typeConvertersMap.put(ProgressDao.class, Collections.emptyList());
        _typeConvertersMap.put(CacheMarker.class, Collections.emptyList());
        _typeConvertersMap.put(TagDao.class, Collections.emptyList());
        _typeConvertersMap.put(ShelfDao.class, Collections.emptyList());
        _typeConvertersMap.put(KeyValueDao.class, Collections.emptyList());
        _typeConvertersMap.put(LabelDao.class, Collections.emptyList());
        _typeConvertersMap.put(ShelfBookDao.class, Collections.emptyList());
        _typeConvertersMap.put(KeyValueDao.class, Collections.emptyList());
        _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
        _typeConvertersMap.put(ReviewDao.class, Collections.emptyList());
        _typeConvertersMap.put(ChapterDao.class, Collections.emptyList());
        _typeConvertersMap.put(SyncMarker.class, Collections.emptyList());
        _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
        _typeConvertersMap.put(BookCache.class, Collections.emptyList());
        _typeConvertersMap.put(ReadingStatsDao.class, Collections.emptyList());
        _typeConvertersMap.put(DownloadDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Deletes every row from the sixteen tables but keeps their structure and room_master_table,
     * so the identity check still passes on the next open. The views need no delete because they
     * store no rows of their own.
     */
    @Override
    public void clearAllTables() {
        // Blocks calls from the main thread, because sixteen deletes on a large file could stall
        // the UI.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction. If one DELETE throws, setTransactionSuccessful()
            // is never reached, so endTransaction() rolls back and no table is left half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user`");
            _db.execSQL("DELETE FROM `book`");
            _db.execSQL("DELETE FROM `library`");
            _db.execSQL("DELETE FROM `comment_like`");
            _db.execSQL("DELETE FROM `shelf_op`");
            _db.execSQL("DELETE FROM `history_op`");
            _db.execSQL("DELETE FROM `search_history`");
            _db.execSQL("DELETE FROM `reading_statistic`");
            _db.execSQL("DELETE FROM `subscribe`");
            _db.execSQL("DELETE FROM `payment_order`");
            _db.execSQL("DELETE FROM `PopupActEntity`");
            _db.execSQL("DELETE FROM `user_action_show_time`");
            _db.execSQL("DELETE FROM `bookmark`");
            _db.execSQL("DELETE FROM `ads_config`");
            _db.execSQL("DELETE FROM `book_shelf`");
            _db.execSQL("DELETE FROM `download`");
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike, so the transaction started above never stays
            // open.
            super.endTransaction();
        }
    }


    /**
     * Double-checked creation. The lock-free read returns an existing UserDao at once. Otherwise
     * the check is repeated under the lock, so two threads calling this together build only one
     * instance. The new instance is handed this database.
     */
    @Override
    public StateMachine stateMachine() {
        if (this._userDao != null) {
            return this._userDao;
        } else {
            synchronized(this) {
                if(this._userDao == null) {
                    this._userDao = new UserDao(this);
                }
                return this._userDao;
            }
        }
    }

    /**
     * Same locked lazy pattern as stateMachine(). It builds a BookDao into _bookDao on the first
     * call and returns that same object afterwards.
     */
    @Override
    public RecordSyncer recordSyncer() {
        if (this._bookDao != null) {
            return this._bookDao;
        } else {
            synchronized(this) {
                if(this._bookDao == null) {
                    this._bookDao = new BookDao(this);
                }
                return this._bookDao;
            }
        }
    }

    /**
     * Lazily builds a LibraryDaoImpl in _libraryDao. Every accessor locks on this same instance,
     * so first-time creation of different DAOs is serialized.
     */
    @Override
    public ProgressDao progressDao() {
        if (this._libraryDao != null) {
            return this._libraryDao;
        } else {
            synchronized(this) {
                if(this._libraryDao == null) {
                    this._libraryDao = new LibraryDaoImpl(this);
                }
                return this._libraryDao;
            }
        }
    }

    /**
     * Returns the ShelfOpDaoImpl from _shelfOpDao, created under the lock if it is still null. The
     * second null check inside the lock stops a second instance when two threads miss the first
     * check together.
     */
    @Override
    public TagDao tagDao() {
        if (this._shelfOpDao != null) {
            return this._shelfOpDao;
        } else {
            synchronized(this) {
                if(this._shelfOpDao == null) {
                    this._shelfOpDao = new ShelfOpDaoImpl(this);
                }
                return this._shelfOpDao;
            }
        }
    }

    /**
     * Returns the HistoryOpDaoImpl from _historyOpDao, built on first use with this database as
     * its argument.
     */
    @Override
    public ShelfDao shelfDao() {
        if (this._historyOpDao != null) {
            return this._historyOpDao;
        } else {
            synchronized(this) {
                if(this._historyOpDao == null) {
                    this._historyOpDao = new HistoryOpDaoImpl(this);
                }
                return this._historyOpDao;
            }
        }
    }

    /**
     * Returns the ReadingStatisticDaoImpl from _readingStatisticDao, created once under the
     * instance lock.
     */
    @Override
    public LabelDao labelDao() {
        if (this._readingStatisticDao != null) {
            return this._readingStatisticDao;
        } else {
            synchronized(this) {
                if(this._readingStatisticDao == null) {
                    this._readingStatisticDao = new ReadingStatisticDaoImpl(this);
                }
                return this._readingStatisticDao;
            }
        }
    }

    /**
     * Returns the SubscribeDaoImpl from _subscribeDao, created on the first call and reused
     * afterwards.
     */
    @Override
    public ShelfBookDao shelfBookDao() {
        if (this._subscribeDao != null) {
            return this._subscribeDao;
        } else {
            synchronized(this) {
                if(this._subscribeDao == null) {
                    this._subscribeDao = new SubscribeDaoImpl(this);
                }
                return this._subscribeDao;
            }
        }
    }

    /**
     * Fills and returns _extendBookDao2 with a BookShelfDaoImpl2. It is not linked to
     * _extendBookDao, which noteDao() uses.
     */
    @Override
    public ReadingStatsDao readingStatsDao() {
        if (this._extendBookDao2 != null) {
            return this._extendBookDao2;
        } else {
            synchronized(this) {
                if(this._extendBookDao2 == null) {
                    this._extendBookDao2 = new BookShelfDaoImpl2(this);
                }
                return this._extendBookDao2;
            }
        }
    }

    /**
     * Returns the PaymentOrderDaoImpl from _paymentOrderDao, built lazily under the same lock as
     * the other accessors.
     */
    @Override
    public KeyValueDao keyValueDao() {
        if (this._paymentOrderDao != null) {
            return this._paymentOrderDao;
        } else {
            synchronized(this) {
                if(this._paymentOrderDao == null) {
                    this._paymentOrderDao = new PaymentOrderDaoImpl(this);
                }
                return this._paymentOrderDao;
            }
        }
    }

    /**
     * Returns the ExtendBookDaoImpl from _extendBookDao. The instance is created once per database
     * and shared by all callers.
     */
    @Override
    public NoteDao noteDao() {
        if (this._extendBookDao != null) {
            return this._extendBookDao;
        } else {
            synchronized(this) {
                if(this._extendBookDao == null) {
                    this._extendBookDao = new ExtendBookDaoImpl(this);
                }
                return this._extendBookDao;
            }
        }
    }

    /**
     * Returns the BookShelfDaoImpl from _bookShelfDao, built on first use. BookShelfDaoImpl2 is a
     * separate class served by readingStatsDao().
     */
    @Override
    public ReviewDao reviewDao() {
        if (this._bookShelfDao != null) {
            return this._bookShelfDao;
        } else {
            synchronized(this) {
                if(this._bookShelfDao == null) {
                    this._bookShelfDao = new BookShelfDaoImpl(this);
                }
                return this._bookShelfDao;
            }
        }
    }

    /**
     * Returns the PopupActDaoImpl from _popupActDao, created under the lock the first time it is
     * found null.
     */
    @Override
    public ChapterDao chapterDao() {
        if (this._popupActDao != null) {
            return this._popupActDao;
        } else {
            synchronized(this) {
                if(this._popupActDao == null) {
                    this._popupActDao = new PopupActDaoImpl(this);
                }
                return this._popupActDao;
            }
        }
    }

    /**
     * Returns the BookmarkDaoImpl from _bookmarkDao, lazily created once with this database.
     */
    @Override
    public BookmarkDao bookmarkDao() {
        if (this._bookmarkDao != null) {
            return this._bookmarkDao;
        } else {
            synchronized(this) {
                if(this._bookmarkDao == null) {
                    this._bookmarkDao = new BookmarkDaoImpl(this);
                }
                return this._bookmarkDao;
            }
        }
    }

    /**
     * Last of the fourteen accessors. Same pattern: it returns the DownloadDaoImpl from
     * _downloadDao, creating it under the instance lock when the field is still null.
     */
    @Override
    public DownloadDao downloadDao() {
        if (this._downloadDao != null) {
            return this._downloadDao;
        } else {
            synchronized(this) {
                if(this._downloadDao == null) {
                    this._downloadDao = new DownloadDaoImpl(this);
                }
                return this._downloadDao;
            }
        }
    }
}
