/*
 * Wraps a RecommendBannerView carousel of StoreRecommendBanner images and reports taps and
 * visibility through two callbacks. The caller assigns banners and the callbacks, then calls
 * setupBanners, which wraps each banner in BannerData and hooks up the click and indicator
 * listeners. onScrollStateChanged receives visibility states from the host list and, for
 * partial-impression changes, reports the banner at the carousel's current index with a visible
 * flag. When the indicator moves, the newly current banner is reported as visible.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.widgets.RecommendBannerView
import com.airbnb.epoxy.VisibilityState
import com.cozyread.app.R
import app.model.StoreRecommendBanner
import app.ui.binding.HomeRecommendBinding
import java.util.Objects

class HomeBannerItem(context: Context) : FrameLayout(context) {

    lateinit var banners: List<StoreRecommendBanner>
    var listener: ((Int, StoreRecommendBanner) -> Unit)? = null
    var visibleChangeListener: ((StoreRecommendBanner, Int, Boolean) -> Unit)? = null
    /**
     * Keeps the last state that onScrollStateChanged accepted; an unhandled state leaves it as it
     * was.
     */
    private var scrollState = VisibilityState.PARTIAL_IMPRESSION_INVISIBLE

    private val binding: HomeRecommendBinding by lazy {
        HomeRecommendBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Callers index banners with this value, so it must stay within the list that was passed to
     * setData.
     */
    private fun getCurrentBannerPosition(): Int {
        return binding.homeRecommendBanner.currentIndex
    }

    fun traceState() {
        // Only touches the root view and identity hash; nothing is reported.
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    fun onScrollStateChanged(state: Int) {
        // Only states 5 and 6 notify the visibility listener; unknown states are ignored.
        when (state) {
            VisibilityState.UNFOCUSED_VISIBLE -> {
                Objects.toString(binding.root)
            }
            VisibilityState.FULL_IMPRESSION_VISIBLE -> {
                Objects.toString(binding.root)
            }
            VisibilityState.PARTIAL_IMPRESSION_VISIBLE -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(banners[getCurrentBannerPosition()], getCurrentBannerPosition(), true)
            }
            VisibilityState.PARTIAL_IMPRESSION_INVISIBLE -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(banners[getCurrentBannerPosition()], getCurrentBannerPosition(), false)
            }
            else -> return
        }
        scrollState = state
    }

    fun setupBanners() {
        binding.homeRecommendBanner.adapter.placeholderDrawable = R.drawable.banner_placeholder
        binding.homeRecommendBanner.adapter.fallbackDrawable = R.drawable.banner_placeholder
        // The carousel data keeps the order of banners, so a clicked or current index maps
        // straight back into banners.
        binding.homeRecommendBanner.setData(banners.map { BannerData(it) })
        binding.homeRecommendBanner.setOnItemClickListener { _, it, _ ->
            listener?.invoke(it, banners[it])
        }
        binding.homeRecommendBanner.setOnIndicatorPositionChangedListener { _, _ ->
            visibleChangeListener?.invoke(banners[getCurrentBannerPosition()], getCurrentBannerPosition(), true)
        }
    }

    /**
     * Fits a StoreRecommendBanner to the carousel's item contract: the banner itself is the link,
     * and its image URL and title are shown.
     */
    inner class BannerData(val banner: StoreRecommendBanner) : RecommendBannerView.BannerItem<StoreRecommendBanner> {

        override fun getLink(): StoreRecommendBanner = banner
        override fun getImageUrl(): String = banner.img
        override fun getName(): String = banner.title
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
