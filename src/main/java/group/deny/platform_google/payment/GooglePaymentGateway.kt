/*
 * Adapts the Play Billing ProductDetails API to PaymentGateway and turns billing callbacks into
 * PaymentListener events. launchBillingFlow starts a purchase at once when skuDetailsMap holds
 * details for the sku; otherwise it queries that one product and hands the answer to a callback.
 * Purchases reported by the billing client reach onPurchasesUpdated, which maps response codes to
 * ActionResult statuses. A token later given to acknowledgePurchase is consumed, and
 * onConsumeResponse finds its sku again through pendingSkuMap. Owned-purchase queries go through
 * PurchaseQueryListener, which reads the listener field of this gateway directly.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import group.deny.ad.admob.NativeAdLoadCallback
import group.deny.platform_api.payment.model.ActionStatus
import cd.PaymentDiscount
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import bd.PaymentListener
import cd.ActionResult
import cd.OrderResult
import cd.RestoreSku

/**
 * Gateway built on the ProductDetails billing API; it implements its own billing callback
 * interface, so consume results arrive in onConsumeResponse() below.
 */
class GooglePaymentGateway(billingClient: BillingClient) : PaymentGateway,
  ConsumeResponseListener {

  /**
   * Internal so that SkuDetailsQueryTask can issue its product query on this same client.
   */
  internal val billingClient: BillingClient = billingClient

  /**
   * Read directly by PurchaseQueryListener; every call site uses a safe call, so while this is
   * null all events are dropped without error.
   */
  internal var listener: PaymentListener? = null

  /**
   * Keyed by product id; a missing key or a null value makes launchBillingFlow query the product
   * first instead of launching.
   */
  internal val skuDetailsMap: LinkedHashMap<String, ProductDetails?> = LinkedHashMap()

  private val pendingSkuActionSubject = PublishSubject.create<Unit>()

  /**
   * Maps purchase token to sku id between acknowledgePurchase and its result in
   * onConsumeResponse().
   */
  private val pendingSkuMap = LinkedHashMap<String, String>()

  override fun setListener(listener: PaymentListener?) {
    this.listener = listener
  }

  override fun onDestroy() {
  }

  /**
   * Get the subscription list and check whether there are unacknowledged subscription records.
   */
  override fun querySubscriptions() {
    // Subscription queries always pass false for refresh; PurchaseQueryListener sends their
    // results to the listener's onProductsLoaded.
    val queryPurchasesListener = PurchaseQueryListener("subs", this, false)
    billingClient.queryPurchasesAsync("subs", queryPurchasesListener)
  }

  /**
   * The refresh flag is only handed on to PurchaseQueryListener, which sends in-app results to the
   * listener's onPurchasesUpdated.
   */
  override fun queryInAppPurchases(refresh: Boolean) {
    val queryPurchasesListener =
      PurchaseQueryListener("inapp", this, refresh)
    billingClient.queryPurchasesAsync("inapp", queryPurchasesListener)
  }

  override fun querySkuDetails(
    skuType: Int,
    skuList: ArrayList<String>,
  ): Observable<List<PaymentDiscount>> {
    // Nothing is queried until subscription: Observable.create runs SkuDetailsQueryTask.subscribe
    // once per subscriber, so two subscribers start two queries.
    return Observable.create(SkuDetailsQueryTask(skuList, this, skuType))
  }

  override fun launchBillingFlow(
    fragment: Fragment,
    skuId: String,
    skuType: Int,
    orderId: String,
  ) {
    val skuDetails = skuDetailsMap[skuId]
    if (null != skuDetails) {
      val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
      productDetailsParamsBuilder.setProductDetails(skuDetails)
      // The offer token is taken from the first subscription offer only when present; otherwise it
      // stays unset and build() throws.
      if (skuDetails.subscriptionOfferDetails?.firstOrNull() != null) {
        productDetailsParamsBuilder.setOfferToken(skuDetails.subscriptionOfferDetails!![0].offerToken)
      }
      // build() throws when the details or the offer token is missing.
      val paramsBuilder = BillingFlowParams.newBuilder()
      paramsBuilder.setProductDetailsParamsList(ArrayList(listOf(productDetailsParamsBuilder.build())))
      paramsBuilder.setObfuscatedAccountId(orderId)
      val params = paramsBuilder.build()
      // requireActivity throws when the fragment is not attached to an activity.
      val activity = fragment.requireActivity()
      billingClient.launchBillingFlow(activity, params)
    } else {
      val productBuilder = QueryProductDetailsParams.Product.newBuilder()
      productBuilder.setProductId(skuId)
      // sku type 2 stands for subscriptions
      productBuilder.setProductType(if (skuType == 2) "subs" else "inapp")
      val productList = productBuilder.build()
      val skuDetailsParams = QueryProductDetailsParams.newBuilder()
      skuDetailsParams.setProductList(listOf(productList))
      // The callback gets the order id, this gateway, the fragment and the sku id, which is
      // everything launchBillingFlow received except the sku type.
      billingClient.queryProductDetailsAsync(skuDetailsParams.build(), NativeAdLoadCallback(orderId, this, fragment, skuId))
    }
  }

  override fun acknowledgePurchase(
    purchaseToken: String,
    skuId: String,
  ) {
    // Stored before the request so the entry exists when onConsumeResponse() runs; a token sent
    // twice keeps only the latest sku.
    pendingSkuMap[purchaseToken] = skuId
    val consumeParams = ConsumeParams.newBuilder()
    consumeParams.setPurchaseToken(purchaseToken)
    billingClient.consumeAsync(consumeParams.build(), this)
  }

  override fun onConsumeResponse(
    billingResult: BillingResult,
    outToken: String,
  ) {
    // Code 0 reports SUCCESS and any other code reports UNKNOWN_ERROR. A token with no stored sku,
    // for example one consumed without going through acknowledgePurchase, produces no event at
    // all.
    if (billingResult.responseCode == 0) {
      val skuId = pendingSkuMap[outToken]
      if (null != skuId) {
        listener?.onOrderCreated(OrderResult(ActionStatus.SUCCESS, skuId))
      }
    } else {
      val skuId = pendingSkuMap[outToken]
      if (null != skuId) {
        listener?.onOrderCreated(OrderResult(ActionStatus.UNKNOWN_ERROR, skuId))
      }
    }
  }

  override fun onPurchasesUpdated(
    billingResult: BillingResult,
    purchaseList: List<Purchase>,
  ) {
    // Apart from 0, each branch reports the first product of the first purchase, or an empty sku
    // when the list is empty. The error branches add a detail string made of gp_ and the code, so
    // code 3 gives gp_3.
    purchaseList.toString()
    // Response codes: -2 feature not supported, -1 service disconnected, 0 OK, 1 user canceled,
    // 2 service unavailable, 3 billing unavailable, 7 item already owned.
    when (billingResult.responseCode) {
      -2 -> {
        if (purchaseList.isNotEmpty()) {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.UNKNOWN_ERROR,
              purchaseList[0].products[0],
              null,
              null,
              "gp_${billingResult.responseCode}"
            )
          )
        } else {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.UNKNOWN_ERROR,
              "",
              null,
              null,
              "gp_${billingResult.responseCode}"
            )
          )
        }
      }
      // Only the first purchase is examined, since both paths end in break. If it is not in state
      // 1 or is already acknowledged, onConnectionLost is sent instead of a result. For the list
      // [A purchased and unacknowledged, B], one SUCCESS is sent for A and B is never looked at.
      0 -> {
        if (purchaseList.isNotEmpty()) {
          for (purchase in purchaseList) {
            // purchase state 1 means purchased
            if (purchase.purchaseState != 1
              || purchase.isAcknowledged
            ) {
              purchase.toString()
              listener?.onConnectionLost()
              break
            }
            listener?.onPaymentResult(
              ActionResult(
                ActionStatus.SUCCESS,
                purchase.products[0],
                RestoreSku(
                  true,
                  purchase.products[0],
                  purchase.purchaseToken,
                  purchase.accountIdentifiers?.obfuscatedAccountId ?: "",
                )
              )
            )
            break
          }
        } else {
          // An OK result with no purchases is reported the same way as an unusable first purchase.
          listener?.onConnectionLost()
        }
      }
      // Already-owned results carry no detail string, unlike the error branches.
      7 -> {
        if (purchaseList.isNotEmpty()) {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.PRODUCT_OWNED,
              purchaseList[0].products[0]
            )
          )
        } else {
          listener?.onPaymentResult(ActionResult(ActionStatus.PRODUCT_OWNED, ""))
        }
      }
      -1, 2, 3 -> {
        // Disconnected, service unavailable and billing unavailable share the generic error
        // mapping; only the detail string keeps the exact code apart.
        if (purchaseList.isNotEmpty()) {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.UNKNOWN_ERROR,
              purchaseList[0].products[0],
              null,
              null,
              "gp_${billingResult.responseCode}"
            )
          )
        } else {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.UNKNOWN_ERROR,
              "",
              null,
              null,
              "gp_${billingResult.responseCode}"
            )
          )
        }
      }
      // A cancel carries only the sku and no detail string.
      1 -> {
        if (purchaseList.isNotEmpty()) {
          listener?.onPaymentResult(ActionResult(ActionStatus.USER_CANCEL, purchaseList[0].products[0]))
        } else {
          listener?.onPaymentResult(ActionResult(ActionStatus.USER_CANCEL, ""))
        }
      }
      else -> {
        // Any code not listed above becomes UNKNOWN_ERROR with gp_ followed by the code.
        if (purchaseList.isNotEmpty()) {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.UNKNOWN_ERROR,
              purchaseList[0].products[0],
              null,
              null,
              "gp_${billingResult.responseCode}"
            )
          )
        } else {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.UNKNOWN_ERROR,
              "",
              null,
              null,
              "gp_${billingResult.responseCode}"
            )
          )
        }
      }
    }
  }

  /**
   * Nothing is reset here; skuDetailsMap and pendingSkuMap keep their entries.
   */
  override fun onBillingServiceDisconnected() {
  }

}
