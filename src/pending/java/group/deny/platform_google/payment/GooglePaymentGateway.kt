package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzm
import group.deny.ad.admob.NativeAdLoadCallback
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.subjects.PublishSubject
import bd.PaymentListener
import paymentresult.ActionResult
import paymentresult.OrderResult
import paymentresult.RestoreSku

/**
 * Gateway built on the ProductDetails billing API; it implements its own billing callback
 * interface, so consume results arrive in e() below.
 */
class GooglePaymentGateway(billingClient: v2.d_2) : PaymentGateway,
  v2.i_2 {

  internal val billingClient: v2.c_2 = billingClient

  internal var listener: PaymentListener? = null

  /**
   * Cache of product details by sku id; a hit skips the details query in launchBillingFlow.
   */
  internal val skuDetailsMap: LinkedHashMap<String, v2.k_2?> = LinkedHashMap()

  private val pendingSkuActionSubject = PublishSubject.create<Unit>()

  /**
   * Maps purchase token to sku id between acknowledgePurchase and its result in e().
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
    val queryPurchasesListener = PurchaseQueryListener("subs", this, false)
    (billingClient as v2.d_2).k("subs", queryPurchasesListener)
  }

  override fun queryInAppPurchases(refresh: Boolean) {
    val queryPurchasesListener =
      PurchaseQueryListener("inapp", this, refresh)
    (billingClient as v2.d_2).k("inapp", queryPurchasesListener)
  }

  override fun querySkuDetails(
    skuType: Int,
    skuList: ArrayList<String>,
  ): ObservableCreate<Any> {
    return ObservableCreate(SkuDetailsQueryTask(skuList, this, skuType))
  }

  override fun launchBillingFlow(
    fragment: Fragment,
    skuId: String,
    skuType: Int,
    orderId: String,
  ) {
    val skuDetails = skuDetailsMap[skuId]
    if (null != skuDetails) {
      val productDetailsParamsBuilder = v2.f_2.b_2.a_2()
      productDetailsParamsBuilder.a = skuDetails
      // The offer token is taken from a() only when present; otherwise b stays unset and the check
      // below throws.
      if (skuDetails.a() != null) {
        productDetailsParamsBuilder.b = skuDetails.a()!!.d
      }
      // These checks throw with the given message when the details or the offer token is null.
      zzm.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
      zzm.zzc(productDetailsParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.")
      val paramsBuilder = v2.f_2.a_2()
      // A single product per billing flow; the order id set next travels with the request.
      paramsBuilder.b = ArrayList(listOf(v2.f_2.b_2(productDetailsParamsBuilder)))
      paramsBuilder.a = orderId
      val params = paramsBuilder.a()
      val activity = fragment.requireActivity()
      billingClient.b(activity, params)
    } else {
      val productBuilder = v2.o_2.b_2.a_2()
      productBuilder.a = skuId
      // sku type 2 stands for subscriptions
      productBuilder.b = if (skuType == 2) "subs" else "inapp"
      val productList = productBuilder.a()
      val skuDetailsParams = v2.o_2.a_2()
      skuDetailsParams.a(listOf(productList))
      // The callback receives order id, gateway, fragment and sku so it can launch the flow once
      // details arrive.
      billingClient.c(v2.o_2(skuDetailsParams), NativeAdLoadCallback(orderId, this, fragment, skuId))
    }
  }

  override fun acknowledgePurchase(
    purchaseToken: String,
    skuId: String,
  ) {
    // Stored before the request so the entry exists when e() runs; a token sent twice keeps only
    // the latest sku.
    pendingSkuMap[purchaseToken] = skuId
    v2.h_2.a_2()
    val consumeParams = v2.h_2()
    consumeParams.a = purchaseToken
    billingClient.a(consumeParams, this)
  }

  override fun e(
    billingResult: v2.g_2,
    outToken: String,
  ) {
    // Result code 0 is success; any other code is reported as an unknown error.
    if (billingResult.a == 0) {
      val skuId = pendingSkuMap[outToken]
      // Entries are never removed here, so a repeated callback for a token reports again and the
      // map keeps growing.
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
    billingResult: v2.g_2,
    purchaseList: List<Purchase>,
  ) {
    purchaseList.toString()
    // Response codes: -2 feature not supported, -1 service disconnected, 0 OK, 1 user canceled,
    // 2 service unavailable, 3 billing unavailable, 7 item already owned.
    when (billingResult.a) {
      -2 -> {
        // Only the first product of the first purchase names the sku; an empty list reports an
        // empty sku id.
        if (purchaseList.isNotEmpty()) {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.UNKNOWN_ERROR,
              purchaseList[0].d()[0],
              null,
              null,
              "gp_${billingResult.a}"
            )
          )
        } else {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.UNKNOWN_ERROR,
              "",
              null,
              null,
              "gp_${billingResult.a}"
            )
          )
        }
      }
      0 -> {
        if (purchaseList.isNotEmpty()) {
          for (purchase in purchaseList) {
            // purchase state 1 means purchased
            if (purchase.b() != 1
              || purchase.c.optBoolean("acknowledged", true)
            ) {
              purchase.toString()
              listener?.onConnectionLost()
              break
            }
            listener?.onPaymentResult(
              ActionResult(
                ActionStatus.SUCCESS,
                purchase.d()[0],
                RestoreSku(
                  true,
                  purchase.d()[0],
                  purchase.c(),
                  purchase.a()?.c as String? ?: "",
                )
              )
            )
            // Only the first purchase is ever handled; later purchases in the same update are not
            // reported.
            break
          }
        } else {
          // An OK result with no purchases is also reported through onConnectionLost.
          listener?.onConnectionLost()
        }
      }
      7 -> {
        if (purchaseList.isNotEmpty()) {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.PRODUCT_OWNED,
              purchaseList[0].d()[0]
            )
          )
        } else {
          listener?.onPaymentResult(ActionResult(ActionStatus.PRODUCT_OWNED, ""))
        }
      }
      -1, 2, 3 -> {
        if (purchaseList.isNotEmpty()) {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.UNKNOWN_ERROR,
              purchaseList[0].d()[0],
              null,
              null,
              "gp_${billingResult.a}"
            )
          )
        } else {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.UNKNOWN_ERROR,
              "",
              null,
              null,
              "gp_${billingResult.a}"
            )
          )
        }
      }
      1 -> {
        if (purchaseList.isNotEmpty()) {
          listener?.onPaymentResult(ActionResult(ActionStatus.USER_CANCEL, purchaseList[0].d()[0]))
        } else {
          listener?.onPaymentResult(ActionResult(ActionStatus.USER_CANCEL, ""))
        }
      }
      else -> {
        if (purchaseList.isNotEmpty()) {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.UNKNOWN_ERROR,
              purchaseList[0].d()[0],
              null,
              null,
              "gp_${billingResult.a}"
            )
          )
        } else {
          listener?.onPaymentResult(
            ActionResult(
              ActionStatus.UNKNOWN_ERROR,
              "",
              null,
              null,
              "gp_${billingResult.a}"
            )
          )
        }
      }
    }
  }

  override fun onBillingServiceDisconnected() {
  }

}
