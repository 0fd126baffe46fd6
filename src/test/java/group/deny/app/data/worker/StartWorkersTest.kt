package group.deny.app.data.worker

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.framework.common.ui.main.MainActivity
import host.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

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
}
