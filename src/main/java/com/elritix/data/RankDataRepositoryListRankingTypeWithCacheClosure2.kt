/*
 * Maps each RankNameModel to a RankName made of its type and name, one for one and in order.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import app.model.RankName

internal object RankDataRepositoryListRankingTypeWithCacheClosure2 : (List<RankNameModel>) -> List<RankName> {

    override fun invoke(it: List<RankNameModel>): List<RankName> {
        return it.map { RankName(it.type, it.name) }
    }
}
