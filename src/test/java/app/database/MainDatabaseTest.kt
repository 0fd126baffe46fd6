/*
 * Tests the DAOs of the database that AppDatabase2 opens, one area per test, by seeding rows and
 * checking what the queries return, including which user's rows they pick and the argument order
 * each query binds, and ends with a migration from a version 27 file. Writes and single reads go
 * through io, which runs them on one worker thread and blocks for the result; the Rx queries are
 * read on the test thread with blockingFirst. Each test builds its own AppDatabase2 on the same
 * context.
 */
package app.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.book.BookEntity
import app.book.BookLibraryEntity
import app.book.BookShelfEntity
import app.book.BookmarkEntity
import app.book.DownloadEntity
import app.book.HistoryOp
import app.book.PaymentOrderEntity
import app.book.ReadingStatisticEntity
import app.book.SubscribeIdsEntity
import app.book.UserEntity
import com.elritix.data.database.AppDatabase2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The app's main database, opened as AppDatabase2 builds it; Room refuses the (test) main thread. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * Runs a block on the worker and waits up to 10 seconds, so calls happen one after another in
     * the order written.
     */
    private fun <T> io(block: () -> T): T = worker.submit(block).get(10, TimeUnit.SECONDS)

    /**
     * tId is the book id as text and bookName is "b" plus the id; findBy and its name assert below
     * rely on both.
     */
    private fun shelf(userId: Int, bookId: Int, orderFile: Float, order: Float, folder: String = "") =
        BookShelfEntity(userId = userId, bookId = bookId, tId = bookId.toString(), folderName = folder,
            orderFile = orderFile, order = order, bookName = "b$bookId")

    @Test
    fun shelfCountsOrdersAndFindsOnlyTheUsersBooks() {
        val dao = AppDatabase2(context).database.readingStatsDao()
        io {
            dao.insert(shelf(1, 10, 1f, 3f))
            dao.insert(shelf(1, 11, 5f, 2f))
            // This row has bookId 0 and a folder name: getCount and findDaily leave it out,
            // findByBook includes it, and its orderFile of 9 is what getRate returns.
            dao.insert(shelf(1, 0, 9f, 9f, folder = "fav")) // a folder row, not a book
            dao.insert(shelf(2, 12, 7f, 7f))
        }
        assertEquals(2, io { dao.getCount(1) })
        assertEquals(9f, io { dao.getRate(1) })
        assertEquals(listOf(11, 10), io { dao.findDaily(1) }.map { (it as BookShelfEntity).bookId })
        assertEquals(listOf(0, 10, 11), io { dao.findByBook(1) }.map { (it as BookShelfEntity).bookId })
        assertEquals("b11", io { dao.findBy(1, "11") }!!.bookName)
        // findBy matches user and tId together, so user 2 does not see user 1's book 11.
        assertNull(io { dao.findBy(2, "11") })
    }

    @Test
    fun libraryProgressIsKeptPerUserAndBook() {
        val dao = AppDatabase2(context).database.progressDao()
        io {
            dao.insert(BookLibraryEntity(bookId = 5, chapterId = 3, chapterTitle = "c3", uid = 1))
            dao.insert(BookLibraryEntity(bookId = 5, chapterId = 8, chapterTitle = "c8", uid = 2))
            // updateTime and updateFlag take user 1 and book 5 in different argument positions;
            // after both, user 1's row is a favourite with favTime 1234 and autoSubscribe on,
            // while user 2's row for the same book keeps chapter 8.
            dao.updateTime(1, 1234L, 5)
            dao.updateFlag(1, 5, true)
        }
        val mine = io { dao.findOne(1, 5) }!!
        assertEquals(3, mine.chapterId)
        assertTrue(mine.favorite)
        assertEquals(1234L, mine.favTime)
        assertTrue(mine.autoSubscribe)
        assertEquals(8, io { dao.findOne(2, 5) }!!.chapterId)
        assertNull(io { dao.findOne(1, 6) })
    }

    @Test
    fun currentUserIsTheLatestLoginWithATokenUntilReset() {
        val dao = AppDatabase2(context).database.stateMachine()
        io {
            dao.apply(UserEntity(uid = 1, token = "t1", lastLoginTime = 100))
            dao.apply(UserEntity(uid = 2, token = "t2", lastLoginTime = 200))
            // User 3 logged in last but has no token, so the current user stays user 2, the latest
            // login that has one.
            dao.apply(UserEntity(uid = 3, token = null, lastLoginTime = 300))
        }
        assertEquals(2, io { dao.current() }!!.uid)
        assertEquals(2, dao.observeLoggedInUser().blockingFirst().uid)
        val current = io { dao.current() }!!
        // commit writes the changed coin value back over the current user's row.
        io { dao.commit(current.also { it.coin = 50 }) }
        assertEquals(50, io { dao.current() }!!.coin)
        io { dao.reset() }
        assertNull(io { dao.current() })
    }

    @Test
    fun downloadProgressIsUpdatedAndListedByState() {
        val dao = AppDatabase2(context).database.downloadDao()
        io {
            dao.insert(DownloadEntity(userId = 1, bookId = 7, downloadState = 2))
            dao.insert(DownloadEntity(userId = 1, bookId = 8, downloadState = 1))
            // The arguments are book 7, user 1, state 3, downloaded 40, time 999 and downloading
            // 60, as the row read next shows.
            dao.updateProgress(7, 1, 3, 40, 999L, 60)
        }
        val row = io { dao.findOne(7, 1) }!!
        assertEquals(listOf(3, 40, 60), listOf(row.downloadState, row.downloadedChapterNum, row.downloadingChapterNum))
        assertEquals(999L, row.updateTime)
        // Book 8 at state 1 comes before book 7 at state 3.
        assertEquals(listOf(8, 7), io { dao.findByBook(1) }.map { it.bookId })
        // setFlag(8, 1) removes book 8's row for user 1, so findOne then returns null.
        io { dao.setFlag(8, 1) }
        assertNull(io { dao.findOne(8, 1) })
    }

    @Test
    fun bookmarksAreListedNewestFirstRemovedByIdAndAdoptedFromTheGuest() {
        val dao = AppDatabase2(context).database.bookmarkDao()
        io {
            dao.insert(BookmarkEntity(bookId = 4, chapterId = 1, chapterPosition = 10, createTime = 1, userId = 1))
            dao.insert(BookmarkEntity(bookId = 4, chapterId = 2, chapterPosition = 20, createTime = 2, userId = 1))
        }
        // Book 4's marks for user 1 come newest first by createTime: chapter 2, then chapter 1.
        val marks = dao.observeRange(4, 1).blockingFirst()
        assertEquals(listOf(2, 1), marks.map { it.chapterId })
        // findRange takes its arguments in another order than observeRange and here returns the
        // single mark at position 10.
        assertEquals(listOf(10), io { dao.findRange(1, 4, 1) }.map { (it as BookmarkEntity).chapterPosition })
        // the given SQL: removeByBook deletes "where id=?", removeById moves guest (userId <= 0) rows
        io { dao.removeByBook(marks[0].index) }
        // Deleting by the newest mark's index leaves only chapter 1.
        assertEquals(listOf(1), dao.observeRange(4, 1).blockingFirst().map { it.chapterId })
        io { dao.insert(BookmarkEntity(bookId = 4, chapterId = 3, createTime = 3, userId = 0)) }
        // removeById(1) hands the guest mark (userId 0) to user 1, and with createTime 3 it now
        // lists before chapter 1.
        io { dao.removeById(1) }
        assertEquals(listOf(3, 1), dao.observeRange(4, 1).blockingFirst().map { it.chapterId })
    }

    @Test
    fun syncedBooksKeepTheStoredReadingStateAndFlagNewChapters() {
        val dao = AppDatabase2(context).database.recordSyncer()
        // The stored copy has update time 10, last chapter 5 and chapterLatestUpdate 10; the sync
        // below is compared against it.
        io { dao.save(BookEntity(bookId = 1, name = "one", chapterUpdateTime = 10, lastChapterId = 5, chapterLatestUpdate = 10)) }
        io { dao.syncRecords(arrayListOf(
            BookEntity(bookId = 1, name = "one", chapterUpdateTime = 20, lastChapterId = 6),
            BookEntity(bookId = 2, name = "two"),
        ), true) }
        val one = io { dao.findById(1) }!!
        assertTrue(one.bookUpdateState)
        // The sync writes update time 20 and last chapter 6 for book 1, which flags it, while
        // chapterLatestUpdate keeps the stored 10.
        assertEquals(10L, one.chapterLatestUpdate)
        // Id 3 has no row and is skipped; the ids are sorted because the query's order is not part
        // of the check.
        assertEquals(listOf(1, 2), io { dao.findByIds(intArrayOf(1, 2, 3)) }.map { it.bookId }.sorted())
    }

    @Test
    fun subscriptionsOrdersStatisticsAndHistoryKeepTheirRules() {
        val db = AppDatabase2(context).database
        io {
            db.shelfBookDao().insertAll(arrayListOf(SubscribeIdsEntity(1, 10, false, 2), SubscribeIdsEntity(1, 11, false, 2)))
            db.shelfBookDao().insert(SubscribeIdsEntity(3, 0, true, 2))
        }
        // The two rows inserted together come back as 10 and 11, sorted because their order is not
        // checked.
        assertEquals(listOf(10, 11), db.shelfBookDao().observeByType(2, 1).blockingFirst().sorted())
        assertFalse(io { db.shelfBookDao().hasEntry(2, 1) }) // the first row's "entire" flag
        assertTrue(io { db.shelfBookDao().hasEntry(2, 3) })
        io { db.shelfBookDao().removeRange(1, 2) } // book, user: the order its SQL binds
        // After removeRange nothing is left for the same pair of arguments.
        assertEquals(0, db.shelfBookDao().observeByType(2, 1).blockingFirst().size)

        val orders = db.keyValueDao()
        io { orders.save(PaymentOrderEntity(skuId = "s", id = "o1", createTime = 100, channel = "gp")) }
        // A first argument of 50, below createTime 100, finds order o1; 150, above it, finds
        // nothing.
        assertEquals("o1", io { orders.findValue(50, "s", "gp") })
        assertNull(io { orders.findValue(150, "s", "gp") })
        assertEquals(0, io { orders.getAll() }.size) // only orders holding a purchase token
        // insertEntry sets the purchase token for that sku and channel, after which getAll lists
        // order o1.
        io { orders.insertEntry("s", "tok", "gp") }
        assertEquals("tok", io { orders.findEntry("s", "gp") }!!.purchaseToken)
        assertEquals(listOf("o1"), io { orders.getAll() }.map { it.id })
        io { orders.deleteEntry("s", "gp") }
        // After deleteEntry, findEntry for that sku and channel returns null.
        assertNull(io { orders.findEntry("s", "gp") })

        val stats = db.labelDao()
        io {
            stats.insert(ReadingStatisticEntity(20240101, 1, 30, 30))
            // update replaces the day's row, so 60 and 40 overwrite 30 and 30.
            stats.update(ReadingStatisticEntity(20240101, 1, 60, 40))
            stats.removeByKey(1, 20240101) // the given SQL zeroes what is pending
        }
        // findOne and removeByKey take 1 first and the day second, the reverse of the entity's
        // first two fields; the 60 from the update is kept.
        assertEquals(ReadingStatisticEntity(20240101, 1, 60, 0), io { stats.findOne(1, 20240101) })

        val history = db.shelfDao()
        io {
            history.insert(HistoryOp(uid = 0, bookId = 1, chapterId = 2, readTime = 3))
            history.insert(HistoryOp(uid = 5, bookId = 4, chapterId = 5, readTime = 6))
            history.removeById(5) // guest (uid <= 0) rows go to the user
        }
        // Both rows now belong to user 5: book 4 (read time 6) comes before the adopted book 1
        // (read time 3).
        assertEquals(listOf(4, 1), io { history.findByType(5) }.map { it.bookId })
        io { history.removeByType(5) }
        // removeByType(5) leaves user 5 with no history.
        assertEquals(0, io { history.findByType(5) }.size)
    }

    @Test
    fun aVersion27FileIsMigratedToTheCurrentSchemaKeepingItsRows() {
        // The current schema, less what migrations 27 to 31 add, stands in for a version 27 file.
        val fresh = AppDatabase2(context).database
        // Reads the SQL of every table, index, trigger and view of a fresh database, with views
        // last because the false case of type = 'view' sorts first, and skips SQLite's and Room's
        // own bookkeeping tables.
        val ddl = io {
            fresh.openHelper.readableDatabase.query(
                "select sql from sqlite_master where sql is not null and name not like 'sqlite%' " +
                    "and name not in ('room_master_table', 'android_metadata') order by type = 'view'").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        }
        // The fresh database is closed and its file deleted so that a file with the same name can
        // be built by hand.
        fresh.close()
        // The file name is the package name plus ".db"; the migration assert below only passes if
        // AppDatabase2 opens this same file.
        val file = context.getDatabasePath(context.packageName + ".db")
        context.deleteDatabase(file.name)
        // Each replace has to match the schema text exactly, leading comma and backticks included;
        // if a column's SQL text changes, the replace matches nothing and the file keeps that
        // column.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            ddl.forEach { sql ->
                db.execSQL(sql.replace(", `bookVip` INTEGER NOT NULL", "").replace(", `isVipPreempt` INTEGER NOT NULL", "")
                    .replace(", `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL", "").replace(", `horz` TEXT", ""))
            }
            // A download row using only the columns the older table has, to check that it survives
            // the migration.
            db.execSQL("insert into download (userId, bookId, bookName, subClassName, downloadState, " +
                "downloadedChapterNum, chapterId, updateTime, downloadingChapterNum, vert) values (1, 9, 'n', 's', 1, 2, 3, 4, 5, 'v')")
            // With the version set to 27, Room runs its migrations from 27 up when AppDatabase2
            // next opens the file.
            db.version = 27
        }
        // findOne takes book 9 then user 1, matching the inserted row.
        val row = io { AppDatabase2(context).database.downloadDao().findOne(9, 1) }!!
        assertEquals("n", row.bookName)
        // The migrated row keeps its name and its downloaded count of 2.
        assertEquals(2, row.downloadedChapterNum)
    }
}
