/*
 * Publishes each load-more Resource into the view model's recommendSubject, so only subscribers
 * present at that moment receive it.
 */
package app.framework.common.ui.exclusive

import app.model.UpdateBookList
import resource.Resource

class ExclusiveViewModelRequestMoreRecommendsRecommendRequestClosure3(
    private val viewModel: ExclusiveViewModel,
) : (Resource<UpdateBookList>) -> Unit {
    override fun invoke(recommend: Resource<UpdateBookList>) {
        viewModel.recommendSubject.onNext(recommend)
    }
}
