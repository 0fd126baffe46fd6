package group.deny

import android.content.Intent
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import group.deny.ad.admob.LoadingState
import group.deny.ad.manager.AdmobManager
import group.deny.app.analytics.SensorsAnalytics
import host.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubs.server.LocalContentServer

/** The ad and analytics SDKs as the app's start runs them: AdMob's stand-in without fill, the analytics SDK offline. */
class ServedSdksTest : ScreenTest() {

    @Test
    fun adsWithoutFillAreLoadedAtStartAndTheAppRunsOn() {
        startAsGuest()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The server's check-in (rewarded) and reader banner units, each requested once and answered without an ad.
        val units = listOf("ca-app-pub-0000000000000000/1000000001", "ca-app-pub-0000000000000000/1000000002")
        val ads = AdmobManager.adManager
        assertTrue("${ads.adsByPlacement}", until {
            units.all { ads.adsByPlacement[it]?.singleOrNull()?.state == LoadingState.FAILED }
        })
        assertTrue(units.all { unit -> ads.adsByPlacement.getValue(unit).none { it.isReady() } })
        awaitText(main, "Walk the Lantern Road")
    }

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
