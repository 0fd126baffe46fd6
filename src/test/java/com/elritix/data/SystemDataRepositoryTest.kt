/*
 * Starts the local content server, builds a SystemDataRepository over a fresh CoreStore, and
 * checks that the update tips it fetches carry the server's version values.
 */
package com.elritix.data

import android.app.Application
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SystemDataRepositoryTest {

    @After
    fun stopServer() = LocalContentServer.stop()

    @Test
    fun updateTipsComeFromTheServer() {
        // The server starts inside the test instead of in a `@Before` method, and `stopServer`
        // shuts it down afterwards.
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-3"
        val repository = SystemDataRepository(CoreStore(RuntimeEnvironment.getApplication(), NetworkConfig()))

        val tips = repository.fetchUserProfileFlow().blockingGet()
        // The version name, version code and title are expected exactly as the server sends them.
        assertEquals(listOf("1.0.0", 1, "You are up to date"), listOf(tips.version, tips.versionCode, tips.title))
    }
}
