package group.deny

import android.content.Intent
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import group.deny.app.analytics.SensorsAnalytics
import host.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubs.server.LocalContentServer

/** The analytics SDK as the app's start runs it, offline. */
class ServedSdksTest : ScreenTest() {

    @Test
    fun analyticsIdIsMadeOfflineAndBoundToTheAccount() {
        startAsGuest()
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val user = LocalContentServer.store.users.getValue(RepositoryProvider.getUserId())
        assertTrue(until { user.appIds.isNotEmpty() })
        val id = RepositoryProvider.provideSystemRepository().getDistinctId()
        // The analytics SDK's anonymous id, kept by the app, is what the server holds; events go under the account's id.
        assertTrue(id, id.startsWith("cozyread_"))
        assertEquals(id, SensorsAnalytics.sensorsApi!!.anonymousId)
        assertEquals("cozyread_${user.id}", SensorsAnalytics.sensorsApi!!.distinctId)
        assertEquals(listOf(id, "", "google"), user.appIds)
    }
}
