/*
 * Converts the result of an owned-purchases query into RestoreSku records and passes them to the
 * gateway's listener. In-app results go to onPurchasesUpdated and subscription results go to
 * onProductsLoaded.
 */
package group.deny.platform_google.payment

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import cd.RestoreSku

class PurchaseQueryListener(
  private val purchaseType: String,
  private val gateway: GooglePaymentGateway,
  refresh: Boolean,
) : PurchasesResponseListener {
  override fun onQueryPurchasesResponse(
    billingResult: BillingResult,
    purchaseList: MutableList<Purchase>,
  ) {
    // Only purchases in state 1 are kept, each with its acknowledged flag. Purchases [purchased
    // and acknowledged, pending] give one RestoreSku with true. A failed query yields an empty
    // list, so the listener still gets a call it cannot tell apart from having no purchases.
    val purchaseSkus = if (billingResult.responseCode == 0)
      purchaseList.filter {
        // purchase state 1 means purchased
        it.purchaseState == 1
      }
        .map {
          RestoreSku(
            it.isAcknowledged,
            it.products[0],
            it.purchaseToken,
            it.accountIdentifiers?.obfuscatedAccountId ?: ""
          )
        }
    else listOf()
    purchaseSkus.toString()
    // A purchase type other than inapp or subs calls nothing.
    if (purchaseType == "inapp")
      gateway.listener?.onPurchasesUpdated(purchaseSkus)
    else if (purchaseType == "subs")
      gateway.listener?.onProductsLoaded(purchaseSkus)
    purchaseList.size
  }

}
