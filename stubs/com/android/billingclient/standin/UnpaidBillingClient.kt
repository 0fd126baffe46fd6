// Stand-in for the Google Play billing service: billing 5.1.0's own client binds to the Play Store,
// which this host (Robolectric) does not have. It stands for a device with Play: setup succeeds.
// It answers unpaid: a purchase flow never pays (BILLING_UNAVAILABLE, no purchase), product queries
// find nothing, and no purchase is held. Only a test's own call puts a purchase (an unfinished one,
// for restore) in heldPurchases.
package com.android.billingclient.standin

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class UnpaidBillingClient(private val purchasesListener: PurchasesUpdatedListener) : BillingClient() {

    companion object {
        /** Purchases the store holds, by product type ("inapp" or "subs"); only tests add any. */
        @JvmField
        val heldPurchases = mutableMapOf<String, MutableList<Purchase>>()
    }

    private var connected = false

    private fun result(code: Int) = BillingResult.newBuilder()
        .setResponseCode(code)
        .setDebugMessage(if (code == BillingResponseCode.OK) "" else "Google Play billing is not available")
        .build()

    private fun unavailable() = result(BillingResponseCode.BILLING_UNAVAILABLE)

    override fun getConnectionState(): Int =
        if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

    override fun isReady(): Boolean = connected

    /**
     * Once connected, every feature is answered FEATURE_NOT_SUPPORTED whichever is asked, unlike
     * the Play client, which answers each feature by what the device's Play Store supports.
     */
    override fun isFeatureSupported(feature: String): BillingResult =
        if (connected) result(BillingResponseCode.FEATURE_NOT_SUPPORTED) else result(BillingResponseCode.SERVICE_DISCONNECTED)

    override fun startConnection(listener: BillingClientStateListener) {
        connected = true
        // The listener gets the result synchronously, inside startConnection; the Play client
        // reports setup later, after its service binds.
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        connected = false
    }

    /** Never pays: the flow ends at once with BILLING_UNAVAILABLE and no purchase. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val answer = unavailable()
        // The purchases listener hears BILLING_UNAVAILABLE before launchBillingFlow returns and no
        // purchase screen opens; the Play client shows its screen and reports the outcome later.
        purchasesListener.onPurchasesUpdated(answer, null)
        return answer
    }

    override fun showInAppMessages(
        activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener
    ): BillingResult = unavailable()

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        listener.onAcknowledgePurchaseResponse(if (connected) result(BillingResponseCode.OK) else unavailable())
    }

    /** Consuming removes the held purchase with that token. */
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        if (!connected) return listener.onConsumeResponse(unavailable(), params.purchaseToken)
        heldPurchases.values.forEach { list -> list.removeAll { it.purchaseToken == params.purchaseToken } }
        listener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken)
    }

    override fun launchPriceChangeConfirmationFlow(
        activity: Activity, params: PriceChangeFlowParams, listener: PriceChangeConfirmationListener
    ) = listener.onPriceChangeConfirmationResult(unavailable())

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(unavailable(), emptyList())

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(unavailable(), null)

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(unavailable(), null)

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(unavailable(), null)

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        queryPurchasesAsync(params.zza(), listener)

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        if (!connected) return listener.onQueryPurchasesResponse(unavailable(), emptyList())
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), heldPurchases[skuType].orEmpty().toList())
    }
}
