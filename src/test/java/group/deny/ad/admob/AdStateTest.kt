/*
 * Tests AdState timing: a loaded ad stays ready for fifty minutes, and a failed one is expired at
 * once. The 49- and 51-minute marks are reached by advancing ShadowSystemClock, so no real time
 * passes.
 */
package group.deny.ad.admob

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdStateTest {

    @Test
    fun loadedAdIsReadyForFiftyMinutesThenExpires() {
        val ad = AdState.InterstitialState("unit")
        assertFalse(ad.isReady())
        ad.state = LoadingState.LOADED
        ShadowSystemClock.advanceBy(Duration.ofMinutes(49))
        assertTrue(ad.isReady())
        assertFalse(ad.isExpired())

        // Two more minutes make 51 in all, past the fifty-minute limit.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        assertFalse(ad.isReady())
        assertTrue(ad.isExpired())
    }

    @Test
    fun failedAdIsExpiredAtOnce() {
        val ad = AdState.BannerState("unit")
        ad.state = LoadingState.FAILED

        // FAILED alone marks the banner expired, with no time passed.
        assertTrue(ad.isExpired())
        assertFalse(ad.isReady())
    }
}
