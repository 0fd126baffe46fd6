/*
 * Shows the page ad for the "ad_page_key" intent extra through a lazily created ads delegate, and
 * finishes when the "plug_screen" page fails. onCreate sets pageKey before the delegate is first
 * read. The ad is requested on every onStart, so it is requested again each time the activity
 * becomes visible.
 */
package group.deny.ad.interstitial

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.model.AdConfig
import group.deny.ad.admob.AdDelegateFragment.Companion.showPageAd
import group.deny.ad.admob.AdDelegateFragmentLazy
import group.deny.ad.admob.AdStateListener
import group.deny.ad.admob.LoadingState

class InterstitialAdMobActivity : AppCompatActivity(), AdStateListener {
  var pageKey = ""
  /**
   * The lambda reads pageKey only when invoked, so it sees the key assigned in onCreate, not the
   * initial empty string.
   */
  private val adsDelegate = AdDelegateFragmentLazy(this) { arrayListOf(pageKey) }

  override fun onAdStarted(page: String) { /* no-op */ }
  override fun onAdCountChanged(page: String, count: Int) { /* no-op */ }
  override fun onLoadingStateChanged(loadingState: LoadingState) { /* no-op */ }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    pageKey = intent?.getStringExtra("ad_page_key") ?: ""
    adsDelegate.value.addCallback(this)
  }

  override fun onStart() {
    super.onStart()
    adsDelegate.value.showPageAd(pageKey)
  }

  /**
   * Only a "plug_screen" failure closes the activity; failures for any other page leave it open.
   */
  override fun onAdFailed(page: String) {
    if (page == "plug_screen") {
      finish()
    }
  }

  override fun onAdsStateChanged(loadingState: LoadingState) { /* no-op */ }
  override fun onAdConfigUpdated(configs: Map<String, AdConfig>) { /* no-op */ }
  override fun onPageStateChanged(page: String, loadingState: LoadingState) { /* no-op */ }
}
