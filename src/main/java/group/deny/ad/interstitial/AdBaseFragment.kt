/*
 * Hosts ads in a fragment whose view comes from a binding the subclass supplies. In onCreate it
 * registers itself as a listener on an ads delegate that is built from the subclass's page list.
 * In onDestroyView it clears the fragment's subscriptions and drops the binding. Subclasses may
 * override the listener callbacks, which do nothing by default; the loading-state and started
 * callbacks are final no-ops.
 */
package group.deny.ad.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.model.AdConfig
import group.deny.ad.admob.AdDelegateFragmentLazy2
import group.deny.ad.admob.AdStateListener
import group.deny.ad.admob.LoadingState
import io.reactivex.disposables.CompositeDisposable

/**
 * A base fragment for hosting ads.
 */
abstract class AdBaseFragment<VB : ViewBinding> : Fragment(), AdStateListener {

  /**
   * The delegate gets a lambda rather than the list, so it reads pages only when it calls the
   * lambda and sees values that subclasses set later, such as in onAttach.
   */
  val adsDelegate = AdDelegateFragmentLazy2({ pages }, this)

  /**
   * Non-null only between onCreateView and onDestroyView.
   */
  var viewBinding: VB? = null
  /**
   * Cleared rather than disposed in onDestroyView, so it can take new subscriptions when the view
   * is recreated.
   */
  val disposables = CompositeDisposable()

  abstract val pages: ArrayList<String>

  abstract fun getViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): VB

  /**
   * Final so that no subclass can skip registering this fragment with the delegate; reading value
   * here also creates the delegate.
   */
  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    adsDelegate.value.run {
      addCallback(this@AdBaseFragment)
    }
  }

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val viewBinding = getViewBinding(inflater, container)
    this.viewBinding = viewBinding
    return viewBinding.root
  }

  override fun onDestroyView() {
    disposables.clear()
    viewBinding = null
    super.onDestroyView()
  }

  companion object {
    const val DEFAULT_REQUEST_CODE = 0
  }

  override fun onAdCountChanged(page: String, count: Int) {
    // Noop by default.
  }

  override fun onAdFailed(page: String) {
    // Noop by default.
  }

  final override fun onLoadingStateChanged(loadingState: LoadingState) = Unit

  final override fun onAdStarted(page: String) = Unit

  final override fun onAdsStateChanged(loadingState: LoadingState) = Unit

  override fun onAdConfigUpdated(configs: Map<String, AdConfig>) {
    // Noop by default.
  }

  override fun onPageStateChanged(page: String, loadingState: LoadingState) {
    // Noop by default.
  }
}
