package group.deny.attribution.core.repository

import app.ndl.data.NdlData
import io.reactivex.Single

/**
 * What AttributionManager needs for deferred deep links: keeps the decoded referrer, asks the
 * server which deep link belongs to this install, and drops the kept referrer.
 */
interface NdlRepository {

    fun store(referrer: String)

    fun fetchNdl(screenWidth: Int, screenHeight: Int, ndpId: String, lang: String, build: String): Single<NdlData>

    fun clear()
}
