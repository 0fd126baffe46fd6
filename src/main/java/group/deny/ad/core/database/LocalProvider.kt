/*
 * Exposes the ad config rows as a flowable under the "ads" RxStore key; the user id function is
 * called inside the query, so each run reads the user current at that moment.
 */
package group.deny.ad.core.database

import com.elritix.common.transform.RxStore
import io.reactivex.Flowable

internal class LocalProvider(val adsDatabase: AdsDatabase) {

    fun getAllConfigFlow(userId: () -> Int): Flowable<List<AdsConfigEntity>> {
        return RxStore.createFlowable("ads") {
            adsDatabase.database.adsConfigDao().getAllConfigsByUserId(userId())
        }
    }
}
