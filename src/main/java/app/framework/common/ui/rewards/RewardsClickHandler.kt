/*
 * Turns rewards-page clicks into actions on the fragment's adDelegate, adPage, mDialog and
 * missionViewModel. A sign tap needs a positive user id; otherwise it opens login with request
 * code 111. A rules tap opens the rules dialog.
 */
package app.framework.common.ui.rewards

import group.deny.ad.admob.AdDelegateFragment.Companion.showPageAd
import android.content.Intent
import android.os.Bundle

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.NormalRulesDialog
import app.framework.common.ui.login.LoginActivity

import app.model.WelfareSignItem

import com.cozyread.app.R

class RewardsClickHandler(private val fragment: RewardsFragment) : RewardsActionListener {
  override fun onSignClick(signItem: WelfareSignItem) {
    val userId = RepositoryProvider.getUserId()
    if (userId > 0) {
      // Only a signed item whose check-in ad is unwatched takes the ad path. Any other item starts
      // a check-in by emitting 1.
      if (signItem.status == "signed" && !signItem.watchedCheckInAd) {
        val isCheckInAdReady = fragment.adDelegate.isCheckInAdReady()
        // If the ad is ready but showPageAd does not show it, check_in is stored in adPage and a
        // loading dialog is shown.
        if (isCheckInAdReady && !fragment.adDelegate.showPageAd("check_in")) {
          fragment.adPage = "check_in"
          fragment.mDialog.message = fragment.getString(R.string.brvah_loading)
          fragment.mDialog.show()
        }
      } else {
        fragment.mDialog.message = fragment.getString(R.string.mission_checking_in)
        fragment.mDialog.show()
        fragment.missionViewModel.checkInRequests.onNext(1)
      }
    } else {
      val requestCode = 111
      fragment.startActivityForResult(
        Intent(fragment.requireContext(), LoginActivity::class.java)
          .putExtra("source_page", "lottery"),
        requestCode
      )
    }
  }

  override fun onRulesClick() {
    val dialog = NormalRulesDialog()
    val bundle = Bundle()
    bundle.putString("rule_title", null)
    bundle.putString("rule_desc", null)
    dialog.arguments = bundle
    dialog.show(fragment.parentFragmentManager, null)
  }
}
