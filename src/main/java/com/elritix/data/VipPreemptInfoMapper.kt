/*
 * Builds VipPreemptInfo from the network model's currentTime, userRegTime and startChapterRatio,
 * the same fields VipPreemptInfoFallback copies from a cached model.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import app.model.VipPreemptInfo

internal object VipPreemptInfoMapper : (VipPreemptInfoModel) -> VipPreemptInfo {
    override fun invoke(data: VipPreemptInfoModel) =
        VipPreemptInfo(
            currentTime = data.currentTime,
            userRegTime = data.userRegTime,
            startChapterRatio = data.startChapterRatio
        )

}
