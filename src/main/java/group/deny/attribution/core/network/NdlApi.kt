package group.deny.attribution.core.network

import group.deny.attribution.core.network.model.NdlDataRespModel
import group.deny.attribution.core.network.request.NdlDataReqModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** Asks the server which deep link belongs to this install (its ndpid, screen and language). */
interface NdlApi {
    @POST("v1/ndl.data")
    fun getNdlData(@Body model: NdlDataReqModel): Single<NdlDataRespModel>
}
