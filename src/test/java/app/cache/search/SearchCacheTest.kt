/*
 * Exercises SearchCache over a CacheClient backed by MMKV. Word lists are kept per key and per the
 * language stored under "system:lang", each with the time it was saved, and survive a new cache
 * object. A stored value that cannot be read as a list comes back as an empty list with its stored
 * time.
 */
package app.cache.search

import android.app.Application
import com.elritix.data.searchcache.CacheClient
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchCacheTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun wordsRoundTripPerLanguageAndSurviveARestart() {
        val cache = SearchCache(CacheClient(context))
        // Nothing saved yet: the time is 0 and the list is empty.
        assertEquals(Pair(0L, emptyList<String>()), cache.loadCachedWords("hot"))
        assertEquals(1, cache.getSection())

        MMKV.defaultMMKV().encode("system:lang", "en")
        val before = System.currentTimeMillis()
        cache.saveWords("hot", listOf("dragon", "moon"))
        MMKV.defaultMMKV().encode("system:lang", "id")
        // Under another language the same key finds nothing, so the saved list belongs to "en"
        // only.
        assertEquals(emptyList<String>(), cache.loadCachedWords("hot").second)

        MMKV.defaultMMKV().encode("system:lang", "en")
        MMKV.defaultMMKV().clearMemoryCache() // values are read back from the file
        // A new SearchCache over a new CacheClient must still find the list, with a save time no
        // earlier than just before the save.
        val (time, words) = SearchCache(CacheClient(context)).loadCachedWords("hot")
        assertEquals(listOf("dragon", "moon"), words)
        assertTrue(time >= before)
    }

    @Test
    fun unreadableListComesBackEmptyWithItsTime() {
        val cache = SearchCache(CacheClient(context))
        // Raw values written past SearchCache: text that is not JSON and a time of 42, which comes
        // back with an empty list.
        MMKV.defaultMMKV().encode(":hot", "not json")
        MMKV.defaultMMKV().encode(":hot:time", 42L)
        assertEquals(Pair(42L, emptyList<String>()), cache.loadCachedWords("hot"))
    }
}
