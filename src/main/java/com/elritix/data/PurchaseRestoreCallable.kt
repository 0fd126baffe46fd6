/*
 * Builds the restore-purchase request only when called, reading the cached section from the shared
 * store at that moment and passing it with the purchase details to the network client.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import io.reactivex.Single
import java.util.concurrent.Callable

class PurchaseRestoreCallable(
    val repository: PurchaseDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val developerPayload: String?,
    val signature: String?,
) : Callable<Single<PaymentResultModel>> {
    override fun call(): Single<PaymentResultModel> {
        val store = repository.coreStore
        val cachedValue = store.cache.getSection()
        // The cached section is the fourth argument here but the fifth in verifyPurchase, so keep
        // each call's order.
        return store.network.restorePurchase(packageName, sku, purchaseToken, cachedValue, orderId, developerPayload, signature)
    }
}
