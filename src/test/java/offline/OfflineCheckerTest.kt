/*
 * Runs OfflineChecker against a loopback HTTP server. Its one handler answers any path ending in
 * .zip with the in-memory zip and counts it in downloads, and answers every other path with a
 * package list built from the current updateTime. The test changes updateTime between checks, so
 * the three isReady calls see a new package, then the same version, then a newer one. The
 * downloads count and the directories under offlineDir show which checks fetched and stored a
 * package.
 */
package offline

import android.app.Application
import com.elritix.common.network.NetworkSettings
import com.sun.net.httpserver.HttpServer
import offline.packages.OfflineFileIndex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The content server lists no packages, so this one serves a package list and its zip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineCheckerTest {
    /**
     * Port 0 lets the system choose a free port, which the test reads back from server.address to
     * build base; a backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var updateTime = 100
    private var downloads = 0

    /**
     * The use block closes the ZipOutputStream, which writes the archive's central directory,
     * before toByteArray reads the buffer; read earlier, the bytes would not be a complete zip.
     */
    private val zip = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { it.putNextEntry(ZipEntry("web/index.html")); it.write("<html>ok</html>".toByteArray()) }
    }.toByteArray()

    private fun list(base: String) = """{"code":200,"desc":"ok","data":{"enable":1,"items":[
        {"update_time":$updateTime,"name":"web","url":"${base}pkg.zip","size":${zip.size}}]}}"""

    @After
    fun stop() = server.stop(0)

    @Test
    fun packageIsStoredOnceAndFetchedAgainOnlyWhenNewer() {
        val base = "http://127.0.0.1:${server.address.port}/"
        server.createContext("/") { ex ->
            val bytes = if (ex.requestURI.path.endsWith(".zip")) zip.also { downloads++ } else list(base).toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        NetworkSettings.baseUrl = base
        H5OfflineConfig.context = app
        H5OfflineConfig.offlineDir = File(app.cacheDir, "h5_offline").absolutePath

        assertTrue(OfflineChecker().isReady())
        assertEquals(1, downloads)
        val page = File(OfflineFileIndex.fileMap.values.single())
        assertEquals("<html>ok</html>", page.readText())
        assertEquals("index.html", page.name)

        assertTrue(OfflineChecker().isReady())
        assertEquals("same version is kept", 1, downloads)

        // The list is rebuilt on each request, so raising update_time from 100 to 101 makes the
        // next check see a newer version of the same package.
        updateTime = 101
        assertTrue(OfflineChecker().isReady())
        assertEquals(2, downloads)
        assertEquals("old version removed", 1, File(H5OfflineConfig.offlineDir).listFiles()!!.size)
    }
}
