package group.deny.ad.admob

import group.deny.ad.admob.AdState.InterstitialState

internal class AdmobInterstitialListener(
  id: String,
  adUnitId: String,
  private val state: InterstitialState
) : s5.b_2() {

  override fun onAdFailedToLoad(error: j5.i_2) {
    super.onAdFailedToLoad(error)
    state.state = LoadingState.FAILED
  }

  /**
   * The ad is stored before the state flips to LOADED, so a reader that sees LOADED also finds the
   * ad.
   */
  override fun onAdLoaded(ad: s5.a_2) {
    super.onAdLoaded(ad)
    state.ad = ad
    state.state = LoadingState.LOADED
  }
}
