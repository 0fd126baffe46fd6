/*
 * Implements the account repository by calling the network API through dataSources, wrapping each
 * call with ExceptionTransform and mapping its result with a per-method closure inside a
 * SingleMap. Each method only builds the Single; no request runs until a caller subscribes.
 * listPremiumLog alone adds a step: it composes RefreshBalanceSingleTransformer over the stream
 * before mapping, and maps through SwitchDispatchMapper case 0 instead of passing the closure
 * directly.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import app.remote.AccountRepository
import com.elritix.data.transform.RefreshBalanceSingleTransformer
import io.reactivex.internal.operators.single.SingleMap

class AccountRecordSource constructor(
    val dataSources: CoreStore
) : AccountRepository {

    /**
     * The constant 15 goes to the API as the last argument after userId; listPremiumLog passes the
     * same value, while both cost-book calls pass 16.
     */
    override fun listPurchaseDetail(userId: Int): SingleMap<*, *> {
        return SingleMap(
            ExceptionTransform.transform(dataSources.network.api.listPurchaseDetail(userId, 15)),
            AccountDataRepositoryListPurchaseDetailClosure
        )
    }

    override fun listCostBookDetail(pageSize: Int, pageNum: Int): SingleMap<*, *> {
        return SingleMap(
            ExceptionTransform.transform(dataSources.network.api.listCostBookDetail(pageSize, pageNum, 16)),
            AccountDataRepositoryListCostBookDetailClosure
        )
    }

    override fun listCostBooks(bookId: Int): SingleMap<*, *> {
        val result = SingleMap(
            ExceptionTransform.transform(dataSources.network.api.listCostBooks(bookId, 16)),
            AccountDataRepositoryListCostBooksClosure
        )
        return result
    }

    /**
     * pageSize is forwarded unchanged as the third argument; unlike the other methods, no constant
     * is appended.
     */
    override fun listBatchSubscribeDetail(bookId: Int, chapterId: Int, pageSize: Int): SingleMap<*, *> {
        return SingleMap(
            ExceptionTransform.transform(dataSources.network.api.listBatchSubscribeDetail(bookId, chapterId, pageSize)),
            AccountDataRepositoryListBatchSubscribeDetailClosure
        )
    }


    /**
     * SwitchDispatchMapper case 0 simply invokes the closure, so the unchecked cast only changes
     * the closure's type to the mapper's parameter type.
     */
    override fun listPremiumLog(bookId: Int): SingleMap<*, *> {
        val coreStore = dataSources
        return SingleMap(
            ExceptionTransform.transform(coreStore.network.api.listPremiumLog(bookId, 15))
                .compose(RefreshBalanceSingleTransformer(coreStore)),
            @Suppress("UNCHECKED_CAST") SwitchDispatchMapper(0, AccountDataRepositoryListPremiumLogClosure as (Any?) -> Any?)
        )

    }

}
