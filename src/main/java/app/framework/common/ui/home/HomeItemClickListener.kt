/*
 * Turns clicks on home screen items into navigation and analytics, picking the action from an
 * integer click type and then from the runtime type of the data. Most branches open a link through
 * DeepLinkRouter with the source "home" and open the login screen when routing returns false. Item
 * clicks instead register detail-page info with PendingReportRegistry before starting the reader.
 * Events go to the AnalyticsTracker loggers and SensorsAnalytics, and in some branches they are
 * logged even when the data has the wrong type.
 */
package app.framework.common.ui.home

import android.content.Intent
import androidx.core.os.bundleOf
import app.framework.common.ui.bookdetail.PendingReportRegistry
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.ReaderActivity
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.goodbook.common.config.DimenUtils
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.Topic
import app.link.DeepLinkRouter

class HomeItemClickListener(private val fragment: HomeFragment) :
    EpoxyOnItemClickListener {
    override fun onClick(
        clickType: Int,
        data: Any?,
        source: String?,
        sensorData: ItemSensorData?
    ) {
        // Click types 2, 4 and any value above 10 have no branch, so those clicks do nothing;
        // inside a branch, data of an unexpected type is skipped without error.
        when (clickType) {
            0 -> {
                if (data is String) {
                    val route = DeepLinkRouter().openUrlWithSource(
                        fragment.requireContext(),
                        data,
                        "home"
                    )
                    // The source id is saved whether or not routing succeeds, before any login
                    // fallback.
                    DimenUtils.saveSourceId(data, "home")
                    if (!route) {
                        startLogin()
                    }
                }
            }
            1 -> {
                // Data is a Pair of an item id and a second value that may be a String position
                // id, a StoreRecommend carrying its own position id and books, or anything else,
                // which falls back to position "0".
                if (data is Pair<*, *>) {
                    // The first half must be a String holding an integer, because both this cast
                    // and the later toInt throw otherwise.
                    val itemId = data.first as String
                    var posId: String
                    val bookIdList = ArrayList<Book>()
                    if (data.second is String) {
                        posId = data.second as String
                    } else if (data.second is StoreRecommend) {
                        posId = (data.second as StoreRecommend).posId.toString()
                        bookIdList += (data.second as StoreRecommend).books
                    } else {
                        posId = "0"
                    }
                    // Each recommended book becomes a top book, using "" when it has no vertical
                    // cover; a String position id leaves the list empty.
                    val topBookList = bookIdList.map {
                        BookDetailTopBook(it.cover?.vert ?: "", it.bookId)
                    }
                    // The entry is keyed by posId, so for example a Pair("42", "7") registers book
                    // 42 under key "7" with no top books.
                    PendingReportRegistry.register(
                        posId,
                        BookDetailViewPagerInfo(bookId = itemId, topBooks = topBookList.toMutableList())
                    )
                    ReaderActivity.Navigator.start(fragment.requireContext(), itemId.toInt(), source = "home")
                    // When sensor data is missing, both indexes are reported as 0 and the
                    // recommend id as null.
                    SensorsAnalytics.trackItemClickDefaults(
                        sensorData?.indexInGroup ?: 0,
                        sensorData?.indexInPage ?: 0,
                        sensorData?.recommendId,
                        "home",
                        itemId
                    )
                }
                // The source is saved for any click of this type, even when the data was not a
                // Pair.
                source?.let {
                    DimenUtils.saveSource(it, "home")
                }
            }
            // This branch routes like type 0 but does not save a source id.
            3 -> {
                if (data is String) {
                    val route = DeepLinkRouter().openUrlWithSource(
                        fragment.requireContext(),
                        data,
                        "home"
                    )
                    if (!route) {
                        startLogin()
                    }
                }
            }
            5 -> {
                if (data is ActOperation) {
                    val route = DeepLinkRouter().openUrlWithSource(
                        fragment.requireContext(),
                        data.url,
                        "home"
                    )
                    // The event carrying the banner id is logged only when routing succeeded.
                    if (route) {
                        AnalyticsTracker.mFbLogger.logEvent(
                            "event_banner_click",
                            bundleOf(
                                "position" to "21",
                                "event_id" to data.id.toString()
                            )
                        )
                    }
                    if (!route) {
                        startLogin()
                    }
                    // These two banner events are logged on every ActOperation click, after the
                    // login fallback has already run.
                    AnalyticsTracker.mFbLogger.logEvent("banner_click", bundleOf("position" to "home_text"))
                    AnalyticsTracker.mAnalytics.logBannerClick("home_text")
                }
            }
            // Type 6 accepts either a Topic or a StoreRecommendBanner, and each is checked in its
            // own if.
            6 -> {
                if (data is Topic) {
                    val route = DeepLinkRouter().openUrlWithSource(
                        fragment.requireContext(),
                        data.link,
                        "home"
                    )
                    // Topics have no event or group id, so empty strings are sent; tracking
                    // happens before the login fallback.
                    SensorsAnalytics.trackBannerClick(data.id, data.popPosition, "", "")
                    if (!route) {
                        startLogin()
                    }
                }
                if (data is StoreRecommendBanner) {
                    val route = DeepLinkRouter().openUrlWithSource(
                        fragment.requireContext(),
                        data.appLink,
                        "home"
                    )
                    AnalyticsTracker.mFbLogger.logEvent(
                        "banner_click",
                        bundleOf("position" to "home_recommend")
                    )
                    AnalyticsTracker.mAnalytics.logBannerClick("home_recommend")
                    SensorsAnalytics.trackBannerClick(data.id, data.popPosition, data.eventId, data.groupId)
                    if (!route) {
                        startLogin()
                    }
                }
            }
            // Type 7 repeats the StoreRecommendBanner handling of type 6.
            7 -> {
                if (data is StoreRecommendBanner) {
                    val route = DeepLinkRouter().openUrlWithSource(
                        fragment.requireContext(),
                        data.appLink,
                        "home"
                    )
                    AnalyticsTracker.mFbLogger.logEvent("banner_click", bundleOf("position" to "home_recommend"))
                    AnalyticsTracker.mAnalytics.logBannerClick("home_recommend")
                    SensorsAnalytics.trackBannerClick(
                        data.id,
                        data.popPosition,
                        data.eventId,
                        data.groupId
                    )
                    if (!route) {
                        startLogin()
                    }
                }
            }
            8 -> {
                // The tag events are logged for any non-null data, while navigation happens only
                // for a Pair whose two halves are both Strings.
                if (data != null) {
                    if (data is Pair<*, *>) {
                        TagBookListActivity.Navigator.start(
                            fragment.requireContext(),
                            data.first as String,
                            data.second as String
                        )
                    }
                    AnalyticsTracker.mFbLogger.logEvent("home_guess_tag_click")
                    AnalyticsTracker.mAnalytics.logHomeGuessTagClick()
                }
            }
            9 -> {
                // The routing result is ignored here, so a failed link does not open the login
                // screen.
                if (data is String) {
                    DeepLinkRouter().openUrlWithSource(
                        fragment.requireContext(),
                        data,
                        "home"
                    )
                }
                // The tags event is logged even when the data is not a String.
                AnalyticsTracker.mFbLogger.logEvent("tags_click", bundleOf("position" to "home"))
                AnalyticsTracker.mAnalytics.logTagsClick("home")
            }
            10 -> {
                // Data is a Pair of a link and a channel name, and each half is checked on its
                // own, so a Pair with only a String name still logs the channel click.
                if (data is Pair<*, *>) {
                    if (data.first is String) {
                        DeepLinkRouter().openUrlWithSource(
                            fragment.requireContext(),
                            data.first as String,
                            "home"
                        )
                    }
                    if (data.second is String) {
                        AnalyticsTracker.mFbLogger.logEvent(
                            "home_channel_click",
                            bundleOf("name" to (data.second as String))
                        )
                        AnalyticsTracker.mAnalytics.logChannelClick(data.second as String)
                    }
                }
            }
        }
    }

    // Opens the login screen when a link could not be routed
    private fun startLogin() {
        val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
        // The extra tells the login screen that it was opened from home.
        intent.putExtra("source_page", "home")
        fragment.startActivity(intent)
    }
}
