/*
 * Reports the result of an AdView load. The listener writes it to the given AppOpenState and
 * publishes it on the manager's bannerStateLiveData.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import group.deny.ad.admob.AdState.AppOpenState

internal class AdmobBannerListener(
  id: String,
  adUnitId: String,
  private val state: AppOpenState,
  private val manager: AdManager,
  private val adView: AdView
) : AdListener() {

  override fun onAdFailedToLoad(error: LoadAdError) {
    super.onAdFailedToLoad(error)
    error.toString()
    state.state = LoadingState.FAILED
    // Comparing first means observers get no repeat FAILED emission when several loads fail.
    // setValue must be called on the main thread.
    if (manager.bannerStateLiveData.value !== LoadingState.FAILED)
      manager.bannerStateLiveData.setValue(LoadingState.FAILED)
  }

  override fun onAdLoaded() {
    super.onAdLoaded()
    state.state = LoadingState.LOADED
    // Builds an AdmobAdCustomView on the manager's context and assigns the listener's adView to
    // it.
    AdmobAdCustomView(context = manager.context).apply { this.adView = this@AdmobBannerListener.adView }
    if (manager.bannerStateLiveData.value !== LoadingState.LOADED)
      manager.bannerStateLiveData.setValue(LoadingState.LOADED)
  }
}
