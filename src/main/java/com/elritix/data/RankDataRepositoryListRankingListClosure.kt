/*
 * Turns a list of RankBookModel into RankBook items, mapping each element in order; an empty list
 * yields an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.RankBookModel
import app.mapper.map as mapRankBook
import app.model.RankBook

internal object RankDataRepositoryListRankingListClosure : (List<RankBookModel>) -> List<RankBook> {

    override fun invoke(it: List<RankBookModel>): List<RankBook> {
        return it.map { it.mapRankBook() }
    }
}
