package com.elritix.data

import com.elritix.data.network.model.RankBookModel
import mapper.mapRankBook
import model.RankBook

/**
 * Maps each ranked book in order, and an empty input gives an empty list.
 */
internal object RankDataRepositoryListRankingListClosure : (List<RankBookModel>) -> List<RankBook> {

    override fun invoke(it: List<RankBookModel>): List<RankBook> {
        return it.map { it.mapRankBook() }
    }
}
