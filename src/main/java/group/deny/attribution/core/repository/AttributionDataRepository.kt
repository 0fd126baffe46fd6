/*
 * Serves the NdlRepository interface with a network lookup and one locally persisted id. fetchNdl
 * delegates to getNdlData, which builds a request and maps the response into NdlData. store,
 * getNdpId and clear all use the same "ndpId" key in the default MMKV instance, so the string
 * passed to store is what getNdpId returns until clear removes it.
 */
package group.deny.attribution.core.repository

import com.elritix.common.transform.ExceptionTransform
import com.tencent.mmkv.MMKV
import datasource.DataSources
import group.deny.attribution.core.network.model.NdlDataRespModel
import group.deny.attribution.core.network.request.NdlDataReqModel
import io.reactivex.internal.operators.single.SingleMap
import app.ndl.data.NdlData

class AttributionDataRepository(private val dataSources: DataSources) : NdlRepository {

    fun getNdlData(
      screenWidth: Int,
      screenHeight: Int,
      ndpId: String,
      lang: String,
      build: String,
    ): SingleMap<NdlDataRespModel, NdlData> {
        // The platform is fixed to "Android". The caller's values fill the other slots in this
        // order: ndpId, width, height, lang, build.
        val model = NdlDataReqModel(ndpId, "Android", screenWidth, screenHeight, lang, build)
        // On success, only ndpid, relationStatus and deepLink are kept from the response's data.
        // An error from the wrapped source passes through without this mapping.
        return SingleMap<NdlDataRespModel, NdlData>(ExceptionTransform.transform(dataSources.network.d.getNdlData(model))) {
            NdlData(it.data.ndpid, it.data.relationStatus, it.data.deepLink)
        }
    }

    fun getNdpId(): String? {
        // Returns null when the key is absent, because null is the default passed to decodeString.
        return MMKV.defaultMMKV().decodeString("ndpId", null)
    }

    fun clearNdpId() {
        MMKV.defaultMMKV().remove("ndpId")
    }

    /** Keeps the decoded referrer (its ndpid and time) until a fetch has used it. */
    override fun store(referrer: String) {
        MMKV.defaultMMKV().encode("ndpId", referrer)
    }

    override fun fetchNdl(screenWidth: Int, screenHeight: Int, ndpId: String, lang: String, build: String) =
        getNdlData(screenWidth, screenHeight, ndpId, lang, build)

    override fun clear() = clearNdpId()
}
