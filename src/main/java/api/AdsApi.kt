package api

import com.elritix.data.network.model.AdsConfigsModel
import group.deny.ad.core.network.AdRewardModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The ads endpoints that AdsDataRepository calls: the per-page ad configs (a signed-in user's,
 * optionally for one book, or a guest's) and the reward for a watched ad.
 */
interface AdsApi {

    @GET("v1/advertis.config")
    fun fetchUserAdsConfig(@Query("book_id") bookId: Int): Single<AdsConfigsModel>

    @GET("v1/advertis.guest_config")
    fun fetchGuestAdsConfig(): Single<AdsConfigsModel>

    @GET("v1/advertis.reward")
    fun getRewardByAd(@Query("reward_num") index: Int, @Query("id") pageId: Int): Single<AdRewardModel>
}
