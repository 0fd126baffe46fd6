package app.api.useraction

import app.api.http.Endpoint
import app.api.http.QueryParam
import app.reactive.ApiSingle
import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel

interface UserActionApi {
    @Endpoint("v1/popup.all")
    fun getUserActionDialogData(): ApiSingle<UserActionDialogDataModel>

    /**
     * Sends pop_position as a query parameter. The response maps string keys to detail models.
     */
    @Endpoint("v1/popup.report")
    fun getUserActionDialogPageData(@QueryParam("pop_position") popPosition: String): ApiSingle<Map<String, UserActionPopActionDetailModel>>
}
