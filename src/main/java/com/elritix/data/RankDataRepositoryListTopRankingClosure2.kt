/*
 * Maps each TopRankingModel to a TopRanking that keeps its type and name.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import app.mapper.map as mapRankBook
import app.model.TopRanking

internal object RankDataRepositoryListTopRankingClosure2 : (List<TopRankingModel>) -> List<TopRanking> {

    override fun invoke(it: List<TopRankingModel>): List<TopRanking> {
        // Each data entry is mapped to a RankBook and collected into a new mutable list.
        return it.map { TopRanking(it.type, it.name, it.data.mapTo(mutableListOf()) { it.mapRankBook() }) }
    }
}
