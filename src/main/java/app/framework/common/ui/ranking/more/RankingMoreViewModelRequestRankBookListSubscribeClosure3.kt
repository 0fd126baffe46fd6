/*
 * A handler for a Resource of ranking books that holds a view model and a limit, and as shown
 * every call throws NullPointerException.
 */
package app.framework.common.ui.ranking.more

import app.model.RankBook as RankingBook
import resource.Resource

internal class RankingMoreViewModelRequestRankBookListSubscribeClosure3(
        private val viewModel: RankingMoreViewModel,
        private val limit: Int
) : (Resource<List<RankingBook>>) -> Unit {
    override fun invoke(result: Resource<List<RankingBook>>) {
        viewModel.javaClass
        throw NullPointerException()
    }
}
