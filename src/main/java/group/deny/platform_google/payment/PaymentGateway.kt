/*
 * Declares the operations that GooglePaymentGateway and LegacyGooglePaymentGateway implement:
 * register a PaymentListener, query owned purchases and product details, launch a purchase,
 * consume a purchase token, and receive the billing client's purchase and disconnect callbacks.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import bd.PaymentListener
import cd.PaymentDiscount
import com.android.billingclient.api.BillingResult
import io.reactivex.Observable

interface PaymentGateway {

  fun setListener(listener: PaymentListener?)

  fun onDestroy()

  fun querySubscriptions()

  fun queryInAppPurchases(refresh: Boolean)

  fun querySkuDetails(
    skuType: Int,
    skuList: ArrayList<String>,
  ): Observable<List<PaymentDiscount>>

  fun launchBillingFlow(
    fragment: Fragment,
    skuId: String,
    skuType: Int,
    orderId: String,
  )

  fun acknowledgePurchase(
    purchaseToken: String,
    skuId: String,
  )

  fun onBillingServiceDisconnected()

  /**
   * The implementations turn the response code and the first purchase into one PaymentListener
   * event, or into one event per usable purchase.
   */
  fun onPurchasesUpdated(
    billingResult: BillingResult,
    purchaseList: List<Purchase>,
  )

}
