/*
 * Acts as a UI-less go-between from the shared ad manager and its view model to the listeners
 * registered through addCallback. newInstance stores the page list in the arguments, and the view
 * model and pageAdStates are built from that list. onAttach starts observing the manager's
 * LiveData and the view model's Rx subjects, and passes every event to all callbacks. showPageAd
 * takes one ad for a page and shows it. onDetach empties callbacks and disposables, so listeners
 * must register again after a later attach.
 */
package group.deny.ad.admob

import android.content.Context
import android.text.format.DateUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.framework.common.injection.RepositoryProvider
import group.deny.ad.manager.AdmobManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import io.reactivex.rxkotlin.addTo

class AdDelegateFragment : Fragment() {

    companion object {

        @JvmStatic
        fun AdDelegateFragment.showPageAd(page: String): Boolean {
            // When consumeAd returns null, the method returns false and nothing is shown.
            val adData = adManager.consumeAd(page, true)
            if (adData == null) {
                return false
            }
            // Only these two state types lead to a show call; any other non-null state still
            // returns true.
            if (adData is AdState.BannerState) {
                adData.ad //奖励性广告
                    ?.apply {
                        // Server-side verification carries the user id and the page, so
                        // a reward can be matched to its page.
                        setServerSideVerificationOptions(ServerSideVerificationOptions.Builder().apply {
                            setUserId(RepositoryProvider.getUserId().toString())
                            setCustomData(page)
                        }.build())
                        setFullScreenContentCallback(AdRetryCallback(this@showPageAd, page))
                        // requireActivity throws if the fragment is not attached, so call this
                        // only while attached.
                        show(
                            requireActivity(),
                            AdRewardListener(this@showPageAd, page, null)
                        )
                    }
            } else if (adData is AdState.InterstitialState) {
                adData.ad
                    ?.apply {
                        setFullScreenContentCallback(AdLoadCallback(this@showPageAd, page))
                        show(this@showPageAd.requireActivity())
                    }
                // This runs outside the apply block, so the show count drops even when adData.ad
                // is null.
                decrementAdShowCount(page)
            }
            // True means an ad state was consumed, not that an ad appeared on screen.
            return true
        }

        @JvmStatic
        fun AdDelegateFragment.notifyCallbacksPage(page: String) {
            callbacks.forEach { it.onAdFailed(page) }
        }

        fun newInstance(pages: ArrayList<String>): AdDelegateFragment = AdDelegateFragment().apply {
            pages.toString()
            // The pages property reads this list back lazily, so the arguments must be set before
            // pages or viewModel is first used.
            arguments = bundleOf("pages" to pages, "vip_state" to false)
        }
    }

    /**
     * The factory gets pages on first access, so the view model is built for the page list from
     * the arguments.
     */
    val viewModel: AdsDelegateViewModel by viewModels { AdsDelegateViewModel.Factory(pages) }
    private val adRepository by lazy {
        AdmobManager.adsRepository
    }

    private val pages: ArrayList<String> by lazy {
        arguments?.getStringArrayList("pages") ?: arrayListOf()
    }
    /**
     * Each page gets the NONE state in onAttach.
     */
    private val pageAdStates: MutableMap<String, LoadingState> by lazy { mutableMapOf() }
    /**
     * addCallback skips duplicates, and onDetach empties this list.
     */
    internal val callbacks = arrayListOf<AdStateListener>()
    // RxJava
    private val disposables by lazy {
        CompositeDisposable()
    }
    val adManager: AdManager by lazy {
        AdmobManager.adManager
    }

    fun addCallback(adInteractionCallback: AdStateListener) {
        if (!callbacks.contains(adInteractionCallback)) {
            callbacks.add(adInteractionCallback)
        }
    }

    fun hasAdToShowAtChapterEnd(): Boolean {
        return adManager.let {
            // A missing or empty unit id for chapter_end gives false right away. A missing
            // chapter_end config means no ad is counted.
            val adUnitId = it.placementByPage["chapter_end"]
            if (adUnitId.isNullOrEmpty()) {
                return@let false
            }
            // Counts ready ads whose config allows showing again: interval elapsed and show count not used up
            val num = it.adsByPlacement[adUnitId]?.count { ad ->
                ad.isReady() && it.adConfigs["chapter_end"].let { config ->
                    config != null &&
                        System.currentTimeMillis() - config.lastShowTime >= config.interval * 1000L &&
                        config.showNum != 0
                }
            } ?: 0
            // Example: with interval 30, an ad is counted only once 30000 ms have passed since
            // lastShowTime.
            return@let num > 0
        }
    }

    /**
     * 检查签到广告是否准备好
     */
    fun isCheckInAdReady(): Boolean {
        // A missing check_in config reports not ready. Otherwise AdManager.shouldRefresh decides.
        val adConfig = adManager.adConfigs["check_in"]
        return if (adConfig != null) {
            AdManager.shouldRefresh(adConfig)
        } else {
            false
        }
    }

    fun decrementAdShowCount(page: String) {
        viewModel.decrementAdConfigShowNum(page)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each page is reset to NONE before the observers below start firing.
        pages.forEach { page ->
            pageAdStates[page] = LoadingState.NONE
        }
        adManager.configLoaded.observe(this) {
            val configMap = adManager.adConfigs
            // If the stored config update time is not today, a refresh is requested before
            // listeners get the config map.
            if (!DateUtils.isToday(adRepository.getConfigUpdateTime())) {
                AdmobManager.notifyAdsRefresh()
            }
            callbacks.forEach { it.onAdConfigUpdated(configMap) }
        }
        adManager.pageStateLiveData.observe(this) { data ->
            val page = data.first
            val newState = data.second
            callbacks.forEach { it.onPageStateChanged(page, newState) }
        }

        adManager.bannerStateLiveData.observe(this) { data ->
            callbacks.forEach { it.onLoadingStateChanged(data) }
        }

        adManager.nativeStateLiveData.observe(this) { data ->
            callbacks.forEach { it.onAdsStateChanged(data) }
        }
        // hide() hides the subject's identity from subscribers. Reward events reach the listeners
        // on the main thread.
        viewModel.rewardSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                var amount = it.amount
                // Fallback example: amount 0 with altAmount 5 reports 5, while amount 3 reports 3.
                if (amount == 0) {
                    amount = it.altAmount
                }
                callbacks.forEach { tc ->
                    tc.onAdCountChanged(it.page, amount)
                }
                val shouldRefresh = it.shouldRefresh
                if (shouldRefresh) {
                    AdmobManager.notifyAdsRefresh()
                }
            }.subscribe().addTo(disposables)
        viewModel.adConfigSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Each config emitted by the view model asks the manager to make sure its ad is
                // loaded.
                adManager.ensureAdLoaded(it)
            }.subscribe().addTo(disposables)
    }

    override fun onDetach() {
        super.onDetach()
        callbacks.clear()
        // clear() disposes the onAttach subscriptions but keeps the container usable, so a later
        // attach can subscribe again.
        disposables.clear()
    }
}
