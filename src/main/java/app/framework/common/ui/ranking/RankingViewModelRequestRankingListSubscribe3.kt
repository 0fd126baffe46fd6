/*
 * Publishes each book Resource on listSubject, and follows a short Success with a Complete.
 */
package app.framework.common.ui.ranking

import app.model.RankBook
import resource.Resource
import resource.ResourceStatus

class RankingViewModelRequestRankingListSubscribe3(private val viewModel: RankingViewModel, private val limit: Int) :
    Function1<Resource<List<RankBook>>, Unit> {
    override fun invoke(booksResource: Resource<List<RankBook>>) {
        viewModel.listSubject.onNext(booksResource)
        // A page shorter than the limit is the last one.
        if (booksResource.status == ResourceStatus.Success && booksResource.data.orEmpty().size < limit) {
            viewModel.listSubject.onNext(Resource(ResourceStatus.Complete, null))
        }
    }
}
