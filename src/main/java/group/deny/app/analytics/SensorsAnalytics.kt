/*
 * Sends the app's analytics events to the Sensors Data SDK. initAnalytics starts the SDK, keeps
 * its shared instance in sensorsApi, sets the user identity, and registers super and profile
 * properties. Each track method builds a JSONObject of properties and passes it to
 * SensorsDataAPI.track under a fixed event name. Every call goes through sensorsApi?., so events
 * sent before initAnalytics runs are dropped without error. Purchases keep state across calls:
 * trackStartPurchase holds its property object in pendingPurchase until completePurchase adds the
 * outcome and sends it again as complete_purchase.
 */
package group.deny.app.analytics

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.framework.common.CompositeHandler
import callbacks.FragmentCallbacks
import app.framework.common.injection.RepositoryProvider
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import group.deny.goodbook.common.config.DimenUtils
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * As a Kotlin object there is one instance per process, so sensorsApi and pendingPurchase are
 * shared by every caller.
 */
object SensorsAnalytics {

    /**
     * Shared Sensors Data SDK instance, set up by [initAnalytics].
     */
    @SuppressLint("StaticFieldLeak")
    var sensorsApi: SensorsDataAPI? = null
        /**
         * Only initAnalytics assigns this; it stays null until that runs, and callers can read it
         * but not replace it.
         */
        private set
    private val map = mutableMapOf<String, String>()

    fun trackAddToLibrary(
        bookId: String,
        status: String,
        isUserAdd: Boolean,
        position: String?,
    ) {
        // With org.json, put with a null value removes the key instead of storing JSON null. A
        // null position therefore leaves position out of the event.
        val eventProperties = JSONObject()
        eventProperties.put("book_id", bookId)
        eventProperties.put("book_status", status)
        eventProperties.put("is_user_add", isUserAdd)
        eventProperties.put("position", position)
        sensorsApi?.track("add_to_library", eventProperties)
    }

    /** A search result opened: the book, the keyword searched and the result's index. */
    fun trackSearchBookClick(bookId: String, keyword: String, index: Int) {
        val eventProperties = JSONObject()
        eventProperties.put("book_id", bookId)
        eventProperties.put("keyword", keyword)
        eventProperties.put("index", index)
        sensorsApi?.track("search_result_click", eventProperties)
    }

    fun trackBannerClick(
        bannerId: String,
        bannerPosition: String,
        eventId: String,
        groupId: String,
    ) {
        val eventProperties = JSONObject()
        // banner_type and section are the same fixed strings on every banner click; only the
        // banner id, position, event id and group id vary per call.
        eventProperties.put("banner_type", "2")
        eventProperties.put("banner_id", bannerId)
        eventProperties.put("banner_position", bannerPosition)
        eventProperties.put("section", "7")
        eventProperties.put("event_id", eventId)
        eventProperties.put("group_id", groupId)
        sensorsApi?.track("banner_click", eventProperties)
    }

    fun trackItemClickDefaults(
        indexInGroup: Int,
        indexInPage: Int,
        recommendId: String? = null,
        page: String,
        bookId: String,
    ) {
        // Forwards with all three ranking fields null. trackItemClick puts those only when
        // non-null, so clicks reported this way carry no ranking_type, ranking_id or ranking_scope
        // keys.
        this.trackItemClick(
            recommendId = recommendId,
            page = page,
            indexInGroup = indexInGroup,
            bookId = bookId,
            indexInPage = indexInPage,
            rankingType = null,
            rankingId = null,
            rankingScope = null,
        )
    }

    fun trackItemClick(
        recommendId: String?,
        page: String,
        indexInGroup: Int,
        rankingType: String?,
        bookId: String,
        indexInPage: Int,
        rankingId: String?,
        rankingScope: String?
    ) {
        val eventProperties = JSONObject()
        eventProperties.put("index_in_group", indexInGroup)
        eventProperties.put("index_in_page", indexInPage)
        // Optional fields are added through let, so a null leaves the key out, while page, book_id
        // and both indexes are always present.
        recommendId?.let { eventProperties.put("recommend_id", it) }
        eventProperties.put("page", page)
        rankingType?.let { eventProperties.put("ranking_type", it) }
        eventProperties.put("book_id", bookId)
        rankingId?.let { eventProperties.put("ranking_id", it) }
        rankingScope?.let { eventProperties.put("ranking_scope", it) }
        sensorsApi?.track("item_click", eventProperties)
    }

    // Currently a no-op.
    fun setGlobalProperty(key: String?, value: String) {
    }

    fun trackMessageItemClick(
        messageId: String,
        messageType: String,
        bookId: String?,
        hasImage: Boolean,
        isFold: Boolean,
    ) {
        val eventProperties = JSONObject()
        eventProperties.put("msg_id", messageId)
        eventProperties.put("type", messageType)
        // book_id is sent only when the message carries a book id; the other four properties are
        // always set.
        bookId?.let { eventProperties.put("book_id", bookId) }
        eventProperties.put("has_image", hasImage)
        eventProperties.put("is_fold", isFold)
        sensorsApi?.track("message_item_click", eventProperties)
    }

    fun trackPopupClick(
        popupId: String,
        popupType: String?,
        popupPosition: String,
        eventId: String,
        groupId: String,
    ) {
        val eventProperties = JSONObject()
        eventProperties.put("popup_id", popupId)
        // popupType may be null, and put with null removes the key, so popup_type is then absent
        // while the fixed section value is still sent.
        eventProperties.put("popup_type", popupType)
        eventProperties.put("popup_position", popupPosition)
        eventProperties.put("section", "7")
        eventProperties.put("event_id", eventId)
        eventProperties.put("group_id", groupId)
        sensorsApi?.track("popup_click", eventProperties)
    }

    fun trackPopupShow(
        popupId: String,
        popupType: String?,
        popupPosition: String,
        eventId: String,
        groupId: String,
    ) {
        val eventProperties = JSONObject()
        eventProperties.put("popup_id", popupId)
        // Builds the same property set as trackPopupClick; the two methods differ only in the
        // event name.
        eventProperties.put("popup_type", popupType)
        eventProperties.put("popup_position", popupPosition)
        eventProperties.put("section", "7")
        eventProperties.put("event_id", eventId)
        eventProperties.put("group_id", groupId)
        sensorsApi?.track("popup_show", eventProperties)
    }

    fun trackReadChapter(
        bookId: String,
        chapterId: String,
        chapterCode: Int,
        isLastFree: Boolean,
        isFirstLocked: Boolean,
        free: Boolean,
    ) {
        // All six arguments are non-null, so every read_chapter event carries all six keys, with
        // chapter_code stored as a number.
        val eventProperties = JSONObject()
        eventProperties.put("book_id", bookId)
        eventProperties.put("chapter_id", chapterId)
        eventProperties.put("chapter_code", chapterCode)
        eventProperties.put("is_last_free", isLastFree)
        eventProperties.put("is_first_locked", isFirstLocked)
        eventProperties.put("free", free)
        sensorsApi?.track("read_chapter", eventProperties)
    }

    fun trackReadStart(
        bookId: String,
        sourcePage: String?,
        userFirstRead: Boolean,
        sourcePosition: String?,
    ) {
        val eventProperties = JSONObject()
        eventProperties.put("book_id", bookId)
        // A null sourcePage removes source_page. This gives the same result as the explicit let
        // used for sourcePosition below.
        eventProperties.put("source_page", sourcePage)
        eventProperties.put("user_first_read", userFirstRead)
        sourcePosition?.let { eventProperties.put("source_position", sourcePosition) }
        // The backslash stops Kotlin from reading a string template, so the key sent is the
        // literal text starting with a dollar sign; this method always sets it to true.
        eventProperties.put("\$is_first_time", true)
        sensorsApi?.track("read_start", eventProperties)
    }

    fun trackReadStop(
        bookId: String,
        chapterId: String,
        chapterCode: Int,
        readProgress: Int,
        readChapters: Int,
        isLastFree: Boolean,
        isFirstLocked: Boolean,
        readTime: Long,
        isLastChapter: Boolean,
        isRealRead: Boolean,
        userFirstRead: Boolean,
    ) {
        // No argument is nullable, so all eleven properties are always sent, plus the fixed
        // $is_first_time flag.
        val eventProperties = JSONObject()
        eventProperties.put("book_id", bookId)
        eventProperties.put("chapter_id", chapterId)
        eventProperties.put("chapter_code", chapterCode)
        eventProperties.put("read_progress", readProgress)
        eventProperties.put("read_chapters", readChapters)
        eventProperties.put("is_last_free", isLastFree)
        eventProperties.put("is_first_locked", isFirstLocked)
        eventProperties.put("read_time", readTime)
        eventProperties.put("is_last_chapter", isLastChapter)
        eventProperties.put("is_real_read", isRealRead)
        eventProperties.put("user_first_read", userFirstRead)
        eventProperties.put("\$is_first_time", true)
        sensorsApi?.track("read_stop", eventProperties)
    }

    fun trackReaderContinueClick(
        bookId: String,
        linkedBookId: String,
    ) {
        val eventProperties = JSONObject()
        eventProperties.put("book_id", bookId)
        eventProperties.put("linked_book_id", linkedBookId)
        sensorsApi?.track("reader_continue_click", eventProperties)
    }

    /** A reader setting the reader changed (mode, page animation, font...) and its new value. */
    fun trackReaderSetting(setting: String, value: String) {
        val eventProperties = JSONObject()
        eventProperties.put("setting_type", setting)
        eventProperties.put("setting_value", value)
        sensorsApi?.track("reader_setting", eventProperties)
    }

    fun trackUnlockContent(
        bookId: String,
        isFirstLocked: Boolean,
        isLastChapter: Boolean,
        chapterCode: Int,
        chapterId: String,
        price: Int,
    ) {
        // is_batch is fixed to false and $is_first_time to true on every call; only the chapter
        // fields, the book and the price vary.
        val eventProperties = JSONObject()
        eventProperties.put("book_id", bookId)
        eventProperties.put("is_first_locked", isFirstLocked)
        eventProperties.put("is_last_chapter", isLastChapter)
        eventProperties.put("chapter_code", chapterCode)
        eventProperties.put("chapter_id", chapterId)
        eventProperties.put("\$is_first_time", true)
        eventProperties.put("is_batch", false)
        eventProperties.put("price", price)
        sensorsApi?.track("unlock_content", eventProperties)
    }

    fun trackViewBookDetails(
        sourcePage: String?,
        bookId: String,
        status: String,
        isReaderCover: Boolean,
    ) {
        val eventProperties = JSONObject()
        eventProperties.put("source_page", sourcePage)
        eventProperties.put("book_id", bookId)
        eventProperties.put("book_status", status)
        // is_preview_page is always false from this method, while is_reader_cover comes from the
        // caller.
        eventProperties.put("is_preview_page", false)
        eventProperties.put("is_reader_cover", isReaderCover)
        sensorsApi?.track("view_book_details", eventProperties)
    }

    fun trackViewChapterLocked(
        bookId: String,
        chapterId: String,
        chapterCode: Int,
        isFirstLocked: Boolean,
        price: Int,
        isDiscount: Boolean,
        type: String,
    ) {
        val eventProperties = JSONObject()
        eventProperties.put("book_id", bookId)
        eventProperties.put("chapter_id", chapterId)
        eventProperties.put("chapter_code", chapterCode)
        eventProperties.put("is_first_locked", isFirstLocked)
        eventProperties.put("price", price)
        eventProperties.put("is_discount", isDiscount)
        eventProperties.put("type", type)
        sensorsApi?.track("view_chapter_locked", eventProperties)
    }

    fun trackShowQuickPurchase(
        sourcePage: String?,
        bookId: String?,
        eventId: String?,
        eventType: String?,
    ) {
        // put returns the same JSONObject, so the chain both creates and fills it. A null
        // sourcePage leaves the object empty before the optional fields below are added.
        val eventProperties = JSONObject().put("source_page", sourcePage)
        bookId?.let { eventProperties.put("book_id", it) }
        eventId?.let { eventProperties.put("event_id", it) }
        eventType?.let { eventProperties.put("event_type", it) }
        sensorsApi?.track("show_quick_purchase", eventProperties)
    }

    /** The deferred deep link start of the given kind (facebook, google, selflink), as trackDeferDeeplinkStart. */
    fun track(deeplinkType: String?, map: Map<String, String>) = trackDeferDeeplinkStart(deeplinkType, LinkedHashMap(map))

    fun trackDeferDeeplinkStart(deeplinkType: String?, map: LinkedHashMap<String, String>) {
        // Missing map entries fall back to an empty string rather than null. The five attribution
        // properties are therefore present on every start_defer_deeplink event, even when the map
        // lacks them.
        val campaignId = map["ndl_campaign_id"] ?: ""
        val adId = map["ndl_ad_id"] ?: ""
        val adsetId = map["ndl_adset_id"] ?: ""
        val adActId = map["ndl_act_id"] ?: ""
        val mediaSource = map["media_source"] ?: ""

        val eventProperties = JSONObject()
        eventProperties.put("campaign_id", campaignId)
        eventProperties.put("ad_id", adId)
        eventProperties.put("adset_id", adsetId)
        eventProperties.put("ad_act_id", adActId)
        eventProperties.put("media_source", mediaSource)
        // deeplink_type is the only property here that can be dropped, which happens when
        // deeplinkType is null.
        eventProperties.put("deeplink_type", deeplinkType)
        eventProperties.put("\$is_first_time", true)
        sensorsApi?.track("start_defer_deeplink", eventProperties)
    }

    /**
     * Call this before any track method. Until it has run, sensorsApi is null and every event is
     * discarded.
     */
    fun initAnalytics(context: Context, distinctId: String) {
        val sensorsDataUrl =
            "https://datasink.analytics.example/sa?project=production"
        // The three auto-track types are bit flags joined with or, so the SDK collects app start,
        // app end and screen views together.
        val configOptions = SAConfigOptions(sensorsDataUrl)
            .setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START or SensorsAnalyticsAutoTrackEventType.APP_END or SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN) // 设置全埋点事件
            .enableLog(false) // 关闭 Log，release 版本不要打开
            .enableVisualizedAutoTrack(false) // 关闭可视化全埋点
            .enableJavaScriptBridge(false) // 关闭 JS Bridge

        // The SDK is started with the config first, and sharedInstance is read only afterwards, so
        // sensorsApi holds the configured instance.
        SensorsDataAPI.startWithConfigOptions(context, configOptions)
        sensorsApi = SensorsDataAPI.sharedInstance()
        // A blank distinctId, whether empty or whitespace only, gets a generated identity: the
        // SDK's anonymous id with the cozyread_ prefix. For example, anonymous id abc gives
        // cozyread_abc. That value is also passed to saveToken of the system repository.
        if (distinctId.isBlank()) {
            val am = "cozyread_" + (sensorsApi?.anonymousId ?: "")
            sensorsApi?.identify(am)
            RepositoryProvider.provideSystemRepository().saveToken(am)
        } else {
            sensorsApi?.identify(distinctId)
        }
        // Turns on the SDK's view-screen tracking for fragments, on top of the auto-tracked screen
        // views configured above.
        sensorsApi?.trackFragmentAppViewScreen();
        try {
            // register super properties
            val superProperties = JSONObject()
            // Registered as a super property, so the SDK attaches platform_type to events tracked
            // after this point. The catch keeps a JSON failure from stopping the rest of
            // initialization.
            superProperties.put("platform_type", "Android")
            sensorsApi?.registerSuperProperties(superProperties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The SDK asks this callback object for dynamic super properties when it tracks events.
        sensorsApi?.registerDynamicSuperProperties(FragmentCallbacks(context, 8))
        val userId = RepositoryProvider.getUserId()
        // Only a positive stored user id triggers login. Zero or a negative id keeps the identity
        // set by identify above.
        if (userId > 0) {
            loginWithUserId(userId)
        }
        try {
            // Any Exception from trackAppInstall is caught, so a failure there does not skip the
            // profile, coroutine and callback setup that follow.
            sensorsApi?.trackAppInstall()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Set is_push_enable on the user profile
            val pushEnableAndAllowTrack = JSONObject()
            // Notification permission is read once, at init time, and written to the user profile
            // rather than to an event.
            pushEnableAndAllowTrack.put("is_push_enable", NotificationManagerCompat.from(context).areNotificationsEnabled())
            sensorsApi?.profileSet(pushEnableAndAllowTrack)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Runs on Dispatchers.Main.immediate with a job from DimenUtils.createJob(), so it may
        // start at once when init runs on the main thread. initAnalytics does not wait for it to
        // finish.
        CoroutineScope(DimenUtils.createJob() + Dispatchers.Main.immediate)
            .launch(block = SensorsAnalyticsPutPushEnableAndAllowTrackClosure(context))
        // 设置数据采集回调监听
        sensorsApi?.setTrackEventCallBack(CompositeHandler(10))
    }

    fun loginWithUserId(userId: Int) {
        // Uses the same prefix as the generated identity in initAnalytics; for example, user id 42
        // logs in as cozyread_42.
        val uid = "cozyread_$userId"
        // set user_id
        sensorsApi?.login(uid)
    }

    /** A sign-in that created the account (LoginFragmentEnsureSubscribeResult). */
    fun trackRegister(loginType: String) {
        // put returns the object itself, so the event is built and sent in one expression with
        // login_type as its only property.
        sensorsApi?.track("register", JSONObject().put("login_type", loginType))
    }

    fun trackLogin(loginType: String, sourcePage: String?, success: Boolean, errorCode: String?) {
        val eventProperties = JSONObject()
        eventProperties.put("login_type", loginType)
        eventProperties.put("success", success)
        eventProperties.put("source_page", sourcePage)
        // error_code is sent only when given. login_type and success are always set, and
        // source_page is set only when non-null.
        errorCode?.let { eventProperties.put("error_code", errorCode) }
        sensorsApi?.track("login", eventProperties)
    }

    // <editor-fold desc="内购埋点">
    fun trackStartPurchase(
        coinsValue: Int?,
        purchaseValue: Float?,
        vouchersValue: Int?,
        productId: String,
        purchaseType: String,
        sourcePage: String?,
        purchaseMethod: String,
        eventId: String?,
        eventType: String?,
        bookId: String?,
    ) {
        val eventProperties = JSONObject()
        // The object is stored in pendingPurchase before it is filled. Because it is the same
        // object, completePurchase later sees every property put below.
        pendingPurchase = eventProperties
        coinsValue?.let { eventProperties.put("coins_value", it) }
        purchaseValue?.let { eventProperties.put("purchase_value", it) }
        vouchersValue?.let { eventProperties.put("vouchers_value", it) }
        eventId?.let { eventProperties.put("event_id", it) }
        eventType?.let { eventProperties.put("event_type", it) }
        bookId?.let { eventProperties.put("book_id", it) }
        eventProperties.put("product_id", productId)
        eventProperties.put("purchase_type", purchaseType)
        eventProperties.put("source_page", sourcePage)
        eventProperties.put("purchase_method", purchaseMethod)
        eventProperties.put("\$is_first_time", true)
        // Passes the field rather than the local; at this point both refer to the same object.
        sensorsApi?.track("start_purchase", pendingPurchase)
    }

    fun trackRestorePurchase(
        coinsValue: Int?,
        purchaseValue: Float?,
        vouchersValue: Int?,
        productId: String,
        success: Boolean,
        purchaseMethod: String?,
        purchaseType: String,
        sourcePage: String?,
        errorCode: String?,
    ) {
        // Reports a restore as complete_purchase with is_restore true, without touching
        // pendingPurchase. A purchase started with trackStartPurchase therefore stays pending.
        val eventProperties = JSONObject()
        coinsValue?.let { eventProperties.put("coins_value", it) }
        purchaseValue?.let { eventProperties.put("purchase_value", it) }
        vouchersValue?.let { eventProperties.put("vouchers_value", it) }
        eventProperties.put("product_id", productId)
        eventProperties.put("success", success)
        eventProperties.put("is_restore", true)
        // purchaseMethod may be null here, which leaves purchase_method out of the event.
        eventProperties.put("purchase_method", purchaseMethod)
        eventProperties.put("purchase_type", purchaseType)
        eventProperties.put("source_page", sourcePage)
        errorCode?.let { eventProperties.put("error_code", errorCode) }
        eventProperties.put("\$is_first_time", true)
        sensorsApi?.track("complete_purchase", eventProperties)
    }

    /**
     * Set by trackStartPurchase and cleared by completePurchase. A second start before completion
     * replaces the pending object, so only the latest start gets completed.
     */
    private var pendingPurchase: JSONObject? = null
    fun completePurchase(errorCode: String?, success: Boolean) {
        // Without a pending start nothing is sent, so a call without trackStartPurchase, or a
        // repeated call, does nothing. Example: a start with product_id p1 followed by
        // completePurchase(null, true) sends complete_purchase with the start properties plus
        // success true and is_restore false.
        pendingPurchase?.let { purchase ->
            purchase.put("success", success)
            purchase.put("is_restore", false)
            errorCode?.let { purchase.put("error_code", it) }
            sensorsApi?.track("complete_purchase", pendingPurchase)
            // Cleared after sending, so the same started purchase is reported as complete only
            // once.
            pendingPurchase = null
        }
    }
    // </editor-fold>

}
