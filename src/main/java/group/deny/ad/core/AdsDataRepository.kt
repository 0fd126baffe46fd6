/*
 * Serves ad rewards and ad configs from the provider's remote api, local Room database and current
 * user id. Reward and config results pass through closures bound to this repository before they
 * reach callers. Recording a shown ad updates the ads_config table, then invalidates the "ads"
 * RxStore key, which LocalProvider's config flow also uses. The config update time is kept in
 * default MMKV under a key for each user.
 */
package group.deny.ad.core

import admodel.AdReward
import com.google.android.play.core.assetpacks.AdsStore
import com.tencent.mmkv.MMKV
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.Flowable
import io.reactivex.Single
import app.model.AdConfig
import app.model.ItemMap

class AdsDataRepository(val provider: AdsStore) : AdsRepository {

    override fun getRewardByAd(index: Int, pageId: Int): Single<AdReward> {
        val api = provider.api
        val rewards = api.getRewardByAd(index, pageId)
            .doOnSuccess(AdsDataRepositoryGetRewardByAdClosure(this)).compose(SingleErrorResolver())
        return rewards.map(AdsDataRepositoryGetRewardByAdClosure2)
    }

    override fun recordAdShown(page: String) {
        val userId = provider.userId()
        provider.local.adsDatabase.database.adsConfigDao().updateLastShowTime(
            userId, System.currentTimeMillis(), page
        )
        RxStore.invalidate("ads")
    }

    override fun fetchAdsConfig(): Single<ItemMap> {
        val api = provider.api
        // provider.userId() is the current user id
        val configs = if (provider.userId() > 0) {
            // Ids above zero use the user endpoint with argument 0; a zero or negative id falls
            // through to the guest endpoint.
            api.fetchUserAdsConfig(0)
        } else {
            api.fetchGuestAdsConfig()
        }
        val mapped = configs.map(AdsDataRepositoryFetchAdsConfigClosure3)
        val saved = mapped.doOnSuccess(AdsDataRepositoryFetchAdsConfigClosure4(this))
        return saved.doOnError(AdsDataRepositoryFetchAdsConfigClosure5(this))
    }

    override fun getAllConfigFlow(): Flowable<List<AdConfig>> {
        val configs = provider.local.getAllConfigFlow(AdsDataRepositoryGetAllConfigFlowClosure(this))
        return configs.map(AdsDataRepositoryGetAllConfigFlowClosure2)
    }

    override fun getConfigUpdateTime(): Long {
        // For user 42 the key is "ads_config_update_time:42", so each user has a separate value,
        // and setConfigUpdateTime writes the same key.
        return MMKV.defaultMMKV().decodeLong("ads_config_update_time:${provider.userId()}")
    }

    fun setConfigUpdateTime(value: Long) {
        MMKV.defaultMMKV().encode("ads_config_update_time:${provider.userId()}", value)
    }
}
