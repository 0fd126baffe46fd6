package app.framework.common.ui.bookdetail

import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.Recommend

internal class BookDetailFragmentEnsureSubscribeRecommendClosure(receiver: BookDetailFragment) :
    FunctionReferenceImpl(1, receiver, BookDetailFragment::class.java, "showRecommend", "showRecommend(Lcom/elritix/domain/model/Recommend;)V", 0), (Recommend) -> Unit {

    override fun invoke(re: Recommend) {
        (this.receiver as BookDetailFragment).apply {
            // Kept on the fragment as well as passed to the controller, so later code can read the
            // last recommendation.
            recommend = re
            controller.setRecommend(re)
        }
    }
}
