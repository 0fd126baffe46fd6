/*
 * Tries to show the check_in page ad. If showPageAd returns false, it stores check_in in the
 * fragment's adPage and shows its loading dialog, with the text read through the success dialog.
 */
package app.framework.common.ui.rewards

import group.deny.ad.admob.AdDelegateFragment.Companion.showPageAd
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog

import com.cozyread.app.R

class RunShowCheckInResultLambda(
  private val fragment: RewardsFragment,
  private val dialog: CheckInSuccessDialog
) : () -> Unit {
  override fun invoke() {
    val result = fragment.adDelegate.showPageAd("check_in")
    if (!result) {
      fragment.adPage = "check_in"
      fragment.mDialog.message = dialog.getString(R.string.brvah_loading)
      fragment.mDialog.show()
    }
  }
}
