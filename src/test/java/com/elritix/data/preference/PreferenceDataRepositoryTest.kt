/*
 * Checks that PreferenceDataRepository sends a reader's preferences to the local content server
 * and keeps the chosen list in MMKV. setUp fills the shared NetworkSettings, including the base
 * URL of a freshly started server, before it builds NetworkConfig and the repository. stopServer
 * shuts the server after each test. One test signs a stub user in by token and reads back the
 * genres the server recorded. The other calls without a token and expects the server's refusal as
 * a ResolvedErrorException.
 */
package com.elritix.data.preference

import android.app.Application
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import com.elritix.data.network.NetworkClient
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preference.PrefersList
import stubs.server.LocalContentServer
import java.util.concurrent.TimeUnit

/** PreferenceDataRepository over PreferenceStore(context, networkConfig, 0), as RepositoryProvider builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceDataRepositoryTest {
    private lateinit var config: NetworkConfig
    private lateinit var repository: PreferenceDataRepository

    @Before
    fun setUp() {
        // LocalContentServer.start() returns the base URL that requests go to; each test starts
        // its own server, and stopServer stops it again.
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-popups"
        config = NetworkConfig()
        repository = PreferenceDataRepository(PreferenceStore(RuntimeEnvironment.getApplication(), config, 0))
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    @Test
    fun savedPreferencesReachTheReadersAccountAndTheLocalStore() {
        val user = LocalContentServer.store.newUser("device-prefs")
        // The token issued for this stub user is set on a NetworkClient built over the same
        // config, and the later checks read this user's genres.
        NetworkClient(config).setToken(LocalContentServer.store.issueToken(user))

        repository.saveUserReadingPrefers(intArrayOf(2, 3)).blockingGet()
        assertEquals(setOf(2, 3), user.preferredGenres)

        val chosen = arrayListOf(PrefersList("Fantasy", "1"), PrefersList("Romance", "1"))
        repository.saveUserPrefers(2, chosen).blockingGet()
        // The first argument 2 and the two chosen tags leave the account with genres {1, 3},
        // replacing the {2, 3} sent just before.
        assertEquals(setOf(1, 3), user.preferredGenres)

        // savePrefersList returns no stream to block on; the check reads MMKV's default instance
        // under key prefers_list, as JSON with tag_value and tag_type fields in list order.
        repository.savePrefersList(chosen)
        assertEquals("[{\"tag_value\":\"Fantasy\",\"tag_type\":\"1\"},{\"tag_value\":\"Romance\",\"tag_type\":\"1\"}]",
            MMKV.defaultMMKV().decodeString("prefers_list"))
    }

    @Test
    fun savingWithoutLoginFailsWithTheServersCode() {
        // With no token set, test() plus awaitDone waits up to 10 seconds, and exactly one error
        // must arrive, carrying code 5001.
        val error = repository.saveUserReadingPrefers(intArrayOf(1)).test().awaitDone(10, TimeUnit.SECONDS).errors().single()
        assertEquals(5001, (error as ResolvedErrorException).code)
    }
}
