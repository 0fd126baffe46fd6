/*
 * Builds the verify-purchase request only when called, reading the cached section from the shared
 * store then and sending it with the purchase details through the network client.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import io.reactivex.Single
import java.util.concurrent.Callable

class PurchaseVerifyCallable(
    val repository: PurchaseDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val developerPayload: String?,
) : Callable<Single<PaymentResultModel>> {
    override fun call(): Single<PaymentResultModel> {
        val store = repository.coreStore
        val cachedValue = store.cache.getSection()
        return store.network.verifyPurchase(packageName, sku, purchaseToken, orderId, cachedValue, developerPayload)
    }
}
