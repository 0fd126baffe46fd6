package group.deny.platform_google.payment

import com.android.billingclient.api.Purchase
import paymentresult.RestoreSku

/**
 * Turns a purchase query result into RestoreSku entries and routes them by purchase type.
 */
class PurchaseQueryListener(
  private val purchaseType: String,
  private val gateway: GooglePaymentGateway,
  refresh: Boolean,
) : v2.m_2 {
  override fun a(
    billingResult: v2.g_2,
    purchaseList: MutableList<Purchase>,
  ) {
    // A failed query yields an empty list, so the listener is still called, with nothing to
    // restore.
    val purchaseSkus = if (billingResult.a == 0)
      purchaseList.filter {
        // purchase state 1 means purchased
        it.b() == 1
      }
        .map {
          RestoreSku(
            it.c.optBoolean("acknowledged", true),
            it.d()[0],
            it.c(),
            it.a()?.c as String? ?: ""
          )
        }
    else listOf()
    purchaseSkus.toString()
    // Any type other than "inapp" or "subs" reaches no listener.
    if (purchaseType == "inapp")
      gateway.listener?.onPurchasesUpdated(purchaseSkus)
    else if (purchaseType == "subs")
      gateway.listener?.onProductsLoaded(purchaseSkus)
    purchaseList.size
  }

}
