/*
 * Implements the platform analytics interface by forwarding each call to Firebase Analytics as a
 * named event, sometimes with a small parameter bundle. A method uses a standard Firebase event
 * constant where one fits and a plain string name otherwise, passing null params when there is
 * nothing to attach. Several methods share one event name and differ only by a fixed position
 * value, or not at all, so reports can only split them by that parameter. The only computation is
 * in logPurchase, which rescales a raw amount and rounds it before sending.
 */
package push

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import group.deny.platform_api.PlatformAnalytics
import java.math.BigDecimal

internal class AnalyticsEventLogger(context: Context) : PlatformAnalytics {

    /**
     * Taken from the application context, so the logger does not keep the passed context itself,
     * which may be an Activity.
     */
    private val analytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context.applicationContext)

    override fun login() {
        analytics.logEvent(FirebaseAnalytics.Event.LOGIN, null)
    }

    /**
     * Delegates to logAddToWishlist, so it emits exactly the same ADD_TO_WISHLIST event, with no
     * params, as logAddToWishlist and logAddToWishlistTap.
     */
    override fun logWishlistAddClick() {
        logAddToWishlist()
    }


    override fun logSearch() {
        analytics.logEvent(FirebaseAnalytics.Event.SEARCH, null)
    }

    /**
     * Same SEARCH event as logSearch, told apart only by position set to featured.
     */
    override fun logFeaturedSearch() {
        val bundle = bundleOf("position" to "featured")
        analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
    }

    override fun logShare(position: String) {
        // An empty position sends the event with no params instead of an empty value. For example,
        // logShare("") logs SHARE with null, while logShare("reader") attaches position=reader.
        val bundle = if (position.isNotEmpty()) bundleOf("position" to position) else null
        analytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle)
    }

    override fun logAddToCart(type: String?) {
        // type may be null; bundleOf stores a null value under the key rather than skipping it.
        val bundle = bundleOf("type" to type)
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
    }

    override fun logPurchase(value: Long, currency: String) {
        // Treats value as millionths of the currency unit, so 12_990_000 becomes 12.99. The Double
        // division can leave binary fraction noise, which the rounding below trims.
        val doubleValue = value.toDouble() / 1000_000
        val bigDecimal = BigDecimal(doubleValue)
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, keeping five decimals. For example,
        // 1.2345678 becomes 1.23457 before it is converted back to Double.
        val scale = bigDecimal.setScale(5, 4)
        val d = scale.toDouble()
        // VALUE and CURRENCY are Firebase's standard purchase parameters. The currency code is
        // passed through unchanged.
        analytics.logEvent(
            FirebaseAnalytics.Event.PURCHASE, bundleOf(
                FirebaseAnalytics.Param.VALUE to d,
                FirebaseAnalytics.Param.CURRENCY to currency
            )
        )
    }

    override fun logLevelUp() {
        analytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, null)
    }


    /**
     * Position is always fixed to detail, as it is for comment_like below.
     */
    override fun logCommentNew() {
        val bundle = bundleOf("position" to "detail")
        analytics.logEvent("comment_new", bundle)
    }

    override fun logCommentLike() {
        val bundle = bundleOf("position" to "detail")
        analytics.logEvent("comment_like", bundle)
    }

    /**
     * Uses the same event name and name parameter as logChannelClick, so events from the two
     * methods look identical once logged.
     */
    override fun logHomeChannelClick(name: String) {
        val bundle = bundleOf("name" to name)
        analytics.logEvent("home_channel_click", bundle)
    }

    override fun logProfileUpdateAvatar() {
        analytics.logEvent("profile_update_avatar", null)
    }

    override fun logAddToWishlistTap() {
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, null)
    }

    override fun logAddToWishlist() {
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, null)
    }

    /**
     * The flag is stored as a boolean parameter named auto.
     */
    override fun logUnlockBook(auto: Boolean) {
        val bundle = bundleOf("auto" to auto)
        analytics.logEvent("unlock_book", bundle)
    }

    override fun logUnlockBulkClick() {
        analytics.logEvent("unlock_bulk_click", null)
    }

    /**
     * The count is logged as an integer parameter, so reports can sum or bucket bulk unlock sizes.
     */
    override fun logUnlockBulk(count: Int) {
        val bundle = bundleOf("count" to count)
        analytics.logEvent("unlock_bulk", bundle)
    }

    override fun logDetailWriterClick() {
        analytics.logEvent("detail_writer_click", null)
    }

    override fun logMineProfileClick() {
        analytics.logEvent("mine_profile_click", null)
    }

    override fun logSettingsClick() {
        analytics.logEvent("settings_click", null)
    }

    override fun logHelpCenterClick() {
        analytics.logEvent("help_center_click", null)
    }

    override fun logMineLoginSkip() {
        analytics.logEvent("mine_login_skip", null)
    }

    override fun logMineNotificationClick() {
        analytics.logEvent("mine_notification_click", null)
    }

    override fun logMineRatingClick() {
        analytics.logEvent("mine_rating_click", null)
    }

    /**
     * The caller-supplied position is passed through as is, with no empty check, unlike logShare.
     */
    override fun logDetailReportClick(position: String) {
        val bundle = bundleOf("position" to position)
        analytics.logEvent("detail_report_click", bundle)
    }

    override fun logLibEditClick() {
        analytics.logEvent("lib_edit_click", null)
    }

    override fun logViewPay(position: String) {
        val bundle = bundleOf("position" to position)
        analytics.logEvent("view_pay", bundle)
    }

    override fun logHomeGuessClick() {
        analytics.logEvent("home_guess_click", null)
    }

    override fun logEarnRewardClick() {
        val bundle = bundleOf("position" to " menu")
        analytics.logEvent("earn_reward_click", bundle)
    }

    override fun logBannerClick(position: String) {
        val bundle = bundleOf("position" to position)
        analytics.logEvent("banner_click", bundle)
    }

    override fun logHomeRankingMore() {
        analytics.logEvent("home_ranking_more", null)
    }

    override fun logHomeRecommendMore() {
        analytics.logEvent("home_recommend_more", null)
    }

    override fun logRankingClick(position: String) {
        val bundle = bundleOf("position" to position)
        analytics.logEvent("ranking_click", bundle)
    }

    override fun logChannelRankingMore() {
        analytics.logEvent("channel_ranking_more", null)
    }

    override fun logChannelRecommendMore() {
        analytics.logEvent("channel_recommend_more", null)
    }

    override fun logChannelListClick() {
        analytics.logEvent("channel_list_click", null)
    }

    override fun logChannelClick(name: String) {
        analytics.logEvent("home_channel_click", bundleOf("name" to name))
    }

    override fun logChannelListTagClick() {
        analytics.logEvent("channel_list_tag_click", null)
    }

    override fun logHomeGuessTagClick() {
        analytics.logEvent("home_guess_tag_click", null)
    }

    override fun logGenresClick() {
        analytics.logEvent("genres_click", null)
    }

    override fun logGenresBookClick() {
        analytics.logEvent("genres_book_click", null)
    }

    override fun logTagsClick(position: String) {
        val bundle = bundleOf("position" to position)
        analytics.logEvent("tags_click", bundle)
    }

    /**
     * Shares the tags_click event with logTagsClick and fixes position to detail.
     */
    override fun logTagsDetailClick() {
        val bundle = bundleOf("position" to "detail")
        analytics.logEvent("tags_click", bundle)
    }

    override fun logTagBookClick() {
        analytics.logEvent("tag_book_click", null)
    }

    override fun logFeaturedNotificationClick() {
        val bundle = bundleOf("position" to "featured")
        analytics.logEvent("featured_notification_click", bundle)
    }

    override fun logLibBookLongClick() {
        // dir is always sent as false from this method.
        val bundle = bundleOf("dir" to false)
        analytics.logEvent("lib_book_long_click", bundle)
    }

    override fun logLibDiaMenuDetail() {
        analytics.logEvent("lib_dia_menu_detail", null)
    }

    override fun logLibDiaMenuCatalog() {
        analytics.logEvent("lib_dia_menu_catalog", null)
    }

    override fun logLibDiaMenuDelete() {
        analytics.logEvent("lib_dia_menu_delete", null)
    }

    override fun logLibDiaMenuRead() {
        analytics.logEvent("lib_dia_menu_read", null)
    }

    override fun logLibDeleteBook() {
        analytics.logEvent("lib_delete_book", null)
    }

    override fun logLibDragSort() {
        analytics.logEvent("lib_drag_sort", null)
    }

    override fun logLibHistoryClick() {
        analytics.logEvent("lib_history_click", null)
    }

    override fun logDetailAuthorClick() {
        analytics.logEvent("detail_author_click", null)
    }

    override fun logDetailCatalogClick() {
        analytics.logEvent("detail_catalog_click", null)
    }

    override fun logDetailCommentMore() {
        analytics.logEvent("detail_comment_more", null)
    }

    override fun logDetailTopfunsClick() {
        analytics.logEvent("detail_topfuns_click", null)
    }

    override fun logSendGiftClick() {
        // Position is fixed to top_funs, the only context this call reports.
        val bundle = bundleOf("position" to "top_funs")
        analytics.logEvent("send_gift_click", bundle)
    }

    override fun logDetailRead() {
        analytics.logEvent("detail_read", null)
    }

    override fun logDetailWriterBookClick() {
        analytics.logEvent("detail_writer_book_click", null)
    }

    override fun logRecommendBookClick(position: String) {
        val bundle = bundleOf("position" to position)
        analytics.logEvent("recommend_book_click", bundle)
    }

    /**
     * Shares recommend_book_click with logRecommendBookClick and fixes position to detail.
     */
    override fun logRecommendBookDetailClick() {
        val bundle = bundleOf("position" to "detail")
        analytics.logEvent("recommend_book_click", bundle)
    }


}
