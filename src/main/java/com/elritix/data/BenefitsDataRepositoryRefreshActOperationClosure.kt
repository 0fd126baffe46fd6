/*
 * Takes a fresh activity-operation response for one pop position, saves it in the cache with the
 * current time and user ID, then invalidates the "act_operation:<popPosition>" RxStore key, after
 * the save so a reload finds the new entry.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ActOperationListModel

class BenefitsDataRepositoryRefreshActOperationClosure(
    private val repository: BenefitsDataRepository,
    private val popPosition: Int
) : Function1<ActOperationListModel, Unit> {
    override fun invoke(res: ActOperationListModel) {
        val now = System.currentTimeMillis()
        repository.store.cache.saveActOperation(now, repository.store.getUserId(), popPosition, res)
        RxStore.invalidate("act_operation:$popPosition")
    }
}
