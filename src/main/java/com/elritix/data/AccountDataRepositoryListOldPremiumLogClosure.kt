/*
 * Maps each network premium record to a PremiumDetail using the imported map extension, keeping
 * the list's order.
 */
package com.elritix.data

import com.elritix.data.network.model.PremiumModel
import app.mapper.map
import app.model.PremiumDetail

internal object AccountDataRepositoryListOldPremiumLogClosure : (List<PremiumModel>) -> List<PremiumDetail> {
    override fun invoke(list: List<PremiumModel>): List<PremiumDetail> {
        return list.map { it.map() }
    }
}
