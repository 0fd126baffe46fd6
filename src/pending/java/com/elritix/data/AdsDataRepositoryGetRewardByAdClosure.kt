/*
 * Builds ReportArgs from an AdRewardModel, passing msg and advertisPage through unchanged and
 * using the model's desc as rewardInfo.
 */
package com.elritix.data

import com.elritix.data.network.model.AdRewardModel
import app.model.ReportArgs

internal object AdsDataRepositoryGetRewardByAdClosure : (AdRewardModel) -> ReportArgs {
    override fun invoke(it: AdRewardModel): ReportArgs {
        return ReportArgs(
            msg = it.msg,
            advertisPage = it.advertisPage,
            rewardInfo = it.desc
        )
    }
}
