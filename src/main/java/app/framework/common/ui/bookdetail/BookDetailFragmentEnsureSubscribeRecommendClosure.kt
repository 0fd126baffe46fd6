/*
 * Stores the recommendation on the fragment before handing it to the controller, so later reads of
 * recommend match what is displayed.
 */
package app.framework.common.ui.bookdetail

import app.model.Recommend

internal class BookDetailFragmentEnsureSubscribeRecommendClosure(private val receiver: BookDetailFragment) :
    (Recommend) -> Unit {

    override fun invoke(re: Recommend) {
        (this.receiver as BookDetailFragment).apply {
            recommend = re
            controller.setRecommend(re)
        }
    }
}
