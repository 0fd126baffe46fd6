/*
 * Reacts to a finished in-app update download by showing an indefinite snackbar on the fragment's
 * coordinator layout, whose install action goes through DispatchingClickListener.
 */
package app.framework.common.ui.settings

import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.bookdetail.DispatchingClickListener
import com.cozyread.app.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import group.deny.common.InAppUpdateLifecycle

class SettingsInAppUpdateLifecycle(val fragment: SettingsFragment, activity: FragmentActivity) :
  InAppUpdateLifecycle(activity) {
  override fun onUpdateDownloaded() {
    fragment.run {
      // LENGTH_INDEFINITE keeps the install prompt up until it is dismissed.
      val snackbar = Snackbar.make(
        mBinding.coordinatorLayout,
        getString(R.string.in_app_update_desc),
        Snackbar.LENGTH_INDEFINITE,
      )
      val string = getString(R.string.in_app_update_install)
      val bookDetailEventDispatcher = DispatchingClickListener(fragment, 18)
      snackbar.setAction(string, bookDetailEventDispatcher)
      val color = resources.getColor(R.color.bg_sign_user_color)
      ((snackbar.view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
      snackbar.show()
    }
  }
}
