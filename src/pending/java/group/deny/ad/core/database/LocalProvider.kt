package group.deny.ad.core.database

import com.elritix.common.transform.RxStore
import io.reactivex.internal.operators.flowable.q_2

internal class LocalProvider(val adsDatabase: AdsDatabase) {

    /**
     * Re-runs the query whenever the "ads" key is invalidated, as recordAdShown does.
     */
    fun getAllConfigFlow(userId: () -> Int): q_2<List<AdsConfigEntity>> {
        return RxStore.createFlowable("ads") {
            adsDatabase.database.adsConfigDao().getAllConfigsByUserId(userId())
        }
    }
}
