/*
 * Converts a network RankingTabListModel into the app's RankingTabList through mapRankingTabList;
 * it keeps no state, so one shared object serves every call.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import app.mapper.mapRankingTabList
import app.model.RankingTabList

internal object RankDataRepositoryListRankingTabWithCache2Closure2 : (RankingTabListModel) -> RankingTabList {

    override fun invoke(it: RankingTabListModel): RankingTabList {
        return it.mapRankingTabList()
    }
}
