package app.remote

import io.reactivex.internal.operators.single.SingleMap

interface AccountRepository {
    /**
     * Each call returns a SingleMap with unspecified type arguments, so callers must cast the result.
     */
    fun listPurchaseDetail(id: Int): SingleMap<*, *>
    fun listCostBookDetail(type: Int, page: Int): SingleMap<*, *>
    fun listCostBooks(bookId: Int): SingleMap<*, *>
    fun listBatchSubscribeDetail(type: Int, page: Int, pageSize: Int): SingleMap<*, *>
    fun listPremiumLog(id: Int): SingleMap<*, *>
}
