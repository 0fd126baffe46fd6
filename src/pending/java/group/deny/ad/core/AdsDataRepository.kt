package group.deny.ad.core

import api.AdsApi
import app.framework.common.ui.bookdetail.FunctionAdapter
import app.framework.common.ui.bookdetail.IndexedConsumerFunction
import app.framework.common.ui.feedback.submit.SubmitLambdaAdapter
import app.framework.common.ui.payment.PaymentLambdaAdapter
import app.framework.common.ui.reader_group.TagConsumerFunction
import com.google.android.play.core.assetpacks.b2_2
import com.tencent.mmkv.MMKV
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import group.deny.ad.core.database.LocalProvider
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.c_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import model.AdConfig
import remote.RemoteProvider

class AdsDataRepository(val provider: b2_2) : AdsRepository {

    /**
     * Calls the ad reward endpoint for this index and page, then sends any error through
     * SingleErrorResolver before the result is mapped to an Int.
     */
    override fun getRewardByAd(index: Int, pageId: Int): j_2<Int> {
        val api = (provider.d as RemoteProvider).api as AdsApi
        val rewards = d_2(
            api.getRewardByAd(index, pageId),
            SubmitLambdaAdapter(AdsDataRepositoryGetRewardByAdClosure(this), 1)
        ).compose(SingleErrorResolver())
        return j_2(rewards, FunctionAdapter(14, AdsDataRepositoryGetRewardByAdClosure2))
    }

    /**
     * Stamps the current time as this page's last show time for the current user, then invalidates
     * the "ads" store so flows built on it read the new value.
     */
    override fun recordAdShown(page: String) {
        val userId = provider.a()
        (provider.f as LocalProvider).adsDatabase.database.adsConfigDao().updateLastShowTime(
            userId, System.currentTimeMillis(), page
        )
        // Must run after the database update, or observers would re-query before the new last show
        // time is written.
        RxStore.invalidate("ads")
    }

    override fun fetchAdsConfig(): c_2<List<AdConfig>> {
        val api = (provider.d as RemoteProvider).api as AdsApi
        // provider.a() is the current user id
        val configs = if (provider.a() > 0) {
            api.fetchUserAdsConfig(0)
        } else {
            api.fetchGuestAdsConfig()
        }
        // Maps the response, saves the result, then runs a final step on the saved list; the order
        // of these three wrappers is the order they act in.
        val mapped = j_2(configs, IndexedConsumerFunction(13, AdsDataRepositoryFetchAdsConfigClosure3))
        val saved = d_2(mapped, PaymentLambdaAdapter(17, AdsDataRepositoryFetchAdsConfigClosure4(this)))
        return c_2(saved, TagConsumerFunction(18, AdsDataRepositoryFetchAdsConfigClosure5(this)))
    }

    override fun getAllConfigFlow(): q_2<List<AdConfig>> {
        // Passes the user id as a function, so each re-query reads the current user rather than
        // the one present when the flow was built.
        val configs = (provider.f as LocalProvider).getAllConfigFlow(AdsDataRepositoryGetAllConfigFlowClosure(this))
        return q_2(configs, TagConsumerFunction(3, AdsDataRepositoryGetAllConfigFlowClosure2))
    }

    override fun getConfigUpdateTime(): Long {
        // The key includes the user id, so each user keeps a separate update time.
        return MMKV.g().d("ads_config_update_time:${provider.a()}")
    }

    fun setConfigUpdateTime(value: Long) {
        MMKV.g().j(value, "ads_config_update_time:${provider.a()}")
    }
}
