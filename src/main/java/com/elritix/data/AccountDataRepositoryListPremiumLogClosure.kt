package com.elritix.data

import com.elritix.data.network.model.PremiumModel
import app.mapper.map
import app.model.PremiumDetail

/**
 * Maps network premium records to PremiumDetail with the imported map extension, one for one and
 * in order.
 */
internal object AccountDataRepositoryListPremiumLogClosure : (List<PremiumModel>) -> List<PremiumDetail> {
    override fun invoke(list: List<PremiumModel>): List<PremiumDetail> {
        return list.map { it.map() }
    }
}
