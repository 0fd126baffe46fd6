/*
 * Converts a network RankingBookListModel into the app's RankingBookList through
 * mapRankingBookList; it holds no state, so one shared object serves every call.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingBookListModel
import app.mapper.mapRankingBookList
import app.model.RankingBookList

internal object RankDataRepositoryListRankingBook2Closure : (RankingBookListModel) -> RankingBookList {

    override fun invoke(it: RankingBookListModel): RankingBookList {
        return it.mapRankingBookList()
    }
}
