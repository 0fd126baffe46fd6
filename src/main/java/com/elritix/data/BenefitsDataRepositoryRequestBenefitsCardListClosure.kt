/*
 * Converts a benefits card list response into the app's BenefitsCardList, mapping its unused, used
 * and lost cards separately with the shared map extension.
 */
package com.elritix.data

import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import app.mapper.map
import app.model.BenefitsCard
import app.model.BenefitsCardList

object BenefitsDataRepositoryRequestBenefitsCardListClosure :
    Function1<BenefitsCardListModel<BenefitsCardModel>, BenefitsCardList<BenefitsCard>> {
    override fun invoke(it: BenefitsCardListModel<BenefitsCardModel>): BenefitsCardList<BenefitsCard> {

        // Each of the three lists keeps its own order and length, and empty lists stay empty.
        return BenefitsCardList(
            unUseList = it.unUseList.let {
                it.map { itItem: BenefitsCardModel -> itItem.map() }
            },
            usedList = it.usedList.let {
                it.map { itItem: BenefitsCardModel -> itItem.map() }
            },
            loseList = it.loseList.let {
                it.map { itItem: BenefitsCardModel -> itItem.map() }
            },
        )
    }
}
