/*
 * Handles an earned reward for one page. It lowers the page's show count, then either runs the
 * supplied callback or asks the repository for a reward and publishes it on the ViewModel's
 * rewardSubject.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

internal class AdRewardListener(
    private val fragment: AdDelegateFragment,
    private val page: String,
    private val callback: (() -> Unit)?
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Runs before the page check, so it happens even when the page is empty.
        fragment.decrementAdShowCount(page)
        if (page.isNotEmpty()) {
            // invoke() returns Unit, which is non-null, so the run block only runs when no
            // callback was given.
            callback?.invoke() ?: run {
                val viewModel = fragment.viewModel
                // A page with no config sends 0 for both values, for example getRewardByAd(0, 0).
                val rewardCount =
                    fragment.adManager
                        .adConfigs[page]?.reward ?: 0
                val rewardAmount =
                    fragment.adManager
                        .adConfigs[page]?.pageId ?: 0
                // Passes the config's reward field and then its pageId field, in that order.
                viewModel.repository.getRewardByAd(
                    rewardCount,
                    rewardAmount
                )
                    .doOnSuccess {
                        viewModel.rewardSubject.onNext(it)
                    }
                    .subscribe({ }, { })
                    .apply { viewModel.disposables.value.add(this) }
            }
        }
    }
}
