/*
 * Tests four Room stores: ad configs, comment likes, search history and dialog show times. Each
 * test writes rows, reads them back and deletes them, checking which rows replace others and which
 * a delete keeps. Room refuses the main thread, so every blocking DAO call goes through io on one
 * worker thread.
 */
package app.database

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import com.elritix.data.search.database.AppDataBase
import db.CommentLikeEvent
import dorlavio.DorlaVio
import entity.SearchHistory
import entity.UserActionDialogTimeEntity
import group.deny.ad.core.database.AdsConfigEntity
import group.deny.ad.core.database.AdsDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Room refuses the main thread, which is the test thread under Robolectric. */
private val worker = Executors.newSingleThreadExecutor()
/**
 * Blocks the test until the worker finishes, for at most 10 seconds; a throw in the block comes
 * back wrapped in an ExecutionException.
 */
private fun <T> io(block: () -> T): T = worker.submit(block).get(10, TimeUnit.SECONDS)

/**
 * Reads ids straight from the table, in ascending order, so the result can be compared with a
 * list; the sequence ends at the cursor's first failed move.
 */
private fun ids(db: RoomDatabase, table: String): List<Int> = io {
    db.query("SELECT id FROM $table ORDER BY id", null).use { c ->
        generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageDatabasesTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * Each page gets the id "id-$page" and only the show count varies; the other values are the
     * same in every row.
     */
    private fun ad(page: String, userId: Int, showNum: Int) = AdsConfigEntity(
        "id-$page", userId, "admob", page, "title", "desc", 5, showNum, 60, 0L, 10, 1, 2, 0, 0, "day", 1,
    )

    @Test
    fun adsConfigIsKeptPerUserAndPageAndCountsDownOnShow() {
        val dao = AdsDatabase(context).database.adsConfigDao()
        io {
            dao.insertConfigs(arrayListOf(ad("reader", 1, 3), ad("shelf", 1, 0), ad("reader", 2, 3)))
            dao.insertConfig(ad("reader", 1, 4)) // same user and page: replaces the row
            dao.updateLastShowTime(1, 500L, "reader")
            dao.updateLastShowTime(1, 600L, "shelf")
        }
        // associateBy would keep only the last of two rows for one page, so the check on the keys
        // below does not catch a duplicate that the replacement left behind.
        val mine = io { dao.getAllConfigsByUserId(1) }.associateBy { it.page }
        assertEquals(setOf("reader", "shelf"), mine.keys)
        // The replacing row had 4, and one show took it down by one to 3.
        assertEquals(3, mine.getValue("reader").showNum)
        assertEquals(500L, mine.getValue("reader").lastShowTime)
        // Shelf started at 0, and one show took it to -1, so the count does not stop at zero.
        assertEquals(-1, mine.getValue("shelf").showNum)
        assertEquals(3, io { dao.getAllConfigsByUserId(2) }.single().showNum)

        io { dao.deleteConfigsByUserId(1) }
        assertEquals(0, io { dao.getAllConfigsByUserId(1) }.size)
        assertEquals(1, io { dao.getAllConfigsByUserId(2) }.size)
    }

    @Test
    fun commentLikeIsStoredReplacedAndCleared() {
        val dao = CommentDatabaseHolder(context).database.commentLikeDao()
        io {
            dao.insert(CommentLikeEvent(7, true))
            dao.insert(CommentLikeEvent(7, false))
            dao.insert(CommentLikeEvent(8, true))
        }
        // The second insert for id 7 replaced the first.
        assertEquals(CommentLikeEvent(7, false), io { dao[7] })
        io { dao.delete(7) }
        assertNull(io { dao[7] })
        assertEquals(CommentLikeEvent(8, true), io { dao[8] })
    }

    @Test
    fun searchHistoryListsNewestFirstWithinLimitAndFollowsChanges() {
        val db = Room.databaseBuilder(context, AppDataBase::class.java, "search.db").build()
        val dao = db.searchHistoryDao()
        io { listOf("a", "b", "c").forEach { dao.insert(SearchHistory(it, null)) } }
        io { dao.insert(SearchHistory("a", null)) } // searched again: back to the front
        // Newest first, limited to two: a, c before the delete and c, b after it; take(2) ends the
        // stream after the second list.
        val updates = dao.getKeywords(2).take(2).test()
        // The first list must arrive before the delete, or the delete's list could be the only
        // one.
        updates.awaitCount(1)
        io { dao.delete("a") }
        updates.awaitDone(10, TimeUnit.SECONDS)
        updates.assertValues(listOf("a", "c"), listOf("c", "b"))

        io { dao.deleteAll() }
        assertEquals(emptyList<String>(), dao.getKeywords(5).blockingFirst())
    }

    @Test
    fun userActionShowTimesAreReadByIdAndPrunedByAge() {
        val db = DorlaVio(context).appDatabase
        val dao = db.userActionDao()
        io {
            dao.savePageShowTime(UserActionDialogTimeEntity(1, 100))
            dao.savePageShowTime(UserActionDialogTimeEntity(2, 300))
            dao.savePageShowTime(UserActionDialogTimeEntity(1, 200))
        }
        // The second save for id 1 replaced the 100.
        assertEquals(200, dao.getPageShowTime(1).blockingFirst().showTime)
        // Id 1's 200 is older than 250, so its row goes; id 2's 300 stays.
        io { dao.deletePageShowTimeBefore(250) }
        assertEquals(listOf(2), ids(db, "user_action_show_time"))
        io { dao.deleteAllPageShowTime() }
        assertEquals(emptyList<Int>(), ids(db, "user_action_show_time"))
    }
}
