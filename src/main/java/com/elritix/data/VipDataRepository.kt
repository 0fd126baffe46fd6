package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import app.model.UserVipOwner
import app.model.VipDailyRewards
import app.remote.PromotionService
import io.reactivex.Single

/**
 * Both calls read straight from the network with nothing cached, mapping the response before
 * handing it to ExceptionTransform.
 */
class VipDataRepository(val source: CoreStore) : PromotionService {
    fun getVIPDailyRewards(): Single<VipDailyRewards> {
        return ExceptionTransform.transform(
            source.network.service.getVipDailyRewards().map(VipDailyRewardsMapper)
        )
    }

    override fun getPromotions(): Single<UserVipOwner> {
        return ExceptionTransform.transform(
            source.network.service.fetchVipOwner().map(UserVipOwnerMapper)
        )
    }
}
