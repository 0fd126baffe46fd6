package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import cd.ActionResult
import com.android.billingclient.api.SkuDetails
import group.deny.platform_api.payment.model.ActionStatus
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * Launches the purchase flow for [skuId] once its details are loaded.
 */
class PurchaseFlowCallback(
    private val orderId: String,
    private val owner: LegacyGooglePaymentGateway,
    private val fragment: Fragment,
    private val skuId: String
) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(result: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        // Any nonzero response or empty list is treated the same as an unknown SKU.
        val skuDetails = if (result.responseCode == 0) skuDetailsList?.firstOrNull() else null
        val noSuchSkuMessage = "gp_no_SKU"

        // The listener is told only about failures here; purchase outcomes come later through
        // onPurchasesUpdated.
        val purchaseFlowResult = if (skuDetails == null) {
            ActionResult(
                status = ActionStatus.UNKNOWN_ERROR,
                skuId = skuId,
                desc = noSuchSkuMessage
            )
        } else {
            //Launch Google API ui
            val purchaseParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(orderId)
                .build()
            // requireActivity throws if the fragment is no longer attached when the details
            // arrive.
            owner.billingClient.launchBillingFlow(fragment.requireActivity(), purchaseParams)
            null
        }
        purchaseFlowResult?.let {
            owner.listener?.onPaymentResult(purchaseFlowResult)
        }
    }
}
