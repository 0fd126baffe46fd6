/*
 * Converts a reader welfare-center response into a ReaderRewardSwitch, turning each of its three
 * welfare entries into a ReaderWelfareItem that keeps only the deep link and the open flag.
 */
package com.elritix.data

import com.elritix.data.network.model.ReaderWelfareCenterModel
import com.elritix.data.network.model.ReaderWelfareModel
import app.model.ReaderRewardSwitch
import app.model.ReaderWelfareItem

object BenefitsDataRepositoryGetReaderRewardSwitchClosure :
    Function1<ReaderWelfareCenterModel, ReaderRewardSwitch> {
    override fun invoke(it: ReaderWelfareCenterModel): ReaderRewardSwitch {

        // One shared lambda converts all three entries, so they are always mapped the same way.
        val mapper = { itItem: ReaderWelfareModel ->
            ReaderWelfareItem(
                itItem.deepLink,
                itItem.isOpen
            )
        }
        return ReaderRewardSwitch(
            welfareCenter = it.welfareCenter.let(mapper),
            similarBookPupop = it.similarBookPupop.let(mapper),
            adsTipsPopup = it.adsTipsPopup.let(mapper),
        )
    }
}
