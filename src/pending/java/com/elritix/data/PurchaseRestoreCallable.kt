package com.elritix.data

import java.util.concurrent.Callable

class PurchaseRestoreCallable(
    val repository: PurchaseDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val developerPayload: String?,
    val signature: String?,
) : Callable<Any?> {
    override fun call(): Any? {
        val store = repository.store
        val cachedValue = store.cache.readInt()
        // Argument order differs from verify: here the cached int comes before orderId, and
        // signature is passed last.
        return store.network.restorePurchase(packageName, sku, purchaseToken, cachedValue, orderId, developerPayload, signature)
    }
}
