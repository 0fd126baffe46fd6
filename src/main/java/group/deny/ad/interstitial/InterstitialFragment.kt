/*
 * Shows one native ad in a full-screen layout. onAttach reads page from the arguments, and page
 * feeds the pages list of the base class delegate. Once the view exists, the fragment takes an ad
 * state for that page from the delegate's ad manager. If that state is a RewardedState, it binds
 * the state's NativeAd into the layout's native ad view. The ad is destroyed together with the
 * view, and the close button triggers the activity's back press.
 */
package group.deny.ad.interstitial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.ads.nativead.NativeAd
import app.model.AdConfig
import app.ui.binding.InterstitialBinding
import group.deny.ad.admob.AdState
import group.deny.ad.admob.LoadingState
import com.cozyread.app.R

class InterstitialFragment : AdBaseFragment<InterstitialBinding>() {
  var page = ""
  var nativeAd: NativeAd? = null

  override val pages: ArrayList<String> get() = arrayListOf(page)

  override fun onAdCountChanged(page: String, count: Int) { /* no-op */ }

  override fun getViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): InterstitialBinding {
    // Inflated with a null parent and without attaching, so the root gets no layout params from
    // the container; the fragment adds the returned root itself.
    return InterstitialBinding.bind(inflater.inflate(R.layout.fragment_interstitial, null, false))
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Set before onCreate, so the delegate's pages lambda yields [page] with the real key; a
    // missing argument gives an empty string.
    page = arguments?.getString("ad_page_key", "") ?: ""
  }

  override fun onDestroyView() {
    // Released with the view; a recreated view calls consumeAd again in onViewCreated instead of
    // reusing this ad.
    nativeAd?.destroy()
    nativeAd = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Non-null here because onCreateView has just assigned it.
    val viewBinding = viewBinding!!
    adsDelegate.value
      .adManager
      .consumeAd(page, true)
      .also {
        // A null result or any other state leaves the views as inflated; only the close button
        // gets wired.
        if (it != null && it is AdState.RewardedState) {
          nativeAd = it.nativeAd
          viewBinding.nativeAdView.apply {
            callToActionView = viewBinding.interstitialView.callToAction
            bodyView = viewBinding.interstitialView.body
            iconView = viewBinding.interstitialView.icon
            mediaView = viewBinding.mediaView
            nativeAd?.let { nativeAd ->
              when {
                // The icon view is shown only when the ad has an icon; otherwise it is collapsed
                // with GONE.
                nativeAd.icon != null -> {
                  iconView?.run {
                    visibility = View.VISIBLE
                    (this as AppCompatImageView).setImageDrawable(nativeAd.icon?.drawable)
                  }
                }
                else -> iconView?.visibility = View.GONE
              }
              nativeAd.mediaContent?.let { viewBinding.mediaView.setMediaContent(it) }
              viewBinding.interstitialView.callToAction.text = nativeAd.callToAction
              viewBinding.interstitialView.headline.text = nativeAd.headline
              // A null or empty body hides the body view, and text is set only when there is a
              // body.
              if (nativeAd.body.isNullOrEmpty()) {
                viewBinding.interstitialView.body.visibility = View.GONE
              } else {
                viewBinding.interstitialView.body.text = nativeAd.body
                viewBinding.interstitialView.body.visibility = View.VISIBLE
              }
              // Called after the asset views are assigned and filled, so the ad is linked to views
              // that already show its content.
              setNativeAd(nativeAd)
              advertiserView?.isEnabled = false
              iconView?.isEnabled = false
            }
          }
        }
      }
    // Closing goes through the activity's back press.
    viewBinding.interstitialView.close.setOnClickListener { requireActivity().onBackPressed() }
  }

  override fun onAdFailed(page: String) { /* no-op */ }
  override fun onAdConfigUpdated(configs: Map<String, AdConfig>) { /* no-op */ }
  override fun onPageStateChanged(page: String, loadingState: LoadingState) { /* no-op */ }

  companion object {
    const val TAG_ID = 0
  }
}
