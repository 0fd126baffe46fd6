package com.elritix.data

import androidx.fragment.app.m_2
import app.framework.common.ui.bookdetail.ListMapper
import io.reactivex.internal.operators.single.j_2
import model.UserVipOwner
import model.VipDailyRewards
import app.remote.PromotionService
import rx.ApiSingle

/**
 * Both calls read straight from the network with nothing cached, mapping the response before
 * handing it to m_2.f.
 */
class VipDataRepository(val source: CoreStore) : PromotionService {
    fun getVIPDailyRewards(): ApiSingle<VipDailyRewards> {
        return m_2.f(
            j_2(source.network.service.getVipDailyRewards(), ModelMapper(7, VipDailyRewardsMapper))
        )
    }

    override fun getUserVipOwner(): ApiSingle<UserVipOwner> {
        return m_2.f(
            j_2(source.network.service.getUserVipOwner(), ListMapper(24, UserVipOwnerMapper))
        )
    }
}
