package group.deny.app.data.worker

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.work.OneTimeWorkRequest
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.reader.ReaderActivity
import com.cozyread.app.R
import host.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalContentServer

/** The work the app's start and main screen enqueue, each run on the app's WorkManager against the local content server. */
class StartWorkersTest : ScreenTest() {

    @Test
    fun theStartsWorkRunsToSuccess() {
        startAsGuest()
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val names = listOf("UuidLoginWorker", "ClearUserActionDialogDataWorker", "H5OfflineCheckWorker", "SplashActWorker", "BindAppIdWorker", "BookshelfPullWorker")
        fun states() = names.associateWith { name -> WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().map { it.state } }
        assertTrue("${states()}", until { states().values.all { it.isNotEmpty() && it.all { s -> s == WorkInfo.State.SUCCEEDED } } })
    }

    /** The reading-preference workers WorkScheduler builds by tag (no screen in the tree starts them): the choice reaches the reader's account. */
    @Test
    fun preferenceWorkersSaveTheChoiceOnTheReadersAccount() {
        startAsGuest()
        val user = LocalContentServer.store.users.getValue(RepositoryProvider.getUserId())
        fun run(tag: String, data: Data? = null): WorkInfo.State {
            val request = WorkScheduler.createWorkRequest(tag, data)
            WorkScheduler.workManager.enqueue(request)
            val state = { WorkScheduler.workManager.getWorkInfoById(request.id).get()!!.state }
            assertTrue(until { state().isFinished })
            return state()
        }
        val chosen = workDataOf("gender" to 2, "tag_values" to arrayOf("Fantasy", "Romance"), "tag_types" to arrayOf("1", "1"))
        assertEquals(WorkInfo.State.SUCCEEDED, run("SaveUserPrefersWorker", chosen))
        assertEquals(setOf(1, 3), user.preferredGenres)
        // Kept on the device, the choice is sent again.
        user.preferredGenres.clear()
        assertEquals(WorkInfo.State.SUCCEEDED, run("AsyncUserPreferenceWorker"))
        assertEquals(setOf(1, 3), user.preferredGenres)
        assertEquals(WorkInfo.State.SUCCEEDED, run("NewUserRecommendWorker"))
    }

    /** The chapter-download work (no screen in the tree starts it) ends in a notification whose link opens the book in the reader. */
    @Test
    fun chapterDownloadNotificationOpensTheBookInTheReader() {
        startAsGuest()
        val request = OneTimeWorkRequest.Builder(DownloadChaptersWorker::class.java)
            .setInputData(workDataOf("book_id" to 101, "book_name" to "The Lantern Road", "count" to 2)).build()
        val work = WorkManager.getInstance(app).apply { enqueue(request) }
        assertTrue(until { work.getWorkInfoById(request.id).get()!!.state.isFinished })
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(request.id).get()!!.state)
        val done = app.getString(R.string.download_has_been_successfully, "The Lantern Road")
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getCharSequence(Notification.EXTRA_TITLE) == done }
        notification.contentIntent.send()
        val reader = startNext()
        assertTrue(reader is ReaderActivity)
        assertEquals(101, (reader as FragmentActivity).supportFragmentManager.fragments.single().requireArguments().getInt("book_id"))
    }

    /** The reading-history pull of an account that has read nothing yet (the server's read log is empty) ends as done. */
    @Test
    fun historyPullWithNothingReadSucceeds() {
        startAsGuest()
        val request = WorkScheduler.createWorkRequest("BookHistoryPullWorker", null)
        WorkScheduler.workManager.enqueue(request)
        val state = { WorkScheduler.workManager.getWorkInfoById(request.id).get()!!.state }
        assertTrue(until { state().isFinished })
        assertEquals(WorkInfo.State.SUCCEEDED, state())
    }

    /** A book's download as the reader starts it after an unlock, ignoring the cache: the book's free chapters are stored on the device. */
    @Test
    fun bookDownloadIgnoringTheCacheStoresTheFreeChapters() {
        startAsGuest()
        WorkScheduler.downloadBook(105, true)
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("105").get() }
        assertTrue(until { work().isNotEmpty() && work().all { it.state.isFinished } })
        assertEquals(WorkInfo.State.SUCCEEDED, work().single().state)
        val repository = RepositoryProvider.provideBookRepository()
        val free = repository.getBookAdStatus(105, false).blockingGet().filter { it.vip == 0 }.map { it.id.toString() }
        assertTrue(free.isNotEmpty())
        var cached = emptySet<String>()
        repository.getCachedChapterIds(105).subscribe { cached = it }
        assertTrue("$cached", until { cached.containsAll(free) })
    }
}
