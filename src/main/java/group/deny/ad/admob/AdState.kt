/*
 * Tracks how one ad load is going and whether its result is still usable. Age is measured from
 * construction with elapsedRealtime, which wall-clock changes do not affect. Subclasses add only a
 * slot for the loaded ad object.
 */
package group.deny.ad.admob

import android.os.SystemClock
import java.util.concurrent.TimeUnit

sealed class AdState(initialState: LoadingState, loadedAt: Long) {

  var state = initialState

  val loadedAt = loadedAt

  /**
   * Worked example: an ad constructed at 1,000 ms and read at 3,001,001 ms is 1 ms past the
   * 50-minute limit, so it is expired. A FAILED state is expired at any age.
   */
  fun isExpired(): Boolean {
      val diff = SystemClock.elapsedRealtime() - loadedAt
      return diff > TimeUnit.MINUTES.toMillis(50) || state === LoadingState.FAILED
    }

  /**
   * A state still LOADING and younger than 50 minutes is neither ready nor expired. At exactly 50
   * minutes, a LOADED state still counts as ready.
   */
  fun isReady(): Boolean {
      val diff = SystemClock.elapsedRealtime() - loadedAt
      return diff <= TimeUnit.MINUTES.toMillis(50) && state === LoadingState.LOADED
    }

  class AppOpenState(id: String) :
    AdState(initialState = LoadingState.LOADING, loadedAt = SystemClock.elapsedRealtime())

  class BannerState(id: String) :
    AdState(initialState = LoadingState.LOADING, loadedAt = SystemClock.elapsedRealtime()) {
    var ad: com.google.android.gms.ads.rewarded.RewardedAd? = null
  }

  class InterstitialState(id: String) :
    AdState(initialState = LoadingState.LOADING, loadedAt = SystemClock.elapsedRealtime()) {
    var ad: com.google.android.gms.ads.interstitial.InterstitialAd? = null
  }

  class RewardedState(id: String) :
    AdState(initialState = LoadingState.LOADING, loadedAt = SystemClock.elapsedRealtime()) {
    var nativeAd: com.google.android.gms.ads.nativead.NativeAd? = null
  }
}
