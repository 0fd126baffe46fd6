package group.deny.platform_google.payment

import cd.RestoreSku
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Delivers the queried in-app or subscription purchases to the listener of [owner].
 */
class PurchaseQueryCallback(
    private val purchaseType: String,
    private val owner: LegacyGooglePaymentGateway,
    isConsumeImmediately: Boolean
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) {
        // A failed query still notifies the listener, with an empty list.
        val restoredSkuList = if (result.responseCode == 0) {
            purchases
                //only purchases in the purchased state
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .map {
                    // only the first SKU of a purchase is used
                    RestoreSku(
                        it.isAcknowledged,
                        it.skus[0], it.purchaseToken, it.accountIdentifiers?.obfuscatedAccountId ?: ""
                    )
                }
        } else emptyList()
        // The type string picks the listener callback; any other type notifies nobody.
        if (purchaseType == "inapp") {
            owner.listener?.onPurchasesUpdated(restoredSkuList)
        } else if (purchaseType == "subs") {
            owner.listener?.onProductsLoaded(restoredSkuList)
        }
        purchases.toString()
    }
}
