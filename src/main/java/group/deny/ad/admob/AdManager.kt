/*
 * Keeps AdMob ads preloaded for each app page and hands them out on request. start subscribes once
 * to the ad config flow on the main thread, rebuilds the page-to-placement maps and asks
 * ensureAdLoaded to fill each page. loadAd picks banner, native, rewarded or interstitial loading
 * by page id and stores an AdState in adsByPlacement before the request, which its listener later
 * fills in. consumeAd returns a ready ad and starts a new load once a placement's list is empty.
 * start must run before any load, because context is lateinit and loadAd reads it.
 */
package group.deny.ad.admob

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdSize
import app.framework.common.MatrixApplication
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import group.deny.ad.manager.AdmobManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import kotlin.LazyThreadSafetyMode
import kotlin.Pair
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.AdConfig

/**
 * The constructor is private, so the only instance is the one the companion creates.
 */
class AdManager private constructor() {

    private val disposables = CompositeDisposable()
    /**
     * Kept so that a resubscription can first take the old subscription out of disposables;
     * CompositeDisposable.delete removes it without disposing it.
     */
    private var configSubscription: LambdaSubscriber<*>? = null
    internal lateinit var context: Context

    /**
     * Maps a page id to its ad unit id, which is the config's id.
     */
    internal val placementByPage = mutableMapOf<String, String>()
    /**
     * Entries are added when a request starts, so an ad that is still loading fills the list and
     * stops a duplicate request for the same placement.
     */
    internal val adsByPlacement = mutableMapOf<String, MutableList<AdState>>()

    private var adConfigList: List<AdConfig> = emptyList()

    private val adConfigsLazy by lazy { mutableMapOf<String, AdConfig>() }
    val adConfigs: MutableMap<String, AdConfig>
        get() = adConfigsLazy

    internal val configLoaded = MutableLiveData<Boolean>()
    /**
     * Carries the page id with its state, while the banner and native LiveData below are shared by
     * every page of that format.
     */
    internal val pageStateLiveData = MutableLiveData<Pair<String, LoadingState>>()
    internal val bannerStateLiveData = MutableLiveData<LoadingState>()
    internal val nativeStateLiveData = MutableLiveData<LoadingState>()

    /**
     * Only the first call subscribes, because later calls find context already set.
     */
    fun start(context: MatrixApplication) {
        if (!this::context.isInitialized) {
            this.context = context
            configSubscription?.let(disposables::delete)
            val subscription = AdmobManager.adsRepository
                .getAllConfigFlow()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { configs ->
                    adConfigList = configs
                    // Both maps are cleared on each emission so that pages dropped from the config
                    // disappear; adsByPlacement is left alone, so ads that are already loaded
                    // survive.
                    placementByPage.clear()
                    adConfigs.clear()
                    // Set to true even when the emitted list is empty.
                    configLoaded.setValue(true)

                    if (configs.isNotEmpty()) {
                        // If two configs share a page, the later one wins in both maps.
                        placementByPage.putAll(configs.map { it.page to it.id })
                        adConfigs.putAll(configs.map { it.page to it })
                        configs.forEach { ensureAdLoaded(it) }
                    }
                    configs.toString()
                }
                .subscribe()
            configSubscription = subscription as LambdaSubscriber<*>
            disposables.add(subscription)
        }
    }

    /**
     * Loads only when the config's interval and showNum allow it and no ad for the page's
     * placement is ready; an unknown placement gives an empty list, which counts as not ready.
     */
    fun ensureAdLoaded(config: AdConfig) {
        if (shouldRefresh(config)) {
            val pageId = config.page
            val placement = placementByPage[pageId]
            val adList = adsByPlacement[placement] ?: emptyList()
            if (adList.none { it.isReady() }) {
                loadAd(pageId, config.id)
            }
        }
    }

    fun loadAd(pageId: String, placement: String) {
        // The page id chooses the ad format. For example, "detail" takes the native branch and
        // "plug_screen" takes the interstitial branch.
        when (pageId) {
            "bookshelf_banner", "mine_banner", "home_banner", "reader_bottom" -> {
                val adList = adsByPlacement.getOrPut(placement) { mutableListOf() }
                // Expired entries are dropped first, so a new request starts only when nothing
                // live remains for this placement.
                adList.removeAll { it.isExpired() }
                if (adList.size < 1) {
                    // The state object is shared with the listener, which records the load result
                    // on it.
                    val state = AdState.AppOpenState(placement)
                    adList.add(state)
                    bannerStateLiveData.setValue(
                        LoadingState.LOADING
                    )
                    val adView = AdView(context)
                    // Screen width in dp for the adaptive banner size
                    val width = ((context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt())
                    // With 1080 px at density 2.75, the width is 392 dp, because 392.7 is
                    // truncated by toInt.
                    val adSize =
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width)
                    adView.setAdSize(adSize)
                    adView.setAdUnitId(placement)
                    // The listener receives the view and the state, so the loaded banner stays
                    // attached to this placement's entry.
                    adView.setAdListener(AdmobBannerListener(pageId, placement, state, this, adView))
                    adView.loadAd(
                        AdRequest.Builder().build()
                    )
                }
            }
            "book_store", "detail", "reader_bottom_native", "reader_fullscreen_native" -> {
                val adList = adsByPlacement.getOrPut(placement) { mutableListOf() }
                adList.removeAll { it.isExpired() }
                if (adList.size < 1) {
                    val state = AdState.RewardedState(placement)
                    adList.add(state)
                    nativeStateLiveData.setValue(
                        LoadingState.LOADING
                    )
                    // Video in native ads starts muted.
                    val builder = VideoOptions.Builder().setStartMuted(true).build()
                    val videoOptions: VideoOptions = builder
                    val adOptionsBuilder = NativeAdOptions.Builder()
                    adOptionsBuilder.setVideoOptions(videoOptions)
                    adOptionsBuilder.setRequestMultipleImages(false)
                    adOptionsBuilder.setReturnUrlsForImageAssets(false)
                    adOptionsBuilder.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                    val options: NativeAdOptions = adOptionsBuilder.build()
                    // Native ads are only requested once a context has been set
                    if (this::context.isInitialized) {
                        val adLoaderBuilder = AdLoader.Builder(context, placement)
                        // The native ad itself goes to NativeAdLoadCallback, and the ad events go
                        // to AdmobTestDeviceListener, both bound to the same state and page.
                        adLoaderBuilder.forNativeAd(NativeAdLoadCallback(this, state, pageId, placement))
                        adLoaderBuilder.withAdListener(AdmobTestDeviceListener(this, state, pageId, placement))
                        adLoaderBuilder.withNativeAdOptions(options)

                        val adLoader = adLoaderBuilder.build()
                        adLoader.loadAd(
                            AdRequest.Builder().build()
                        )
                    }
                }
            }
            "banner_ad_close", "reader_sub", "reward_item_list", "chapter_end", "h5_rewarded10", "check_in", "shelf_top",
            "h5_rewarded1", "h5_rewarded2", "h5_rewarded3", "h5_rewarded4", "h5_rewarded5",
            "h5_rewarded6", "h5_rewarded7", "h5_rewarded8", "h5_rewarded9" -> {
                loadRewardedAd(pageId, placement)
            }
            "h5_interstitial10", "plug_screen",
            "h5_interstitial1", "h5_interstitial2", "h5_interstitial3", "h5_interstitial4", "h5_interstitial5"
                , "h5_interstitial6", "h5_interstitial7", "h5_interstitial8", "h5_interstitial9" -> {
                val adList = adsByPlacement.getOrPut(placement) { mutableListOf() }
                adList.removeAll { it.isExpired() }
                // Here the check <= 0 has the same effect as size < 1 in the other branches.
                if (adList.size <= 0) {
                    val state = AdState.InterstitialState(placement)
                    adList.add(state)
                    // This branch posts no LiveData; only AdmobInterstitialListener receives the
                    // state.
                    InterstitialAd.load(
                        context,
                        placement,
                        AdRequest.Builder().build(),
                        AdmobInterstitialListener(pageId, placement, state)
                    )
                }
            }
            else -> {
                // Other pages load a rewarded ad when their config has type 2
                val adConfig = adConfigList.firstOrNull { it.page == pageId && it.advertisType == 2 }
                // The config's own unit id is used here, not the placement that was passed in.
                adConfig?.let { loadRewardedAd(pageId, it.id) }
            }
        }
    }

    /**
     * Follows the same pattern: drop expired entries, and request only if none remain. It also
     * reports LOADING for the page through pageStateLiveData.
     */
    fun loadRewardedAd(pageId: String, placement: String) {
        val adList = adsByPlacement.getOrPut(placement) { mutableListOf() }
        adList.removeAll { it.isExpired() }
        if (adList.size <= 0) {
            val state = AdState.BannerState(placement)
            adList.add(state)
            pageStateLiveData.setValue(pageId to LoadingState.LOADING)
            RewardedAd.load(
                context,
                placement,
                AdRequest.Builder().build(),
                RewardedLoadCallback(pageId, placement, state, this)
            )
        }
    }

    /**
     * Writes the result into the shared AdState and then posts the page's new state, so observers
     * and consumeAd see the same outcome.
     */
    private class RewardedLoadCallback(
        private val pageId: String,
        placement: String,
        private val state: AdState.BannerState,
        private val manager: AdManager
    ) :
        RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            state.state = LoadingState.FAILED
            manager.pageStateLiveData.setValue(pageId to LoadingState.FAILED)
        }

        override fun onAdLoaded(ad: RewardedAd) {
            super.onAdLoaded(ad)
            // The ad is stored before the state turns LOADED, so an observer reacting to LOADED
            // finds the ad already set.
            state.ad = ad
            state.state = LoadingState.LOADED
            manager.pageStateLiveData.setValue(pageId to LoadingState.LOADED)
        }
    }

    /**
     * For a page with no placement, it posts FAILED on all three LiveData and returns null.
     * Otherwise it returns the last ready ad, removing it only when consume is true, and reloads
     * when the list ends up empty.
     */
    fun consumeAd(page: String, consume: Boolean): AdState? {
        val placement = placementByPage[page]
        if (placement.isNullOrEmpty()) {
            pageStateLiveData.setValue(page to LoadingState.FAILED)
            bannerStateLiveData.setValue(LoadingState.FAILED)
            nativeStateLiveData.setValue(LoadingState.FAILED)
            return null
        } else {
            // For a placement with no stored list, a temporary empty list is used; it is empty, so
            // loadAd below runs.
            val adList = adsByPlacement[placement] ?: mutableListOf()
            adList.removeAll { it.isExpired() }

            val ad = adList.lastOrNull { it.isReady() }
            if (consume && ad != null) {
                adList.remove(ad)
            }
            // With consume=true and one ready entry, that entry is removed, the list empties, and
            // a fresh load starts. With consume=false, the list keeps the ad and no reload
            // happens.
            if (adList.isEmpty()) {
                loadAd(page, placement)
            }
            return ad
        }
    }

    internal companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses share one instance.
         */
        val instance: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }

        /**
         * Used only by ensureAdLoaded; loadAd and consumeAd request ads without this check.
         */
        fun shouldRefresh(config: AdConfig): Boolean {
            val limit = config.showNum
            val refreshTime = config.interval
            // Refresh is due when interval is zero or negative, or when that many seconds
            // have passed since lastShowTime, e.g. 30 gives a 30000 ms gap. A showNum of
            // exactly 0 always blocks the load, while any other value allows it.
            return (refreshTime <= 0 || System.currentTimeMillis() - config.lastShowTime >= refreshTime * 1000L) && ((limit < 0) || (limit > 0))
        }
    }

}
