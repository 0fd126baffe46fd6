package group.deny.ad.core

import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.c_2
import io.reactivex.internal.operators.single.j_2
import model.AdConfig

/**
 * Ad configs and rewards, split between remote calls and a per-user local cache.
 */
interface AdsRepository {

    fun getRewardByAd(index: Int, pageId: Int): j_2<Int>

    /**
     * Updates local state only; no network call is made.
     */
    fun recordAdShown(page: String)

    fun fetchAdsConfig(): c_2<List<AdConfig>>

    fun getAllConfigFlow(): q_2<List<AdConfig>>

    fun getConfigUpdateTime(): Long
}
