/*
 * Callbacks through which ad code reports per-page starts, show-count changes, failures, loading
 * states and config updates.
 */
package group.deny.ad.admob

import app.model.AdConfig

interface AdStateListener {
    fun onAdStarted(adPage: String)
    fun onAdCountChanged(adPage: String, maxShowAdCount: Int)
    fun onLoadingStateChanged(loadingState: LoadingState)
    fun onAdFailed(adPage: String)
    fun onAdsStateChanged(ads: LoadingState)
    fun onAdConfigUpdated(adConfig: Map<String, AdConfig>)
    fun onPageStateChanged(adPage: String, loadingState: LoadingState)
}
