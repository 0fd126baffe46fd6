/*
 * Turns a fetched RankingBookList into a successful Resource that wraps its list of books, ready
 * for later subscription steps.
 */
package app.framework.common.ui.ranking.more

import app.model.RankBook as RankingBook
import app.model.RankingBookList
import resource.Resource

internal class RankingMoreViewModelRequestRankBookListSubscribeClosure(
        private val viewModel: RankingMoreViewModel
) : (RankingBookList) -> Resource<List<RankingBook>> {
    override fun invoke(it: RankingBookList): Resource<List<RankingBook>> {
        return Resource.success(it.list)
    }
}
