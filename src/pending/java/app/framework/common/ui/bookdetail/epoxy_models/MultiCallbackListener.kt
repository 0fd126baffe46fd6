/*
 * Adapts one object to several callback interfaces at once: list item clicks, two banner click
 * listeners, flow layout child clicks, activity results, page bitmap readiness and two interfaces
 * from the e5 and d5 packages. This lets a caller hand the same instance to whichever API needs
 * it. Each callback casts target to the type it expects. onBannerClick and onItemClick also branch
 * on action, while the other callbacks ignore it. A target of the wrong type throws
 * ClassCastException when the callback fires.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import app.framework.common.ui.home.epoxy_models.HomeBannerItem
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.mine.MineFragment
import app.framework.common.widgets.RecommendBannerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.elritix.domain.model.ActOperation
import group.deny.ad.interstitial.AdBaseFragment
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.reader.BookPageView2
import group.deny.app.reader.ChapterPage
import app.link.DeepLinkRouter
import app.model.MotionMenu
import app.model.StoreRecommendBanner
import elritix.io.component.widget.BannerView
import elritix.io.component.widget.FlowLayout

/**
 * Holds a [target] object and implements multiple callbacks, dispatching by [action].
 */
class MultiCallbackListener(val target: Any, val action: Int) :
    BaseQuickAdapter.OnItemClickListener, RecommendBannerView.OnBannerClickListener,
    FlowLayout.OnChildClickListener, BannerView.OnBannerClickListener,
    e5.a_2.a_3<Any?>, d5.s_2.a_2<Any?, Any?>, ActivityResultCallback<Any?>, ChapterPage.BitmapCallback {

    /**
     * Returns whatever f on the d5.c_2 target returns.
     */
    override fun a(): Any? {
        return (target as d5.c_2).f()
    }

    /**
     * Reads rows from the cursor's current position to the end, taking column 0 as an int id and
     * column 1 as a string key, and passes each pair to h with the MESSAGE_TOO_OLD drop reason.
     */
    override fun apply(o: Any?): Any? {
        (target as d5.s_2).run {
            val cursor = o as Cursor
            // If the cursor has no rows left, the loop body never runs and h is not called.
            while (cursor.moveToNext()) {
                val id = cursor.getInt(0)
                val key = cursor.getString(1)
                h(id, LogEventDropped.Reason.MESSAGE_TOO_OLD, key)
            }
        }
        // Always returns null, so callers get no data back.
        return null
    }

    override fun onBannerClick(realPosition: Int, o: Any?) {
        when (action) {
            1 -> {
                val item = target as HomeBannerItem

                // Payloads that are not StoreRecommendBanner are ignored.
                if (o is StoreRecommendBanner) {
                    val position = if (item.getBanners().isEmpty()) {
                        0
                    } else {
                        // Wraps the position into range. With 3 banners, realPosition 7 gives 7 %
                        // 3 = 1. An empty list returns 0 instead, which avoids a modulo by zero.
                        realPosition % item.getBanners().size
                    }
                    item.listener?.invoke(position, o)
                }
            }
            else -> {
                // Any action other than 1 treats target as LibraryFragment and o as ActOperation.
                with(target as LibraryFragment) {
                    val context = requireContext()
                    val actOperation = o as ActOperation
                    // Opens the operation's URL with source "library". The boolean result decides
                    // between analytics reporting and the login fallback.
                    val result = DeepLinkRouter().openUrlWithSource(
                        context,
                        actOperation.url,
                        "library",
                    )
                    if (result) {
                        val eventId = actOperation.id.toString()
                        // On success the click is logged twice: once through mFbLogger as
                        // event_banner_click with a fixed position value, and once as a Sensors
                        // banner click.
                        AnalyticsTracker.mFbLogger.a(
                            bundleOf(
                                "position" to "18",
                                "event_id" to eventId
                            ),
                            "event_banner_click"
                        )
                        SensorsAnalytics.trackBannerClick(
                            actOperation.id.toString(),
                            actOperation.popPosition.toString(),
                            actOperation.eventId,
                            actOperation.groupId.toString()
                        )
                    }

                    // When openUrlWithSource returns false, the user is sent to the login screen,
                    // tagged with source_page "library".
                    if (!result) {
                        val intent = Intent(requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", "library")
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onActivityResult(o: Any?) {
        (target as AdBaseFragment).apply {
            val result = o as ActivityResult
            val data = result.data
        }
    }

    /**
     * Rebuilds the cover item from the page view's current background, layout and cover bitmap
     * together with the newly delivered bitmap.
     */
    override fun onBitmapReady(bitmap: Bitmap) {
        // This bare cast smart-casts target, so the following lines can use BookPageView2 members
        // directly.
        target as BookPageView2
        target.coverItem.update(
            target.pageBackground, bitmap, target.coverBitmap, target.layout
        )
    }

    override fun onChildClick(layout: FlowLayout?, view: View?, position: Int) {
        // Forwards only the tapped child view to FilterLayout's static handler; layout and
        // position are not used.
        FilterLayout.onStatusClick(target as FilterLayout, view)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (action) {
            0 -> {
                // Action 0 selects the pager page at the clicked position.
                DetailTopViewPagerItem.selectPage(target as DetailTopViewPagerItem, position)
            }
            else -> {
                (target as MineFragment).run {
                    // The tapped entry is read from the adapter's data. Only MotionMenu entries
                    // open their deep link with source "mine", and other entries do nothing.
                    val item = adapter.data[position]
                    if (item is MotionMenu) {
                        DeepLinkRouter().openUrlWithSource(
                            requireContext(),
                            item.deepLink,
                            "mine",
                        )
                    }
                }
            }
        }
    }
}
