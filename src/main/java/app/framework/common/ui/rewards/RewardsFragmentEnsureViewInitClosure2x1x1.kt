/*
 * Reacts to changes in the ad loading flag by storing it in the fragment. Once loading ends it
 * tries to show the page ad. If no ad is shown, it remembers the page and shows a loading dialog.
 */
package app.framework.common.ui.rewards

import group.deny.ad.admob.AdDelegateFragment.Companion.showPageAd
import com.cozyread.app.R
import app.model.AdConfig

internal class RewardsFragmentEnsureViewInitClosure2x1x1(
    private val fragment: RewardsFragment,
    private val adConfig: AdConfig,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.adLoading = it
        if (!it) {
            if (!fragment.adDelegate.showPageAd(adConfig.page)){
                fragment.lastAdPage=adConfig.page
                fragment.mDialog.message = fragment.getString(R.string.brvah_loading)
                fragment.mDialog.show()
            }
        }
    }
}
