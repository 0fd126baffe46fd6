/*
 * Declares the Retrofit endpoints for popup data: one fetches every popup, the other fetches
 * per-position popup details as a map of detail models.
 */
package app.api.useraction

import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single
import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel

interface UserActionApi {
    @GET("v1/popup.all")
    fun getUserActionDialogData(): Single<UserActionDialogDataModel>

    /**
     * The pop_position value is sent as a query parameter.
     */
    @GET("v1/popup.report")
    fun getUserActionDialogPageData(@Query("pop_position") popPosition: String): Single<Map<String, UserActionPopActionDetailModel>>
}
