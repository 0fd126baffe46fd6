/*
 * A factory that creates a new RankingTabAdapter on every invocation, with no arguments.
 */
package app.framework.common.ui.ranking

import app.framework.common.ui.ranking.adapter.RankingTabAdapter

internal object RankingFragmentMRankingTabAdapterClosure2 : () -> RankingTabAdapter {
    override fun invoke(): RankingTabAdapter {
        return RankingTabAdapter()
    }
}
