package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.subjects.PublishSubject
import bd.PaymentListener
import paymentresult.ActionResult
import paymentresult.OrderResult
import paymentresult.RestoreSku

/**
 * Gateway built on the SkuDetails billing API; it implements its own billing callback interface,
 * so consume results arrive in e() below.
 */
class LegacyGooglePaymentGateway(billingClient: v2.d_2) : PaymentGateway,
  v2.i_2 {

  internal val billingClient: v2.c_2 = billingClient

  internal var listener: PaymentListener? = null

  /**
   * Cache of details by sku id; a hit lets launchBillingFlow start the purchase at once instead of
   * querying details first.
   */
  internal val skuDetailsMap: LinkedHashMap<String, SkuDetails?> = LinkedHashMap()

  private val pendingSkuActionSubject = PublishSubject.create<Unit>()

  /**
   * Maps purchase token to sku id between acknowledgePurchase and its result in e(), so the result
   * can be reported against the sku.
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
    val queryPurchasesListener = PurchaseQueryCallback("subs", this, false)
    (billingClient as v2.d_2).k("subs", queryPurchasesListener)
  }

  /**
   * The refresh flag is passed on to the query callback untouched.
   */
  override fun queryInAppPurchases(refresh: Boolean) {
    val queryPurchasesListener =
      PurchaseQueryCallback("inapp", this, refresh)
    (billingClient as v2.d_2).k("inapp", queryPurchasesListener)
  }

  override fun querySkuDetails(
    skuType: Int,
    skuList: ArrayList<String>,
  ): ObservableCreate<Any> {
    return ObservableCreate(SkuDetailsRequest(skuList, this, skuType))
  }

  override fun launchBillingFlow(
    fragment: Fragment,
    skuId: String,
    skuType: Int,
    orderId: String,
  ) {
    // A missing or null entry takes the slower path that fetches the details before launching.
    val skuDetails = skuDetailsMap[skuId]
    if (null != skuDetails) {
      val paramsBuilder = v2.f_2.a_2()
      val skuDetailsList = ArrayList<SkuDetails>()
      skuDetailsList.add(skuDetails)
      paramsBuilder.c = skuDetailsList
      paramsBuilder.a = orderId
      val params = paramsBuilder.a()
      val activity = fragment.requireActivity()
      // The order id set on the builder travels with the purchase request.
      billingClient.b(activity, params)
    } else {
      val skuDetailsParams = v2.p_2.a_2()
      skuDetailsParams.b = ArrayList(listOf(skuId))
      // sku type 2 stands for subscriptions
      skuDetailsParams.a = if (skuType == 2) "subs" else "inapp"
      // The callback receives the fragment and order id so it can launch the flow once details
      // arrive.
      val skuDetailsResponseListener = PurchaseFlowCallback(orderId, this, fragment, skuId)
      billingClient.d(skuDetailsParams.a(), skuDetailsResponseListener)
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
    // Result code 0 is success; any other code is reported as an unknown error for the same sku.
    if (billingResult.a == 0) {
      val skuId = pendingSkuMap[outToken]
      // Tokens not sent through acknowledgePurchase are ignored, and nothing is reported for them.
      if (null != skuId) {
        listener?.onOrderCreated(OrderResult(ActionStatus.SUCCESS, skuId))
        // Removed after reporting so a repeated callback for this token reports nothing more.
        pendingSkuMap.remove(outToken)
      }
    } else {
      val skuId = pendingSkuMap[outToken]
      if (null != skuId) {
        listener?.onOrderCreated(OrderResult(ActionStatus.UNKNOWN_ERROR, skuId))
        pendingSkuMap.remove(outToken)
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
            // Unlike the newer gateway there is no break after success, so every purchase in the
            // list is reported in order until one fails the check.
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
