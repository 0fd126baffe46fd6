/*
 * Tests AnalyticsTracker's purchase and add-to-cart events, with its static fields set by hand:
 * context, a Facebook logger, shared preferences and a PlatformAnalytics. The platform side is a
 * java.lang.reflect.Proxy that records each method name with its arguments and returns null. The
 * test therefore sees exactly what the tracker passes on.
 */
package group.deny.app.analytics

import android.app.Application
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import group.deny.platform_api.PlatformAnalytics
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTrackerTest {

    @Test
    fun purchaseReachesThePlatformLoggerInMicrosWithUsdForAnEmptyCurrency() {
        val context = RuntimeEnvironment.getApplication()
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        AnalyticsTracker.mContext = context
        // The Facebook SDK needs an application id before sdkInitialize, and
        // AppEventsLogger.newLogger needs the SDK initialised.
        FacebookSdk.setApplicationId("100000000000001")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(context)
        AnalyticsTracker.mFbLogger = AppEventsLogger.newLogger(context)
        AnalyticsTracker.mPref = context.getSharedPreferences("user_action_pref", Context.MODE_PRIVATE)
        AnalyticsTracker.mAnalytics = Proxy.newProxyInstance(
            PlatformAnalytics::class.java.classLoader, arrayOf(PlatformAnalytics::class.java)
        ) { _, method, args -> calls += method.name to (args?.toList() ?: emptyList()); null } as PlatformAnalytics

        // The price 2.5 reaches the platform as the Long 2,500,000, a millionfold, and the empty
        // currency is sent as USD.
        AnalyticsTracker.logPurchase(2.5f, "", "book-1")
        AnalyticsTracker.logCartAddType("coins")

        // Only these two calls may reach the proxy, in this order.
        assertEquals(
            listOf("logPurchase" to listOf(2_500_000L, "USD"), "logAddToCart" to listOf("coins")),
            calls
        )
    }
}
