/*
 * Tests AdManager in two ways. A load on a unit with no fill is traced through pageStateLiveData
 * and adsByPlacement. The static shouldRefresh rule is checked against a few AdConfig values. The
 * shared instance needs its context set before loadAd.
 */
package group.deny.ad.admob

import android.app.Application
import android.os.Looper
import app.model.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerTest {

    @Test
    fun rewardedAdWithoutFillIsReportedFailedAndLoadedAgainOnTheNextRequest() {
        val manager = AdManager.instance
        manager.context = RuntimeEnvironment.getApplication()

        manager.loadAd("check_in", "unit-check-in")
        // Right after loadAd the page state is LOADING; the outcome arrives only once the main
        // looper runs.
        assertEquals("check_in" to LoadingState.LOADING, manager.pageStateLiveData.value)
        shadowOf(Looper.getMainLooper()).idle()

        // After idling, the missing fill sets the page to FAILED, and no state kept for the unit
        // is ready.
        assertEquals("check_in" to LoadingState.FAILED, manager.pageStateLiveData.value)
        assertTrue(manager.adsByPlacement.getValue("unit-check-in").none { it.isReady() })

        // The failed ad counts as expired, so the next request starts a new load.
        manager.loadAd("check_in", "unit-check-in")
        assertEquals("check_in" to LoadingState.LOADING, manager.pageStateLiveData.value)
    }

    @Test
    fun aConfigLoadsWhenItsIntervalHasPassedAndShowsAreLeft() {
        val now = System.currentTimeMillis()

        // lastShowTime is in milliseconds and interval in seconds: a show 61 s ago against a 60 s
        // interval allows a refresh, while one 30 s ago does not.
        assertTrue(AdManager.shouldRefresh(AdConfig(showNum = 3, interval = 60, lastShowTime = now - 61_000)))
        assertFalse(AdManager.shouldRefresh(AdConfig(showNum = 3, interval = 60, lastShowTime = now - 30_000)))
        // A show count of 0 blocks a refresh, while -1 with interval 0 allows one.
        assertFalse(AdManager.shouldRefresh(AdConfig(showNum = 0, interval = 0)))
        assertTrue(AdManager.shouldRefresh(AdConfig(showNum = -1, interval = 0)))
    }
}
