/*
 * Maps one fetched page to a Resource and appends non-empty pages to the view model's shared
 * rankingList.
 */
package app.framework.common.ui.ranking

import app.model.RankBook
import app.model.RankingBookList
import resource.Resource
import resource.ResourceStatus

class RankingViewModelRequestRankingListSubscribe1(private val viewModel: RankingViewModel) :
    Function1<RankingBookList, Resource<List<RankBook>>> {
    override fun invoke(bookList: RankingBookList): Resource<List<RankBook>> {
        val list = bookList.list
        return if (list.isEmpty()) {
            // An empty page after the first is Complete; an empty first page is Empty.
            if (viewModel.page > 1) Resource(ResourceStatus.Complete, null)
            else Resource(ResourceStatus.Empty, null)
        } else {
            // Returns the whole accumulated list: two 20-book pages give a Success with 40.
            viewModel.rankingList += list
            Resource(ResourceStatus.Success, viewModel.rankingList)
        }
    }
}
