/*
 * Tests AttributionManager's handling of an install referrer and a clipboard link. A fake
 * NdlRepository and listener record every call in the test's lists. The referrer is Base64 of a
 * JSON object; its ndpid is stored and then sent to fetchNdl with the lowercased language. When
 * the answer matches, its deep link reaches the listener after a reset. The status field sets what
 * the fake answers: 1 in the first test and 0 in the second.
 */
package group.deny.attribution

import android.app.Application
import app.ndl.data.NdlData
import group.deny.attribution.core.repository.NdlRepository
import io.reactivex.Single
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttributionManagerTest {
    private val stored = mutableListOf<String>()
    private val asked = mutableListOf<String>()
    private var clears = 0
    private var status = 1
    private val heard = mutableListOf<String>()

    private val manager = AttributionManager().apply {
        context = RuntimeEnvironment.getApplication()
        // Set in upper case, yet fetchNdl receives en-us, so the manager lowercases it.
        _lang = "EN-US"
        repo = object : NdlRepository {
            override fun store(referrer: String) { stored += referrer }
            override fun fetchNdl(screenWidth: Int, screenHeight: Int, ndpId: String, lang: String, build: String): Single<NdlData> {
                asked += "$ndpId/$lang"
                // Every answer carries the same deep link; the status decides whether the manager
                // hands it on.
                return Single.just(NdlData(ndpId, status, "cozyread://book/7"))
            }
            override fun clear() { clears++ }
        }
        listener = object : AttributionListener {
            override fun onAttribution(data: NdlData) { heard += data.deep_link }
            override fun onReset() { heard += "reset" }
        }
    }

    /**
     * Encodes the JSON as standard Base64, the form handleReferrer decodes.
     */
    private fun referrer(json: String) = Base64.getEncoder().encodeToString(json.toByteArray())

    @Test
    fun referrerIdIsKeptAskedForAndItsDeepLinkHanded() {
        manager.handleReferrer(referrer("""{"ndpid":"abc"}"""))

        assertEquals("abc", JSONObject(stored.single()).getString("ndpid"))
        assertEquals(listOf("abc/en-us"), asked)
        // onReset is heard before onAttribution for a fetched referrer.
        assertEquals(listOf("reset", "cozyread://book/7"), heard)
        assertEquals("kept referrer dropped once fetched", 1, clears)

        manager.handleReferrer(referrer("""{"ndpid":"abc"}"""))
        // The same referrer handed again clears the kept one again; only the clear count is
        // checked here.
        assertEquals(2, clears)
    }

    @Test
    fun unmatchedInstallOrBadReferrerHandsNoDeepLink() {
        status = 0
        // A referrer that is not Base64 JSON stores nothing, yet a fetch still goes out with an
        // empty id.
        manager.handleReferrer("not base64 json")
        // A clipboard text of just the scheme also asks with an empty id.
        manager.handleClipboard("cozyread:")

        assertTrue(stored.isEmpty())
        assertEquals(listOf("/en-us", "/en-us"), asked)
        // With status 0, neither answer hands a deep link, and a single reset is heard across both
        // calls.
        assertEquals(listOf("reset"), heard)
        // With no match, nothing kept is cleared.
        assertEquals(0, clears)
    }
}
