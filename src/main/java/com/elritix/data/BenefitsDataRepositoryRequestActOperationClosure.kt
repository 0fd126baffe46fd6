/*
 * Returns the cached activity-operation list for one pop position, keeping only activities running
 * now. If the cached entry is older than repository.cacheTtl, a network request starts in the
 * background. The cached data is returned at once, without waiting for that request. On success,
 * the request saves the response and invalidates the RxStore key.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.cache.keyPrefix
import app.mapper.map
import app.model.ActOperationList

class BenefitsDataRepositoryRequestActOperationClosure(
    private val repository: BenefitsDataRepository,
    private val popPosition: Int
) : () -> ActOperationList {
    override fun invoke(): ActOperationList {
        val r = with(repository.store.cache) {
            val userId = repository.store.getUserId()
            val prefix = keyPrefix()
            // The key combines prefix, user ID and pop position. A blank or missing string gives
            // time 0 and an empty model, and JSON that parses to null also gives an empty model.
            val bean = getString(
                "$prefix:$userId-$popPosition:act_operation",
                ""
            ).takeIf { !it.isBlank() }
                ?.let {
                    (getLong(
                        key = "$prefix:$userId-$popPosition:act_operation_time"
                    )).to(
                        ActOperationListModelJsonAdapter(client.serializer).fromJson(it)
                            ?: ActOperationListModel()
                    )
                }
                ?: 0L.to(ActOperationListModel())
            val time = bean.first
            val res = bean.second

            val curTime = System.currentTimeMillis()
            // A missing entry has time 0, so the request fires unless cacheTtl is at least the
            // current epoch time in milliseconds.
            if ((time + repository.cacheTtl) < curTime) {
                repository.store.network
                    .api
                    .getActOperations(popPosition = popPosition)
                    .doOnSuccess {
                        // The time is taken again here, so the saved time marks when the response
                        // arrived.
                        val now = System.currentTimeMillis()
                        with(repository.store.cache) {
                            saveActOperation(
                                now,
                                repository.store.getUserId(),
                                popPosition,
                                it
                            )
                        }
                        RxStore.invalidate("act_operation:$popPosition")
                    }
                    .subscribe({ }, { })
            }
            res
        }
        // 只保留当前进行中的活动
        return r.copy(list = r.list.filter {
            // Times are multiplied by 1000, so they are read as seconds, and both bounds are
            // strict: with startTime 100 and endTime 200, a now of 150000 ms keeps the activity,
            // while exactly 100000 ms drops it.
            it.startTime * 1000L < System.currentTimeMillis() &&
                    it.endTime * 1000L > System.currentTimeMillis()
        }).map()
    }

}
