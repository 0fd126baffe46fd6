/*
 * Records the result of an interstitial load in an InterstitialState, storing the ad on success
 * and marking failure otherwise.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import group.deny.ad.admob.AdState.InterstitialState

internal class AdmobInterstitialListener(
  id: String,
  adUnitId: String,
  private val state: InterstitialState
) : InterstitialAdLoadCallback() {

  override fun onAdFailedToLoad(error: LoadAdError) {
    super.onAdFailedToLoad(error)
    state.state = LoadingState.FAILED
  }

  override fun onAdLoaded(ad: InterstitialAd) {
    super.onAdLoaded(ad)
    // The ad is stored before the state becomes LOADED. Anything that sees LOADED, for example
    // through isReady, therefore finds ad non-null.
    state.ad = ad
    state.state = LoadingState.LOADED
  }
}
