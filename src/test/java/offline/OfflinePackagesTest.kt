package offline

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.elritix.compontent.jsbridge.offline.util.FileUtils
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import group.deny.app.data.worker.WorkScheduler
import host.ScreenTest
import offline.packages.OfflineFileIndex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** The offline web packages: the check the app's start enqueues, against the local content server's packages. */
class OfflinePackagesTest : ScreenTest() {

    /** Runs the check as the start enqueues it, on the app's WorkManager; its final state. */
    private fun check(): WorkInfo.State {
        val request = WorkScheduler.createWorkRequest("H5OfflineCheckWorker", null)
        WorkManager.getInstance(app).enqueue(request)
        val state = { WorkManager.getInstance(app).getWorkInfoById(request.id).get()!!.state }
        assertTrue(until { state().isFinished })
        return state()
    }

    @Test
    fun checkStoresTheServersPackages_andKeepsAStoredVersion() {
        startAsGuest()
        // The start enqueued the check; once it is done, the device starts over as a fresh install.
        assertTrue(until { WorkManager.getInstance(app).getWorkInfosForUniqueWork("H5OfflineCheckWorker").get().all { it.state.isFinished } })
        JsonUtils.sharedPreferences.edit().clear().commit()

        assertEquals(WorkInfo.State.SUCCEEDED, check())
        val page = File(H5OfflineConfig.offlineDir, FileUtils.md5("pages1700000000") + "/privacy.html")
        assertTrue(page.readText().contains("Privacy Policy"))
        assertTrue(JsonUtils.sharedPreferences.getString("package_info", "")!!.contains("\"name\":\"pages\""))
        assertEquals(page.absolutePath, OfflineFileIndex.fileMap[FileUtils.md5("privacy.html")])

        // The same version again is not downloaded: the stored package stands as it is.
        page.delete()
        assertEquals(WorkInfo.State.SUCCEEDED, check())
        assertFalse(page.exists())
    }
}
