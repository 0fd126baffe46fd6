/*
 * Drives LocalProvider against a real AppDatabase2 and checks shelving without duplicates,
 * renumbering of large shelf orders, the book save that flags new chapters, and sign-in taking
 * over guest library rows. All work runs on one worker thread through io, and each io call blocks
 * until its block is done, so every assert sees the writes made before it, in order.
 */
package app.database

import android.app.Application
import app.book.BookEntity
import app.book.BookLibraryEntity
import app.book.BookShelfEntity
import app.book.UserEntity
import com.elritix.data.database.AppDatabase2
import com.elritix.data.database.LocalProvider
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalProviderTest {
    private val provider = LocalProvider(AppDatabase2(RuntimeEnvironment.getApplication()))
    private val db = provider.databaseHolder.database
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * get waits up to 10 seconds; a failure in the block comes back wrapped in an
     * ExecutionException, and a slow block ends in a TimeoutException.
     */
    private fun <T> io(block: () -> T): T = worker.submit(block).get(10, TimeUnit.SECONDS)

    @Test
    fun aBookIsShelvedOnceAfterTheHighestOrder() {
        io {
            provider.addBookToShelf(BookEntity(bookId = 1, name = "one"), 7, "")
            // Adding book 1 a second time must not add a row, so user 7's count below is 2, not 3.
            provider.addBookToShelf(BookEntity(bookId = 1, name = "one"), 7, "")
            provider.addBookToShelf(BookEntity(bookId = 2, name = "two"), 7, "")
        }
        assertEquals(2, io { db.readingStatsDao().getCount(7) })
        val two = io { db.readingStatsDao().findBy(7, "2") }!!
        // Book 2, shelved after book 1, gets 2 for both orderFile and order.
        assertEquals(listOf("two", 2f, 2f), listOf(two.bookName, two.orderFile, two.order))
    }

    @Test
    fun renumberingAFullShelfKeepsItsOrder() {
        io {
            // Orders of 20000 and 10000 stand for a shelf whose numbers have grown large; after
            // book 1 is added again the rows hold 2 and 1, with book 1 still above book 2.
            db.readingStatsDao().insert(BookShelfEntity(userId = 7, bookId = 1, tId = "1", orderFile = 20000f, order = 2f))
            db.readingStatsDao().insert(BookShelfEntity(userId = 7, bookId = 2, tId = "2", orderFile = 10000f, order = 1f))
            provider.addBookToShelf(BookEntity(bookId = 1, name = "one"), 7, "")
        }
        assertEquals(listOf(1 to 2f, 2 to 1f), io { db.readingStatsDao().findDaily(7) }.map { it.bookId to it.orderFile })
    }

    @Test
    fun savingABookFlagsNewChaptersAndKeepsTheSeenMark() {
        io { provider.saveBook(BookEntity(bookId = 3, chapterUpdateTime = 10, lastChapterId = 1, chapterLatestUpdate = 10)) }
        // A later update time with another last chapter flags the book, while the stored
        // chapterLatestUpdate of 10 is kept through the save.
        val newer = io { provider.saveBook(BookEntity(bookId = 3, chapterUpdateTime = 20, lastChapterId = 2)) }
        assertTrue(newer.bookUpdateState)
        assertEquals(10L, io { db.recordSyncer().findById(3) }!!.chapterLatestUpdate)
        // nothing new: the stored copy, still flagged, comes back
        assertTrue(io { provider.saveBook(BookEntity(bookId = 3, chapterUpdateTime = 20, lastChapterId = 2)) }.bookUpdateState)
        // A book with no stored copy comes back unflagged.
        assertFalse(io { provider.saveBook(BookEntity(bookId = 9)) }.bookUpdateState)
    }

    @Test
    fun signingInMakesTheUserCurrentAndAdoptsTheGuestLibrary() {
        io {
            db.progressDao().insert(BookLibraryEntity(bookId = 5, chapterId = 1, uid = 0))
            db.progressDao().insert(BookLibraryEntity(bookId = 6, chapterId = 2, uid = 0))
            db.progressDao().insert(BookLibraryEntity(bookId = 6, chapterId = 9, uid = 4))
            // Called with a token and login time: afterwards user 4 is current, guest (uid 0) rows
            // move to user 4, and where user 4 already has the book (book 6) user 4's row is kept
            // and the guest row is gone.
            provider.deleteUser(UserEntity(uid = 4, token = "t", lastLoginTime = 1))
        }
        assertEquals(4, io { db.stateMachine().current() }!!.uid)
        assertEquals(1, io { db.progressDao().findOne(4, 5) }!!.chapterId)
        assertEquals(9, io { db.progressDao().findOne(4, 6) }!!.chapterId)
        assertNull(io { db.progressDao().findOne(0, 6) })
    }
}
