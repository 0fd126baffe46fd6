package com.elritix.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.database.dao.BookDao;
import app.database.dao.BookShelfDaoImpl;
import app.database.dao.BookShelfDaoImpl2;
import app.database.dao.BookmarkDao;
import app.database.dao.BookmarkDaoImpl;
import app.database.dao.CacheMarker;
import app.database.dao.ChapterDao;
import dao.CommentLikeDao;
import app.database.dao.DownloadDao;
import app.database.dao.DownloadDaoImpl;
import app.database.dao.ExtendBookDaoImpl;
import app.database.dao.HistoryOpDaoImpl;
import app.database.dao.KeyValueDao;
import app.database.dao.LabelDao;
import app.database.dao.LibraryDaoImpl;
import app.database.dao.NoteDao;
import dao.PaymentOrderDao;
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
 * Room database for this app: declares the schema at version 31, checks an existing file against
 * it on open, and hands out one lazily created DAO per accessor. The DAO fields are volatile
 * because the accessors below read them outside any lock.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Stays null until stateMachine() first runs. After that it holds the only UserDao this
     * database hands out.
     */
    public volatile UserDao _userDao;

    public volatile BookDao _bookDao;

    public volatile LibraryDaoImpl _libraryDao;

    public volatile ShelfOpDaoImpl _shelfOpDao;

    public volatile HistoryOpDaoImpl _historyOpDao;

    public volatile ReadingStatisticDaoImpl _readingStatisticDao;

    public volatile SubscribeDaoImpl _subscribeDao;

    public volatile PaymentOrderDaoImpl _paymentOrderDao;

    public volatile ExtendBookDaoImpl _extendBookDao;

    public volatile BookShelfDaoImpl _bookShelfDao;

    public volatile PopupActDaoImpl _popupActDao;

    public volatile BookmarkDaoImpl _bookmarkDao;

    public volatile BookShelfDaoImpl2 _extendBookDao2;

    public volatile DownloadDaoImpl _downloadDao;

    /**
     * Builds the tracker that tells observers which tables changed. Each name here must match a
     * table created in a() exactly, or writes to that table will not reach observers.
     */
    @Override
    public InvalidationTracker d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Views have no triggers of their own, so each view is mapped to the tables it reads. A
        // write to library, book or book_shelf then also invalidates queries on the matching view.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
        HashSet<String> _extendBookAs_1 = new HashSet<String>(2);
        _extendBookAs_1.add("library");
        _extendBookAs_1.add("book");
        // extend_book joins library with book, so both tables are listed. This must stay in step
        // with the view's SQL in a() and in g().
        _viewTables.put("extend_book", _extendBookAs_1);
        HashSet<String> _extendBookShelfAs_2 = new HashSet<String>(2);
        _extendBookShelfAs_2.add("book_shelf");
        _extendBookShelfAs_2.add("library");
        // extend_book_shelf joins book_shelf with library. A change to that join must be mirrored
        // here, or observers of the view go stale.
        _viewTables.put("extend_book_shelf", _extendBookShelfAs_2);
        // All 16 tables are listed and the two views are not; views are covered through the map
        // above. A new table must be added here as well as in a(), b() and g().
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","book","library","comment_like","shelf_op","history_op","search_history","reading_statistic","subscribe","payment_order","PopupActEntity","user_action_show_time","bookmark","ads_config","book_shelf","download");
    }

    /**
     * Creates the open helper that builds, drops, opens and validates the SQLite file for this
     * schema.
     */
    @Override
    public z0.c_2 e(DatabaseConfiguration configuration) {
        // 31 is the schema version. The two hex strings passed after the delegate are identity
        // hashes. The first must equal the value a() writes into room_master_table, or the stored
        // identity will not match on the next open. Any change to a table or view needs a new
        // version and new hashes together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(31) {
            // Runs on a brand-new file. Every statement uses IF NOT EXISTS, so running it against
            // a partly built file will not fail on tables that already exist.
            @Override
            public void a(FrameworkSQLiteDatabase _db) {
                // Composite keys are spelled out in each statement. For example, library is keyed
                // by (bookId, uid), so one user holds at most one row per book.
                androidx.work.impl.g_2.i(_db, "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, `followAuthorNumber` INTEGER NOT NULL, `user_identity` INTEGER NOT NULL, PRIMARY KEY(`uid`))", "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, `category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, `bookUpdateState` INTEGER NOT NULL, `score` REAL NOT NULL, `bookTag` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `copyright` TEXT NOT NULL, `isOriginal` INTEGER NOT NULL, `ageClass` TEXT NOT NULL, `authorHomeLink` TEXT NOT NULL, `totalPv` TEXT NOT NULL, `vipBookLabel` INTEGER NOT NULL, `bookVip` INTEGER NOT NULL, `isVipPreempt` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`))", "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `firstChapterId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `uid`))", "CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // search_history gets a unique index on keyword right after the table. A second
                // insert of the same keyword then conflicts instead of adding a duplicate row.
                androidx.work.impl.g_2.i(_db, "CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `op` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_keyword` ON `search_history` (`keyword`)");
                // reading_statistic keeps one row per (date, userId), subscribe one per (bookId,
                // chapterId, userId), and payment_order one per (skuId, channel). Its id column is
                // not part of the key.
                androidx.work.impl.g_2.i(_db, "CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `totalTimeSeconds` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))", "CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))", "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`, `channel`))", "CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // bookmark's unique index allows only one bookmark per (bookId, chapterId,
                // chapterPosition, userId). ads_config is keyed by (page, userId), not by its id
                // column.
                androidx.work.impl.g_2.i(_db, "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `bookmark` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `bookmarkIndex` ON `bookmark` (`bookId`, `chapterId`, `chapterPosition`, `userId`)", "CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))");
                // The two views come last, after library, book and book_shelf exist. extend_book
                // uses an inner join, so books without a library row are left out.
                // extend_book_shelf uses a left outer join, so shelf rows without a matching
                // library row still appear, with library columns null. Both select *, so shared
                // names such as bookId occur twice in the result.
                androidx.work.impl.g_2.i(_db, "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`tId`, `bookId`, `folderName`, `userId`))", "CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `downloadingChapterNum` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`, `userId`))", "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId", "CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid");
                // Holds the schema identity that later opens compare against.
                _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // id 42 is the fixed key of the single identity row. INSERT OR REPLACE overwrites
                // that row instead of adding a second one. The hash must equal the first identity
                // string passed to RoomOpenHelper.
                _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5e5377aa272f0998c24f0ce86d3a7bd')");
            }

            // Drops every table and then both views. The 16 table names match the list given to
            // the InvalidationTracker.
            @Override
            public void b(FrameworkSQLiteDatabase _db) {
                androidx.work.impl.g_2.i(_db, "DROP TABLE IF EXISTS `user`", "DROP TABLE IF EXISTS `book`", "DROP TABLE IF EXISTS `library`", "DROP TABLE IF EXISTS `comment_like`");
                androidx.work.impl.g_2.i(_db, "DROP TABLE IF EXISTS `shelf_op`", "DROP TABLE IF EXISTS `history_op`", "DROP TABLE IF EXISTS `search_history`", "DROP TABLE IF EXISTS `reading_statistic`");
                androidx.work.impl.g_2.i(_db, "DROP TABLE IF EXISTS `subscribe`", "DROP TABLE IF EXISTS `payment_order`", "DROP TABLE IF EXISTS `PopupActEntity`", "DROP TABLE IF EXISTS `user_action_show_time`");
                androidx.work.impl.g_2.i(_db, "DROP TABLE IF EXISTS `bookmark`", "DROP TABLE IF EXISTS `ads_config`", "DROP TABLE IF EXISTS `book_shelf`", "DROP TABLE IF EXISTS `download`");
                // Views are dropped in their own statements after the tables. IF EXISTS keeps this
                // from failing when a view was never created.
                _db.r("DROP VIEW IF EXISTS `extend_book`");
                _db.r("DROP VIEW IF EXISTS `extend_book_shelf`");
                // The loop only calls getClass() on each registered callback, so none of their
                // methods run at this point. An empty or null list skips it.
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.g;
                if (_callbacks != null) {
                for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                    _callbacks.get(_i).getClass();
                }
                }
            }

            // Same pass over the callbacks as in b(), again without calling any callback method.
            @Override
            public void c(FrameworkSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.g;
                if (_callbacks != null) {
                for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                    _callbacks.get(_i).getClass();
                }
                }
            }

            // Runs each time the file is opened.
            @Override
            public void d(FrameworkSQLiteDatabase _db) {
                // The open database is stored and passed to n() before any callback runs, so
                // callbacks already see it in place.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.n(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.g;
                if (_callbacks != null) {
                for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                    // Each registered callback receives the open database in registration order. A
                    // null list means no callbacks are called.
                    _callbacks.get(_i).a(_db);
                }
                }
            }

            // Intentionally empty.
            @Override
            public void e() {
            }

            // Hands the database to kotlin.reflect.p_2.m before validation in g().
            @Override
            public void f(FrameworkSQLiteDatabase _db) {
                kotlin.reflect.p_2.m(_db);
            }

            // Compares every table and view in the file with the expected schema and stops at the
            // first mismatch. The failure message carries both the expected and the found
            // description, and later tables go unchecked.
            @Override
            public RoomOpenHelper.ValidationResult g(FrameworkSQLiteDatabase _db) {
                // The map capacity equals the column count, 20 here. In each column entry, the
                // first number follows the column's place in the PRIMARY KEY clause of the create
                // statement, with 0 for columns outside the key. The boolean follows NOT NULL.
                final HashMap<String, y0.a_2.a_3> _columnsUser = new HashMap<String, y0.a_2.a_3>(20);
                _columnsUser.put("uid", new y0.a_2.a_3(1, "uid", "INTEGER", null, true, 1));
                _columnsUser.put("nick", new y0.a_2.a_3(0, "nick", "TEXT", null, true, 1));
                _columnsUser.put("avatar", new y0.a_2.a_3(0, "avatar", "TEXT", null, true, 1));
                _columnsUser.put("mobile", new y0.a_2.a_3(0, "mobile", "TEXT", null, true, 1));
                _columnsUser.put("email", new y0.a_2.a_3(0, "email", "TEXT", null, true, 1));
                _columnsUser.put("email_verify", new y0.a_2.a_3(0, "email_verify", "INTEGER", null, true, 1));
                _columnsUser.put("regTime", new y0.a_2.a_3(0, "regTime", "INTEGER", null, true, 1));
                _columnsUser.put("vipLevel", new y0.a_2.a_3(0, "vipLevel", "INTEGER", null, true, 1));
                _columnsUser.put("vipTime", new y0.a_2.a_3(0, "vipTime", "INTEGER", null, true, 1));
                _columnsUser.put("vipExpiredTime", new y0.a_2.a_3(0, "vipExpiredTime", "INTEGER", null, true, 1));
                _columnsUser.put("coin", new y0.a_2.a_3(0, "coin", "INTEGER", null, true, 1));
                _columnsUser.put("premium", new y0.a_2.a_3(0, "premium", "INTEGER", null, true, 1));
                _columnsUser.put("dedicated_premium", new y0.a_2.a_3(0, "dedicated_premium", "INTEGER", null, true, 1));
                _columnsUser.put("checkedIn", new y0.a_2.a_3(0, "checkedIn", "INTEGER", null, true, 1));
                _columnsUser.put("vipState", new y0.a_2.a_3(0, "vipState", "INTEGER", null, true, 1));
                _columnsUser.put("lastLoginType", new y0.a_2.a_3(0, "lastLoginType", "INTEGER", null, true, 1));
                // token and lastLoginTime are the only user columns created without NOT NULL, so
                // they are the only ones marked false.
                _columnsUser.put("token", new y0.a_2.a_3(0, "token", "TEXT", null, false, 1));
                _columnsUser.put("lastLoginTime", new y0.a_2.a_3(0, "lastLoginTime", "INTEGER", null, false, 1));
                _columnsUser.put("followAuthorNumber", new y0.a_2.a_3(0, "followAuthorNumber", "INTEGER", null, true, 1));
                _columnsUser.put("user_identity", new y0.a_2.a_3(0, "user_identity", "INTEGER", null, true, 1));
                final HashSet _foreignKeysUser = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesUser = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoUser = new y0.a_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
                final y0.a_2 _existingUser = y0.a_2.a(_db, "user");
                // Stops validation at the first table whose structure differs from the expected
                // one.
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(com.elritix.data.database.entity.UserEntity).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // book has 37 columns. Only bookId takes key position 1. vert and horz are
                // nullable, as in the create statement.
                final HashMap<String, y0.a_2.a_3> _columnsBook = new HashMap<String, y0.a_2.a_3>(37);
                _columnsBook.put("bookId", new y0.a_2.a_3(1, "bookId", "INTEGER", null, true, 1));
                _columnsBook.put("name", new y0.a_2.a_3(0, "name", "TEXT", null, true, 1));
                _columnsBook.put("chapterCount", new y0.a_2.a_3(0, "chapterCount", "INTEGER", null, true, 1));
                _columnsBook.put("authorName", new y0.a_2.a_3(0, "authorName", "TEXT", null, true, 1));
                _columnsBook.put("authorId", new y0.a_2.a_3(0, "authorId", "INTEGER", null, true, 1));
                _columnsBook.put("caption", new y0.a_2.a_3(0, "caption", "TEXT", null, true, 1));
                _columnsBook.put("shortCaption", new y0.a_2.a_3(0, "shortCaption", "TEXT", null, true, 1));
                _columnsBook.put("category", new y0.a_2.a_3(0, "category", "TEXT", null, true, 1));
                _columnsBook.put("subcategory", new y0.a_2.a_3(0, "subcategory", "TEXT", null, true, 1));
                _columnsBook.put("lastChapterId", new y0.a_2.a_3(0, "lastChapterId", "INTEGER", null, true, 1));
                _columnsBook.put("lastChapterTitle", new y0.a_2.a_3(0, "lastChapterTitle", "TEXT", null, true, 1));
                _columnsBook.put("chapterUpdateTime", new y0.a_2.a_3(0, "chapterUpdateTime", "INTEGER", null, true, 1));
                _columnsBook.put("voteNumber", new y0.a_2.a_3(0, "voteNumber", "INTEGER", null, true, 1));
                _columnsBook.put("readNumber", new y0.a_2.a_3(0, "readNumber", "INTEGER", null, true, 1));
                _columnsBook.put("status", new y0.a_2.a_3(0, "status", "INTEGER", null, true, 1));
                _columnsBook.put("label", new y0.a_2.a_3(0, "label", "TEXT", null, true, 1));
                _columnsBook.put("tags", new y0.a_2.a_3(0, "tags", "TEXT", null, true, 1));
                _columnsBook.put("wordCount", new y0.a_2.a_3(0, "wordCount", "INTEGER", null, true, 1));
                _columnsBook.put("sectionId", new y0.a_2.a_3(0, "sectionId", "INTEGER", null, true, 1));
                _columnsBook.put("entireSubscribe", new y0.a_2.a_3(0, "entireSubscribe", "INTEGER", null, true, 1));
                _columnsBook.put("bookUpdateTime", new y0.a_2.a_3(0, "bookUpdateTime", "INTEGER", null, true, 1));
                _columnsBook.put("chapterLatestUpdate", new y0.a_2.a_3(0, "chapterLatestUpdate", "INTEGER", null, true, 1));
                _columnsBook.put("evaluation", new y0.a_2.a_3(0, "evaluation", "TEXT", null, true, 1));
                _columnsBook.put("bookUpdateState", new y0.a_2.a_3(0, "bookUpdateState", "INTEGER", null, true, 1));
                _columnsBook.put("score", new y0.a_2.a_3(0, "score", "REAL", null, true, 1));
                _columnsBook.put("bookTag", new y0.a_2.a_3(0, "bookTag", "TEXT", null, true, 1));
                _columnsBook.put("createTime", new y0.a_2.a_3(0, "createTime", "INTEGER", null, true, 1));
                _columnsBook.put("copyright", new y0.a_2.a_3(0, "copyright", "TEXT", null, true, 1));
                _columnsBook.put("isOriginal", new y0.a_2.a_3(0, "isOriginal", "INTEGER", null, true, 1));
                _columnsBook.put("ageClass", new y0.a_2.a_3(0, "ageClass", "TEXT", null, true, 1));
                _columnsBook.put("authorHomeLink", new y0.a_2.a_3(0, "authorHomeLink", "TEXT", null, true, 1));
                _columnsBook.put("totalPv", new y0.a_2.a_3(0, "totalPv", "TEXT", null, true, 1));
                _columnsBook.put("vipBookLabel", new y0.a_2.a_3(0, "vipBookLabel", "INTEGER", null, true, 1));
                _columnsBook.put("bookVip", new y0.a_2.a_3(0, "bookVip", "INTEGER", null, true, 1));
                _columnsBook.put("isVipPreempt", new y0.a_2.a_3(0, "isVipPreempt", "INTEGER", null, true, 1));
                _columnsBook.put("vert", new y0.a_2.a_3(0, "vert", "TEXT", null, false, 1));
                _columnsBook.put("horz", new y0.a_2.a_3(0, "horz", "TEXT", null, false, 1));
                final HashSet _foreignKeysBook = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesBook = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoBook = new y0.a_2("book", _columnsBook, _foreignKeysBook, _indicesBook);
                final y0.a_2 _existingBook = y0.a_2.a(_db, "book");
                if (!_infoBook.equals(_existingBook)) {
                    return new RoomOpenHelper.ValidationResult(false, "book(com.elritix.data.database.entity.BookEntity).\n"
                            + " Expected:\n" + _infoBook + "\n"
                            + " Found:\n" + _existingBook);
                }
                final HashMap<String, y0.a_2.a_3> _columnsLibrary = new HashMap<String, y0.a_2.a_3>(14);
                // library's key is (bookId, uid). bookId is listed with key position 1 here and
                // uid with 2 below, matching PRIMARY KEY(`bookId`, `uid`).
                _columnsLibrary.put("bookId", new y0.a_2.a_3(1, "bookId", "INTEGER", null, true, 1));
                _columnsLibrary.put("chapterId", new y0.a_2.a_3(0, "chapterId", "INTEGER", null, true, 1));
                _columnsLibrary.put("chapterPosition", new y0.a_2.a_3(0, "chapterPosition", "INTEGER", null, true, 1));
                _columnsLibrary.put("indexPosition", new y0.a_2.a_3(0, "indexPosition", "INTEGER", null, true, 1));
                _columnsLibrary.put("chapterTitle", new y0.a_2.a_3(0, "chapterTitle", "TEXT", null, true, 1));
                _columnsLibrary.put("readTime", new y0.a_2.a_3(0, "readTime", "INTEGER", null, true, 1));
                _columnsLibrary.put("favorite", new y0.a_2.a_3(0, "favorite", "INTEGER", null, true, 1));
                _columnsLibrary.put("autoSubscribe", new y0.a_2.a_3(0, "autoSubscribe", "INTEGER", null, true, 1));
                _columnsLibrary.put("favTime", new y0.a_2.a_3(0, "favTime", "INTEGER", null, true, 1));
                _columnsLibrary.put("isGive", new y0.a_2.a_3(0, "isGive", "INTEGER", null, true, 1));
                _columnsLibrary.put("uid", new y0.a_2.a_3(2, "uid", "INTEGER", null, true, 1));
                _columnsLibrary.put("badgeText", new y0.a_2.a_3(0, "badgeText", "TEXT", null, true, 1));
                _columnsLibrary.put("badgeColor", new y0.a_2.a_3(0, "badgeColor", "TEXT", null, true, 1));
                _columnsLibrary.put("firstChapterId", new y0.a_2.a_3(0, "firstChapterId", "INTEGER", null, true, 1));
                final HashSet _foreignKeysLibrary = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesLibrary = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoLibrary = new y0.a_2("library", _columnsLibrary, _foreignKeysLibrary, _indicesLibrary);
                final y0.a_2 _existingLibrary = y0.a_2.a(_db, "library");
                if (!_infoLibrary.equals(_existingLibrary)) {
                    return new RoomOpenHelper.ValidationResult(false, "library(com.elritix.data.database.entity.BookLibraryEntity).\n"
                            + " Expected:\n" + _infoLibrary + "\n"
                            + " Found:\n" + _existingLibrary);
                }
                final HashMap<String, y0.a_2.a_3> _columnsCommentLike = new HashMap<String, y0.a_2.a_3>(2);
                _columnsCommentLike.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, true, 1));
                _columnsCommentLike.put("like", new y0.a_2.a_3(0, "like", "INTEGER", null, true, 1));
                final HashSet _foreignKeysCommentLike = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesCommentLike = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoCommentLike = new y0.a_2("comment_like", _columnsCommentLike, _foreignKeysCommentLike, _indicesCommentLike);
                final y0.a_2 _existingCommentLike = y0.a_2.a(_db, "comment_like");
                if (!_infoCommentLike.equals(_existingCommentLike)) {
                    return new RoomOpenHelper.ValidationResult(false, "comment_like(com.elritix.data.database.entity.CommentLikeEntity).\n"
                            + " Expected:\n" + _infoCommentLike + "\n"
                            + " Found:\n" + _existingCommentLike);
                }
                final HashMap<String, y0.a_2.a_3> _columnsShelfOp = new HashMap<String, y0.a_2.a_3>(4);
                // shelf_op.id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so it is
                // marked nullable even though it is the key. history_op and search_history follow
                // the same pattern.
                _columnsShelfOp.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, false, 1));
                _columnsShelfOp.put("bookId", new y0.a_2.a_3(0, "bookId", "INTEGER", null, true, 1));
                _columnsShelfOp.put("uid", new y0.a_2.a_3(0, "uid", "INTEGER", null, true, 1));
                _columnsShelfOp.put("op", new y0.a_2.a_3(0, "op", "INTEGER", null, true, 1));
                final HashSet _foreignKeysShelfOp = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesShelfOp = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoShelfOp = new y0.a_2("shelf_op", _columnsShelfOp, _foreignKeysShelfOp, _indicesShelfOp);
                final y0.a_2 _existingShelfOp = y0.a_2.a(_db, "shelf_op");
                if (!_infoShelfOp.equals(_existingShelfOp)) {
                    return new RoomOpenHelper.ValidationResult(false, "shelf_op(com.elritix.data.database.entity.ShelfOpEntity).\n"
                            + " Expected:\n" + _infoShelfOp + "\n"
                            + " Found:\n" + _existingShelfOp);
                }
                final HashMap<String, y0.a_2.a_3> _columnsHistoryOp = new HashMap<String, y0.a_2.a_3>(5);
                _columnsHistoryOp.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, false, 1));
                _columnsHistoryOp.put("uid", new y0.a_2.a_3(0, "uid", "INTEGER", null, true, 1));
                _columnsHistoryOp.put("bookId", new y0.a_2.a_3(0, "bookId", "INTEGER", null, true, 1));
                _columnsHistoryOp.put("chapterId", new y0.a_2.a_3(0, "chapterId", "INTEGER", null, true, 1));
                _columnsHistoryOp.put("readTime", new y0.a_2.a_3(0, "readTime", "INTEGER", null, true, 1));
                final HashSet _foreignKeysHistoryOp = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesHistoryOp = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoHistoryOp = new y0.a_2("history_op", _columnsHistoryOp, _foreignKeysHistoryOp, _indicesHistoryOp);
                final y0.a_2 _existingHistoryOp = y0.a_2.a(_db, "history_op");
                if (!_infoHistoryOp.equals(_existingHistoryOp)) {
                    return new RoomOpenHelper.ValidationResult(false, "history_op(com.elritix.data.database.entity.HistoryOpEntity).\n"
                            + " Expected:\n" + _infoHistoryOp + "\n"
                            + " Found:\n" + _existingHistoryOp);
                }
                final HashMap<String, y0.a_2.a_3> _columnsSearchHistory = new HashMap<String, y0.a_2.a_3>(2);
                _columnsSearchHistory.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, false, 1));
                _columnsSearchHistory.put("keyword", new y0.a_2.a_3(0, "keyword", "TEXT", null, true, 1));
                final HashSet _foreignKeysSearchHistory = new HashSet(0);
                // search_history is the first table here with an expected index. Its name,
                // uniqueness and column order must equal the CREATE UNIQUE INDEX in a().
                final HashSet<y0.a_2.d_2> _indicesSearchHistory = new HashSet<y0.a_2.d_2>(1);
                // The index is unique on keyword, in ascending order, matching
                // `index_search_history_keyword`.
                _indicesSearchHistory.add(new y0.a_2.d_2("index_search_history_keyword", true, Arrays.asList("keyword"), Arrays.asList("ASC")));
                final y0.a_2 _infoSearchHistory = new y0.a_2("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                final y0.a_2 _existingSearchHistory = y0.a_2.a(_db, "search_history");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_history(com.elritix.data.database.entity.SearchHistoryEntity).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                final HashMap<String, y0.a_2.a_3> _columnsReadingStatistic = new HashMap<String, y0.a_2.a_3>(4);
                // Key positions 1 and 2 give the (date, userId) order of the primary key.
                _columnsReadingStatistic.put("date", new y0.a_2.a_3(1, "date", "INTEGER", null, true, 1));
                _columnsReadingStatistic.put("userId", new y0.a_2.a_3(2, "userId", "INTEGER", null, true, 1));
                _columnsReadingStatistic.put("totalTimeSeconds", new y0.a_2.a_3(0, "totalTimeSeconds", "INTEGER", null, true, 1));
                _columnsReadingStatistic.put("pendingTimeSeconds", new y0.a_2.a_3(0, "pendingTimeSeconds", "INTEGER", null, true, 1));
                final HashSet _foreignKeysReadingStatistic = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesReadingStatistic = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoReadingStatistic = new y0.a_2("reading_statistic", _columnsReadingStatistic, _foreignKeysReadingStatistic, _indicesReadingStatistic);
                final y0.a_2 _existingReadingStatistic = y0.a_2.a(_db, "reading_statistic");
                if (!_infoReadingStatistic.equals(_existingReadingStatistic)) {
                    return new RoomOpenHelper.ValidationResult(false, "reading_statistic(com.elritix.data.database.entity.ReadingStatisticEntity).\n"
                            + " Expected:\n" + _infoReadingStatistic + "\n"
                            + " Found:\n" + _existingReadingStatistic);
                }
                final HashMap<String, y0.a_2.a_3> _columnsSubscribe = new HashMap<String, y0.a_2.a_3>(4);
                // Key positions 1, 2 and 3 follow PRIMARY KEY(`bookId`, `chapterId`, `userId`).
                // entire is outside the key.
                _columnsSubscribe.put("bookId", new y0.a_2.a_3(1, "bookId", "INTEGER", null, true, 1));
                _columnsSubscribe.put("chapterId", new y0.a_2.a_3(2, "chapterId", "INTEGER", null, true, 1));
                _columnsSubscribe.put("entire", new y0.a_2.a_3(0, "entire", "INTEGER", null, true, 1));
                _columnsSubscribe.put("userId", new y0.a_2.a_3(3, "userId", "INTEGER", null, true, 1));
                final HashSet _foreignKeysSubscribe = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesSubscribe = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoSubscribe = new y0.a_2("subscribe", _columnsSubscribe, _foreignKeysSubscribe, _indicesSubscribe);
                final y0.a_2 _existingSubscribe = y0.a_2.a(_db, "subscribe");
                if (!_infoSubscribe.equals(_existingSubscribe)) {
                    return new RoomOpenHelper.ValidationResult(false, "subscribe(com.elritix.data.database.entity.SubscribeIdsEntity).\n"
                            + " Expected:\n" + _infoSubscribe + "\n"
                            + " Found:\n" + _existingSubscribe);
                }
                final HashMap<String, y0.a_2.a_3> _columnsPaymentOrder = new HashMap<String, y0.a_2.a_3>(12);
                // The key is (skuId, channel). channel gets position 2 further down, and id,
                // although named like a key, has 0.
                _columnsPaymentOrder.put("skuId", new y0.a_2.a_3(1, "skuId", "TEXT", null, true, 1));
                _columnsPaymentOrder.put("id", new y0.a_2.a_3(0, "id", "TEXT", null, true, 1));
                _columnsPaymentOrder.put("coin", new y0.a_2.a_3(0, "coin", "INTEGER", null, true, 1));
                _columnsPaymentOrder.put("premium", new y0.a_2.a_3(0, "premium", "INTEGER", null, true, 1));
                _columnsPaymentOrder.put("price", new y0.a_2.a_3(0, "price", "REAL", null, true, 1));
                _columnsPaymentOrder.put("createTime", new y0.a_2.a_3(0, "createTime", "INTEGER", null, true, 1));
                _columnsPaymentOrder.put("status", new y0.a_2.a_3(0, "status", "INTEGER", null, true, 1));
                _columnsPaymentOrder.put("statusDesc", new y0.a_2.a_3(0, "statusDesc", "TEXT", null, true, 1));
                _columnsPaymentOrder.put("expiryTime", new y0.a_2.a_3(0, "expiryTime", "INTEGER", null, true, 1));
                _columnsPaymentOrder.put("channel", new y0.a_2.a_3(2, "channel", "TEXT", null, true, 1));
                _columnsPaymentOrder.put("orderType", new y0.a_2.a_3(0, "orderType", "INTEGER", null, true, 1));
                _columnsPaymentOrder.put("purchaseToken", new y0.a_2.a_3(0, "purchaseToken", "TEXT", null, true, 1));
                final HashSet _foreignKeysPaymentOrder = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesPaymentOrder = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoPaymentOrder = new y0.a_2("payment_order", _columnsPaymentOrder, _foreignKeysPaymentOrder, _indicesPaymentOrder);
                final y0.a_2 _existingPaymentOrder = y0.a_2.a(_db, "payment_order");
                if (!_infoPaymentOrder.equals(_existingPaymentOrder)) {
                    return new RoomOpenHelper.ValidationResult(false, "payment_order(com.elritix.data.database.entity.PaymentOrderEntity).\n"
                            + " Expected:\n" + _infoPaymentOrder + "\n"
                            + " Found:\n" + _existingPaymentOrder);
                }
                final HashMap<String, y0.a_2.a_3> _columnsPopupActEntity = new HashMap<String, y0.a_2.a_3>(12);
                _columnsPopupActEntity.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, true, 1));
                _columnsPopupActEntity.put("popPosition", new y0.a_2.a_3(0, "popPosition", "INTEGER", null, true, 1));
                _columnsPopupActEntity.put("title", new y0.a_2.a_3(0, "title", "TEXT", null, true, 1));
                _columnsPopupActEntity.put("desc", new y0.a_2.a_3(0, "desc", "TEXT", null, true, 1));
                _columnsPopupActEntity.put("image", new y0.a_2.a_3(0, "image", "TEXT", null, true, 1));
                _columnsPopupActEntity.put("url", new y0.a_2.a_3(0, "url", "TEXT", null, true, 1));
                _columnsPopupActEntity.put("startTime", new y0.a_2.a_3(0, "startTime", "INTEGER", null, true, 1));
                _columnsPopupActEntity.put("endTime", new y0.a_2.a_3(0, "endTime", "INTEGER", null, true, 1));
                _columnsPopupActEntity.put("icon", new y0.a_2.a_3(0, "icon", "TEXT", null, true, 1));
                _columnsPopupActEntity.put("cancelRectF", new y0.a_2.a_3(0, "cancelRectF", "TEXT", null, true, 1));
                _columnsPopupActEntity.put("confirmRectF", new y0.a_2.a_3(0, "confirmRectF", "TEXT", null, true, 1));
                _columnsPopupActEntity.put("displayTime", new y0.a_2.a_3(0, "displayTime", "INTEGER", null, true, 1));
                final HashSet _foreignKeysPopupActEntity = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesPopupActEntity = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoPopupActEntity = new y0.a_2("PopupActEntity", _columnsPopupActEntity, _foreignKeysPopupActEntity, _indicesPopupActEntity);
                final y0.a_2 _existingPopupActEntity = y0.a_2.a(_db, "PopupActEntity");
                if (!_infoPopupActEntity.equals(_existingPopupActEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PopupActEntity(com.elritix.data.database.entity.PopupActEntity).\n"
                            + " Expected:\n" + _infoPopupActEntity + "\n"
                            + " Found:\n" + _existingPopupActEntity);
                }
                final HashMap<String, y0.a_2.a_3> _columnsUserActionShowTime = new HashMap<String, y0.a_2.a_3>(2);
                _columnsUserActionShowTime.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, true, 1));
                _columnsUserActionShowTime.put("showTime", new y0.a_2.a_3(0, "showTime", "INTEGER", null, true, 1));
                final HashSet _foreignKeysUserActionShowTime = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesUserActionShowTime = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoUserActionShowTime = new y0.a_2("user_action_show_time", _columnsUserActionShowTime, _foreignKeysUserActionShowTime, _indicesUserActionShowTime);
                final y0.a_2 _existingUserActionShowTime = y0.a_2.a(_db, "user_action_show_time");
                if (!_infoUserActionShowTime.equals(_existingUserActionShowTime)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_action_show_time(com.elritix.data.database.entity.UserActionDialogTimeEntity).\n"
                            + " Expected:\n" + _infoUserActionShowTime + "\n"
                            + " Found:\n" + _existingUserActionShowTime);
                }
                // Unlike shelf_op, bookmark.id is declared AUTOINCREMENT NOT NULL, so it is marked
                // non-null below with key position 1.
                final HashMap<String, y0.a_2.a_3> _columnsBookmark = new HashMap<String, y0.a_2.a_3>(9);
                _columnsBookmark.put("bookId", new y0.a_2.a_3(0, "bookId", "INTEGER", null, true, 1));
                _columnsBookmark.put("chapterId", new y0.a_2.a_3(0, "chapterId", "INTEGER", null, true, 1));
                _columnsBookmark.put("chapterPosition", new y0.a_2.a_3(0, "chapterPosition", "INTEGER", null, true, 1));
                _columnsBookmark.put("indexPosition", new y0.a_2.a_3(0, "indexPosition", "INTEGER", null, true, 1));
                _columnsBookmark.put("chapterTitle", new y0.a_2.a_3(0, "chapterTitle", "TEXT", null, true, 1));
                _columnsBookmark.put("markDesc", new y0.a_2.a_3(0, "markDesc", "TEXT", null, true, 1));
                _columnsBookmark.put("createTime", new y0.a_2.a_3(0, "createTime", "INTEGER", null, true, 1));
                _columnsBookmark.put("userId", new y0.a_2.a_3(0, "userId", "INTEGER", null, true, 1));
                _columnsBookmark.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, true, 1));
                final HashSet _foreignKeysBookmark = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesBookmark = new HashSet<y0.a_2.d_2>(1);
                // All four columns are ascending, in the same order as the `bookmarkIndex`
                // statement. Reordering them breaks the match.
                _indicesBookmark.add(new y0.a_2.d_2("bookmarkIndex", true, Arrays.asList("bookId", "chapterId", "chapterPosition", "userId"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
                final y0.a_2 _infoBookmark = new y0.a_2("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                final y0.a_2 _existingBookmark = y0.a_2.a(_db, "bookmark");
                if (!_infoBookmark.equals(_existingBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookmark(com.elritix.data.database.entity.BookmarkEntity).\n"
                            + " Expected:\n" + _infoBookmark + "\n"
                            + " Found:\n" + _existingBookmark);
                }
                final HashMap<String, y0.a_2.a_3> _columnsAdsConfig = new HashMap<String, y0.a_2.a_3>(17);
                // ads_config.id is not in the key. page takes key position 1 and userId position
                // 2, even though userId is listed first.
                _columnsAdsConfig.put("id", new y0.a_2.a_3(0, "id", "TEXT", null, true, 1));
                _columnsAdsConfig.put("userId", new y0.a_2.a_3(2, "userId", "INTEGER", null, true, 1));
                _columnsAdsConfig.put("platform", new y0.a_2.a_3(0, "platform", "TEXT", null, true, 1));
                _columnsAdsConfig.put("page", new y0.a_2.a_3(1, "page", "TEXT", null, true, 1));
                _columnsAdsConfig.put("pageTitle", new y0.a_2.a_3(0, "pageTitle", "TEXT", null, true, 1));
                _columnsAdsConfig.put("desc", new y0.a_2.a_3(0, "desc", "TEXT", null, true, 1));
                _columnsAdsConfig.put("reward", new y0.a_2.a_3(0, "reward", "INTEGER", null, true, 1));
                _columnsAdsConfig.put("showNum", new y0.a_2.a_3(0, "showNum", "INTEGER", null, true, 1));
                _columnsAdsConfig.put("interval", new y0.a_2.a_3(0, "interval", "INTEGER", null, true, 1));
                _columnsAdsConfig.put("lastShowTime", new y0.a_2.a_3(0, "lastShowTime", "INTEGER", null, true, 1));
                _columnsAdsConfig.put("totalNum", new y0.a_2.a_3(0, "totalNum", "INTEGER", null, true, 1));
                _columnsAdsConfig.put("versionId", new y0.a_2.a_3(0, "versionId", "INTEGER", null, true, 1));
                _columnsAdsConfig.put("pageId", new y0.a_2.a_3(0, "pageId", "INTEGER", null, true, 1));
                _columnsAdsConfig.put("advertisType", new y0.a_2.a_3(0, "advertisType", "INTEGER", null, true, 1));
                _columnsAdsConfig.put("nextAdIntervalTime", new y0.a_2.a_3(0, "nextAdIntervalTime", "INTEGER", null, true, 1));
                _columnsAdsConfig.put("loopUnit", new y0.a_2.a_3(0, "loopUnit", "TEXT", null, true, 1));
                _columnsAdsConfig.put("loopNum", new y0.a_2.a_3(0, "loopNum", "INTEGER", null, true, 1));
                final HashSet _foreignKeysAdsConfig = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesAdsConfig = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoAdsConfig = new y0.a_2("ads_config", _columnsAdsConfig, _foreignKeysAdsConfig, _indicesAdsConfig);
                final y0.a_2 _existingAdsConfig = y0.a_2.a(_db, "ads_config");
                if (!_infoAdsConfig.equals(_existingAdsConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "ads_config(com.elritix.data.database.entity.AdsConfigEntity).\n"
                            + " Expected:\n" + _infoAdsConfig + "\n"
                            + " Found:\n" + _existingAdsConfig);
                }
                // book_shelf's four-column key is (tId, bookId, folderName, userId). userId is
                // placed first in the map but holds key position 4.
                final HashMap<String, y0.a_2.a_3> _columnsBookShelf = new HashMap<String, y0.a_2.a_3>(22);
                _columnsBookShelf.put("userId", new y0.a_2.a_3(4, "userId", "INTEGER", null, true, 1));
                _columnsBookShelf.put("sectionId", new y0.a_2.a_3(0, "sectionId", "INTEGER", null, true, 1));
                _columnsBookShelf.put("bookStatus", new y0.a_2.a_3(0, "bookStatus", "INTEGER", null, true, 1));
                _columnsBookShelf.put("bookUpdate", new y0.a_2.a_3(0, "bookUpdate", "INTEGER", null, true, 1));
                _columnsBookShelf.put("bookChapters", new y0.a_2.a_3(0, "bookChapters", "INTEGER", null, true, 1));
                _columnsBookShelf.put("lastChapterId", new y0.a_2.a_3(0, "lastChapterId", "INTEGER", null, true, 1));
                _columnsBookShelf.put("lastChapterTitle", new y0.a_2.a_3(0, "lastChapterTitle", "TEXT", null, true, 1));
                _columnsBookShelf.put("isGive", new y0.a_2.a_3(0, "isGive", "INTEGER", null, true, 1));
                _columnsBookShelf.put("bookId", new y0.a_2.a_3(2, "bookId", "INTEGER", null, true, 1));
                _columnsBookShelf.put("bookName", new y0.a_2.a_3(0, "bookName", "TEXT", null, true, 1));
                _columnsBookShelf.put("subClassName", new y0.a_2.a_3(0, "subClassName", "TEXT", null, true, 1));
                _columnsBookShelf.put("badgeText", new y0.a_2.a_3(0, "badgeText", "TEXT", null, true, 1));
                _columnsBookShelf.put("badgeColor", new y0.a_2.a_3(0, "badgeColor", "TEXT", null, true, 1));
                _columnsBookShelf.put("tId", new y0.a_2.a_3(1, "tId", "TEXT", null, true, 1));
                _columnsBookShelf.put("folderName", new y0.a_2.a_3(3, "folderName", "TEXT", null, true, 1));
                _columnsBookShelf.put("orderFile", new y0.a_2.a_3(0, "orderFile", "REAL", null, true, 1));
                _columnsBookShelf.put("order", new y0.a_2.a_3(0, "order", "REAL", null, true, 1));
                _columnsBookShelf.put("top", new y0.a_2.a_3(0, "top", "INTEGER", null, true, 1));
                _columnsBookShelf.put("createTime", new y0.a_2.a_3(0, "createTime", "INTEGER", null, true, 1));
                _columnsBookShelf.put("bookUpdateState", new y0.a_2.a_3(0, "bookUpdateState", "INTEGER", null, true, 1));
                _columnsBookShelf.put("vert", new y0.a_2.a_3(0, "vert", "TEXT", null, false, 1));
                _columnsBookShelf.put("horz", new y0.a_2.a_3(0, "horz", "TEXT", null, false, 1));
                final HashSet _foreignKeysBookShelf = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesBookShelf = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoBookShelf = new y0.a_2("book_shelf", _columnsBookShelf, _foreignKeysBookShelf, _indicesBookShelf);
                final y0.a_2 _existingBookShelf = y0.a_2.a(_db, "book_shelf");
                if (!_infoBookShelf.equals(_existingBookShelf)) {
                    return new RoomOpenHelper.ValidationResult(false, "book_shelf(com.elritix.data.database.entity.BookShelfEntity).\n"
                            + " Expected:\n" + _infoBookShelf + "\n"
                            + " Found:\n" + _existingBookShelf);
                }
                final HashMap<String, y0.a_2.a_3> _columnsDownload = new HashMap<String, y0.a_2.a_3>(11);
                // download's key is (bookId, userId): bookId is key position 1 and userId position
                // 2.
                _columnsDownload.put("userId", new y0.a_2.a_3(2, "userId", "INTEGER", null, true, 1));
                _columnsDownload.put("bookId", new y0.a_2.a_3(1, "bookId", "INTEGER", null, true, 1));
                _columnsDownload.put("bookName", new y0.a_2.a_3(0, "bookName", "TEXT", null, true, 1));
                _columnsDownload.put("subClassName", new y0.a_2.a_3(0, "subClassName", "TEXT", null, true, 1));
                _columnsDownload.put("downloadState", new y0.a_2.a_3(0, "downloadState", "INTEGER", null, true, 1));
                _columnsDownload.put("downloadedChapterNum", new y0.a_2.a_3(0, "downloadedChapterNum", "INTEGER", null, true, 1));
                _columnsDownload.put("chapterId", new y0.a_2.a_3(0, "chapterId", "INTEGER", null, true, 1));
                _columnsDownload.put("updateTime", new y0.a_2.a_3(0, "updateTime", "INTEGER", null, true, 1));
                _columnsDownload.put("downloadingChapterNum", new y0.a_2.a_3(0, "downloadingChapterNum", "INTEGER", null, true, 1));
                _columnsDownload.put("vert", new y0.a_2.a_3(0, "vert", "TEXT", null, false, 1));
                _columnsDownload.put("horz", new y0.a_2.a_3(0, "horz", "TEXT", null, false, 1));
                final HashSet _foreignKeysDownload = new HashSet(0);
                final HashSet<y0.a_2.d_2> _indicesDownload = new HashSet<y0.a_2.d_2>(0);
                final y0.a_2 _infoDownload = new y0.a_2("download", _columnsDownload, _foreignKeysDownload, _indicesDownload);
                final y0.a_2 _existingDownload = y0.a_2.a(_db, "download");
                if (!_infoDownload.equals(_existingDownload)) {
                    return new RoomOpenHelper.ValidationResult(false, "download(com.elritix.data.database.entity.DownloadEntity).\n"
                            + " Expected:\n" + _infoDownload + "\n"
                            + " Found:\n" + _existingDownload);
                }
                // Views are checked through their SQL rather than their columns. The string here
                // must match the CREATE VIEW in a() exactly, including the spacing in
                // "=book.bookId", or an unchanged file will fail validation.
                final y0.b_2 _infoExtendBook = new y0.b_2("extend_book", "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId");
                final y0.b_2 _existingExtendBook = y0.b_2.a(_db, "extend_book");
                if (!_infoExtendBook.equals(_existingExtendBook)) {
                    return new RoomOpenHelper.ValidationResult(false, "extend_book(com.elritix.data.database.entity.ExtendBookEntity).\n"
                            + " Expected:\n" + _infoExtendBook + "\n"
                            + " Found:\n" + _existingExtendBook);
                }
                // Same rule as above. The join condition here must match a() character for
                // character.
                final y0.b_2 _infoExtendBookShelf = new y0.b_2("extend_book_shelf", "CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid");
                final y0.b_2 _existingExtendBookShelf = y0.b_2.a(_db, "extend_book_shelf");
                if (!_infoExtendBookShelf.equals(_existingExtendBookShelf)) {
                    return new RoomOpenHelper.ValidationResult(false, "extend_book_shelf(com.elritix.data.database.entity.ExtendBookShelfEntity).\n"
                            + " Expected:\n" + _infoExtendBookShelf + "\n"
                            + " Found:\n" + _existingExtendBookShelf);
                }
                // Reached only after all 16 tables and both views have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d5e5377aa272f0998c24f0ce86d3a7bd", "8deb2c02eb349e5401b77cf62b29c052");
        // The SQLite configuration takes configuration.a, then configuration.b and the open helper
        // before it is built. The factory in configuration.c then creates the helper that is
        // returned.
        final z0.c_2.b_2.a_2 _sqliteConfigBuilder = z0.c_2.b_2.a(configuration.a);
        _sqliteConfigBuilder.b = configuration.b;
        _sqliteConfigBuilder.c = _openCallback;
        final z0.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        final z0.c_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    /**
     * No automatic migrations are declared, so the list is always empty and the argument is not
     * read.
     */
    @Override
    public List g(final LinkedHashMap autoMigrationSpecs) {
        // The zero-length array gives a fixed-size empty list.
        final List<x0.a_2> _autoMigrations = Arrays.asList(new x0.a_2[0]);
        return _autoMigrations;
    }

    /**
     * No auto-migration spec classes are used, so this set is always empty.
     */
    @Override
    public Set<Class<? extends a.a_2>> j() {
        final HashSet<Class<? extends a.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends a.a_2>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Every DAO type is registered with an empty list, meaning none of them needs a type
     * converter. A DAO added later needs its own entry here.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> k() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(StateMachine.class, Collections.emptyList());
        _typeConvertersMap.put(RecordSyncer.class, Collections.emptyList());
        _typeConvertersMap.put(ProgressDao.class, Collections.emptyList());
        _typeConvertersMap.put(CacheMarker.class, Collections.emptyList());
        _typeConvertersMap.put(TagDao.class, Collections.emptyList());
        _typeConvertersMap.put(ShelfDao.class, Collections.emptyList());
        _typeConvertersMap.put(PaymentOrderDao.class, Collections.emptyList());
        _typeConvertersMap.put(LabelDao.class, Collections.emptyList());
        _typeConvertersMap.put(ShelfBookDao.class, Collections.emptyList());
        _typeConvertersMap.put(KeyValueDao.class, Collections.emptyList());
        _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
        _typeConvertersMap.put(ReviewDao.class, Collections.emptyList());
        _typeConvertersMap.put(ChapterDao.class, Collections.emptyList());
        _typeConvertersMap.put(SyncMarker.class, Collections.emptyList());
        _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
        _typeConvertersMap.put(CommentLikeDao.class, Collections.emptyList());
        _typeConvertersMap.put(ReadingStatsDao.class, Collections.emptyList());
        _typeConvertersMap.put(DownloadDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation. The unlocked read is a fast path. Under the lock the field is
     * tested again, so two racing threads still end up with one shared UserDao. The volatile field
     * makes sure other threads see a fully built instance.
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
     * Same lazy pattern as stateMachine(). The one BookDao is cached in _bookDao.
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
     * Same lazy pattern. The one LibraryDaoImpl is cached in _libraryDao.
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
     * Same lazy pattern. The one ShelfOpDaoImpl is cached in _shelfOpDao.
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
     * Same lazy pattern. The one HistoryOpDaoImpl is cached in _historyOpDao.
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
     * Same lazy pattern. The one ReadingStatisticDaoImpl is cached in _readingStatisticDao.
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
     * Same lazy pattern. The one SubscribeDaoImpl is cached in _subscribeDao.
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
     * Same lazy pattern. The instance is a BookShelfDaoImpl2 cached in the field named
     * _extendBookDao2.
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
     * Same lazy pattern. The one PaymentOrderDaoImpl is cached in _paymentOrderDao.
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
     * Same lazy pattern. The one ExtendBookDaoImpl is cached in _extendBookDao.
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
     * Same lazy pattern. The one BookShelfDaoImpl is cached in _bookShelfDao.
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
     * Same lazy pattern. The one PopupActDaoImpl is cached in _popupActDao.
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
     * Same lazy pattern. The one BookmarkDaoImpl is cached in _bookmarkDao.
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
     * Same lazy pattern. The one DownloadDaoImpl is cached in _downloadDao.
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
