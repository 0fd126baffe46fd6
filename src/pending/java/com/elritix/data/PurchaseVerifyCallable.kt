package com.elritix.data

import java.util.concurrent.Callable

class PurchaseVerifyCallable(
    val repository: PurchaseDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val developerPayload: String?,
) : Callable<Any?> {
    override fun call(): Any? {
        val store = repository.store
        // The cached int is read on each call, so verification uses the value present when the
        // callable runs.
        val cachedValue = store.cache.readInt()
        return store.network.verifyPurchase(packageName, sku, purchaseToken, orderId, cachedValue, developerPayload)
    }
}
