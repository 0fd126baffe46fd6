/*
 * Given an ad config, runs the fragment's init closure with false. If the stored ads config update
 * time is not today, it first triggers an ads refresh and runs the closure with true.
 */
package app.framework.common.ui.rewards

import android.text.format.DateUtils

import group.deny.ad.manager.AdmobManager

import app.model.AdConfig

class EnsureViewInitLambda(
  private val fragment: RewardsFragment
) : (AdConfig) -> Unit {
  override fun invoke(t: AdConfig) {
    val adDelegate = fragment.adDelegate
    val mAdConfig = t
    val block = RewardsFragmentEnsureViewInitClosure2x1x1(fragment, mAdConfig)
    val refresh = !DateUtils.isToday(AdmobManager.adsRepository.getConfigUpdateTime())
    if (refresh) {
      AdmobManager.notifyAdsRefresh()
      block.invoke(true)
    }
    block.invoke(false)
  }
}
