/*
 * Sends user events to the Facebook app-events logger, AppsFlyer and a PlatformAnalytics instance,
 * and each method chooses which of the three get the event and with what parameters. All state
 * sits in four lateinit fields. They must be assigned before any method runs, or the first access
 * throws UninitializedPropertyAccessException. The SharedPreferences field keeps a chapter-unlock
 * count that lasts across launches.
 */
package group.deny.app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import group.deny.platform_api.PlatformAnalytics
import java.math.BigDecimal
import java.util.Currency

object AnalyticsTracker {

lateinit var mFbLogger: AppEventsLogger
lateinit var mAnalytics: PlatformAnalytics
lateinit var mPref: SharedPreferences
/**
 * Every AppsFlyer logEvent call gets this context; the annotation only silences the lint warning
 * about holding a Context in a static field.
 */
@SuppressLint("StaticFieldLeak")
lateinit var mContext: Context

/**
 * Reports one price three ways: a BigDecimal with a Currency for Facebook, a rounded double for
 * AppsFlyer, and a long in millionths for PlatformAnalytics.
 */
fun logPurchase(priceUsd: Float, currency: String, bookId: String) {
    // An empty code falls back to USD; a code Currency.getInstance does not recognise throws
    // IllegalArgumentException before any sink is called.
    val currencyCode = currency.takeUnless { it.isEmpty() } ?: "USD"
    val value = priceUsd.toBigDecimal()
    val contentCurrency = Currency.getInstance(currencyCode)

    var params = Bundle().apply {
        putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
        putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, bookId)
    }
    mFbLogger.logPurchase(value, contentCurrency, params)

    val afEventValues3 = mutableMapOf<String, Any>()
    // The float is widened first, so 0.99f becomes 0.9900000095367432, and setScale(5, HALF_UP)
    // brings it back to 0.99.
    afEventValues3[AFInAppEventParameterName.REVENUE] = BigDecimal(priceUsd.toDouble()).setScale(5, BigDecimal.ROUND_HALF_UP).toDouble()
    afEventValues3[AFInAppEventParameterName.CURRENCY] = currencyCode
    AppsFlyerLib.getInstance().logEvent(mContext, AFInAppEventType.PURCHASE, afEventValues3)
    // Micro-units by truncation: 0.99f times 1_000_000 is 990000.0 as a float and toLong keeps
    // 990000; any fraction is dropped, not rounded.
    mAnalytics.logPurchase((priceUsd * 1_000_000L).toLong(), currencyCode)

}

fun logCartAddType(type: String?) {
    val params = Bundle().apply {
            putString("type", type)
        }
    mFbLogger.logEvent(
        "fb_mobile_add_to_cart",
        params
    )
    mAnalytics.logAddToCart(type)
}

// 注册
fun logRegistration() {
    // Calls the same login() as onLoginSuccess, so PlatformAnalytics also gets a login when a user
    // registers.
    mFbLogger.logEvent("fb_mobile_complete_registration")
    mAnalytics.login()

    AppsFlyerLib.getInstance().logEvent(mContext, AFInAppEventType.COMPLETE_REGISTRATION, null)
}

// 搜索
fun logSearch() {
    mFbLogger.logEvent("fb_mobile_search")
    mAnalytics.logSearch()
}

fun logRate(position: String) {
    // An empty position sends the event with a null bundle rather than an empty parameter.
    val params = when  (position.length > 0) {
        true -> Bundle().apply {
            putString("position", position)
        }
        else -> null
    }
    mFbLogger.logEvent(
        "fb_mobile_rate",
        params
    )
    mAnalytics.logShare(position)
}

/**
 * The three wishlist entry points send identical Facebook and AppsFlyer events and differ only in
 * which PlatformAnalytics method they call.
 */
fun addBookToWishlistFromList(bookId: String) {
    logWishlistToFacebook(bookId)
    mAnalytics.logWishlistAddClick()

    AppsFlyerLib.getInstance().logEvent(mContext, AFInAppEventType.ADD_TO_WISH_LIST, null)
}

fun addBookToWishlistFromDetail(bookId: String) {
    logWishlistToFacebook(bookId)
    mAnalytics.logAddToWishlistTap()

    AppsFlyerLib.getInstance().logEvent(mContext, AFInAppEventType.ADD_TO_WISH_LIST, null)
}

fun addBookToWishlist(bookId: String) {
    logWishlistToFacebook(bookId)
    mAnalytics.logAddToWishlist()

    AppsFlyerLib.getInstance().logEvent(mContext, AFInAppEventType.ADD_TO_WISH_LIST, null)
}

/**
 * The currency is always USD here, whatever currency logPurchase was given.
 */
fun logWishlistToFacebook(bookId: String) {
    mFbLogger.logEvent(
        "fb_mobile_add_to_wishlist",
        Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, bookId)
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD")
        }
    )
}

/**
 * Uses the same fb_mobile_add_to_cart name as logCartAddType but carries product fields and goes
 * to Facebook only.
 */
fun logCartAddBook(bookId: String?) {
    mFbLogger.logEvent(
        "fb_mobile_add_to_cart",
        Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, bookId)
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD")
        }
    )
}

fun logChapterUnlock(bookId: String) {
    mFbLogger.logEvent(
        "fb_mobile_spent_credits",
        Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, bookId)
        }
    )

    // Read, add one, write back: a stored 9 becomes 10 and fires chapter_unlock_10. Only exact
    // matches fire, so counting goes on past 50 with no further events.
    val count = mPref.getInt("chapter_unlock_count", 0) + 1
    if (count == 10) {
        AppsFlyerLib.getInstance().logEvent(
            mContext, "chapter_unlock_10", emptyMap<String, Any>()
        )
    } else if (count == 50) {
        AppsFlyerLib.getInstance().logEvent(
          mContext, "chapter_unlock_50", emptyMap<String, Any>()
        )
    }
    mPref.edit().putInt("chapter_unlock_count", count).apply()
}


fun onLoginSuccess() = mAnalytics.login()

/** Logs a click on an entry, with the JSON properties (e.g. from_module) as the event's parameters. */
fun logActivityClick(name: String, properties: String) {
    // Throws JSONException if properties is not JSON object text; optString turns values of any
    // type into strings.
    val json = org.json.JSONObject(properties)
    mFbLogger.logEvent(name, Bundle().apply { json.keys().forEach { putString(it, json.optString(it)) } })
}

}
