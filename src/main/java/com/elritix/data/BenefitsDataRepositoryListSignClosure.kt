/*
 * Builds the app's WelfareSign from a sign-in list response: each daily entry becomes a
 * WelfareSignItem, while the background cover, today and tomorrow premium and today's date are
 * copied unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.WelfareSignListModel
import com.elritix.data.network.model.WelfareSignModel
import app.model.WelfareSign
import app.model.WelfareSignItem

object BenefitsDataRepositoryListSignClosure :
    Function1<WelfareSignModel, WelfareSign> {
    override fun invoke(it: WelfareSignModel): WelfareSign {

        return WelfareSign(
            welfareList = it.welfareSignList.let {
                // Entries keep their order, and an empty response list gives an empty welfareList.
                it.map { itItem: WelfareSignListModel ->
                    WelfareSignItem(
                        signedDay = itItem.signedDay,
                        premium = itItem.premium,
                        finalPremium = itItem.finalPremium,
                        status = itItem.status,
                        iconUrl = itItem.iconUrl,
                        inActivity = itItem.isActivity,
                        date = itItem.date,
                        false,
                        0,
                    )
                }
            },
            bgCover = it.bgCover,
            todayPremium = it.todayPremium,
            tomorrowPremium = it.tomorrowPremium,
            todayDate = it.todayDate,
        )
    }
}
