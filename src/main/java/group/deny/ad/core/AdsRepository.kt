/*
 * Declares the ad data operations: reward lookup, recording a shown page, fetching and observing
 * configs, and reading the config update time.
 */
package group.deny.ad.core

import admodel.AdReward
import app.model.AdConfig
import app.model.ItemMap
import io.reactivex.Flowable
import io.reactivex.Single

interface AdsRepository {

    fun getRewardByAd(index: Int, pageId: Int): Single<AdReward>

    fun recordAdShown(page: String)

    fun fetchAdsConfig(): Single<ItemMap>

    fun getAllConfigFlow(): Flowable<List<AdConfig>>

    fun getConfigUpdateTime(): Long
}
