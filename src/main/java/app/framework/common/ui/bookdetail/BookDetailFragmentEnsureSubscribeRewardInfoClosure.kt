/*
 * Passes the top-three reward data straight to the controller; the fragment keeps no copy.
 */
package app.framework.common.ui.bookdetail

import app.model.RewardTopThree

internal class BookDetailFragmentEnsureSubscribeRewardInfoClosure(private val bookFragment: BookDetailFragment) :
    (RewardTopThree) -> Unit {
    override fun invoke(p1: RewardTopThree) {
        bookFragment.controller.setTopFans(p1)
    }
}
