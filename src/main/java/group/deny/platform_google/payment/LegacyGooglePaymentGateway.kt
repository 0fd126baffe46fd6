/*
 * Adapts the older SkuDetails Play Billing API to PaymentGateway, in the same shape as
 * GooglePaymentGateway. It differs in three places: launchBillingFlow passes SkuDetails directly,
 * consumed tokens are removed from pendingSkuMap, and an OK purchase update is reported for each
 * purchase in turn. Owned-purchase queries go through PurchaseQueryCallback, product lookups
 * through SkuDetailsRequest, and lookups for an uncached sku during a launch through
 * PurchaseFlowCallback. All results reach the PaymentListener held in listener.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import group.deny.platform_api.payment.model.ActionStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import bd.PaymentListener
import cd.ActionResult
import cd.OrderResult
import cd.PaymentDiscount
import cd.RestoreSku

/**
 * Gateway built on the SkuDetails billing API; it implements its own billing callback interface,
 * so consume results arrive in onConsumeResponse() below.
 */
class LegacyGooglePaymentGateway(billingClient: BillingClient) : PaymentGateway,
  ConsumeResponseListener {

  /**
   * Internal so that the helper callbacks built with this gateway can reach the same client.
   */
  internal val billingClient: BillingClient = billingClient

  /**
   * Every call site uses a safe call, so while this is null all billing events are dropped without
   * error.
   */
  internal var listener: PaymentListener? = null

  /**
   * Keyed by sku id; a missing key or a null value makes launchBillingFlow query the sku before
   * launching.
   */
  internal val skuDetailsMap: LinkedHashMap<String, SkuDetails?> = LinkedHashMap()

  private val pendingSkuActionSubject = PublishSubject.create<Unit>()

  /**
   * Maps purchase token to sku id between acknowledgePurchase and its result in
   * onConsumeResponse(), so the result can be reported against the sku.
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
    // Subscription queries always pass false for refresh.
    val queryPurchasesListener = PurchaseQueryCallback("subs", this, false)
    billingClient.queryPurchasesAsync("subs", queryPurchasesListener)
  }

  override fun queryInAppPurchases(refresh: Boolean) {
    val queryPurchasesListener =
      PurchaseQueryCallback("inapp", this, refresh)
    billingClient.queryPurchasesAsync("inapp", queryPurchasesListener)
  }

  override fun querySkuDetails(
    skuType: Int,
    skuList: ArrayList<String>,
  ): Observable<List<PaymentDiscount>> {
    // Deferred: each subscriber runs SkuDetailsRequest and so starts its own query.
    return Observable.create(SkuDetailsRequest(skuList, this, skuType))
  }

  override fun launchBillingFlow(
    fragment: Fragment,
    skuId: String,
    skuType: Int,
    orderId: String,
  ) {
    // With cached details the purchase screen opens at once; otherwise only this one sku is
    // queried and PurchaseFlowCallback receives the result.
    val skuDetails = skuDetailsMap[skuId]
    if (null != skuDetails) {
      val paramsBuilder = BillingFlowParams.newBuilder()
      val skuDetailsList = ArrayList<SkuDetails>()
      skuDetailsList.add(skuDetails)
      paramsBuilder.setSkuDetails(skuDetails)
      paramsBuilder.setObfuscatedAccountId(orderId)
      val params = paramsBuilder.build()
      // requireActivity throws when the fragment is not attached to an activity.
      val activity = fragment.requireActivity()
      billingClient.launchBillingFlow(activity, params)
    } else {
      val skuDetailsParams = SkuDetailsParams.newBuilder()
      skuDetailsParams.setSkusList(ArrayList(listOf(skuId)))
      // sku type 2 stands for subscriptions
      skuDetailsParams.setType(if (skuType == 2) "subs" else "inapp")
      // The callback gets the order id, this gateway, the fragment and the sku id.
      val skuDetailsResponseListener = PurchaseFlowCallback(orderId, this, fragment, skuId)
      billingClient.querySkuDetailsAsync(skuDetailsParams.build(), skuDetailsResponseListener)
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
    // Each matched token is reported once and then removed, so a repeated callback for the same
    // token sends nothing. Code 0 maps to SUCCESS and any other code to UNKNOWN_ERROR.
    if (billingResult.responseCode == 0) {
      val skuId = pendingSkuMap[outToken]
      if (null != skuId) {
        listener?.onOrderCreated(OrderResult(ActionStatus.SUCCESS, skuId))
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
    billingResult: BillingResult,
    purchaseList: List<Purchase>,
  ) {
    // Apart from 0, each branch reports the first product of the first purchase, or an empty sku
    // when the list is empty. Error branches add gp_ and the code, so code 2 gives gp_2.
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
      // Purchases are handled in order until the first one that is not in state 1 or is already
      // acknowledged, which sends onConnectionLost and stops. For [A purchased and unacknowledged,
      // B acknowledged, C], A gets SUCCESS, B triggers onConnectionLost, and C is skipped.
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
          }
        } else {
          // An OK result with an empty list is reported as a lost connection.
          listener?.onConnectionLost()
        }
      }
      // Already-owned results carry the sku but no detail string.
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
        // These three codes share the generic error mapping; the detail string keeps them apart.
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
      1 -> {
        if (purchaseList.isNotEmpty()) {
          listener?.onPaymentResult(ActionResult(ActionStatus.USER_CANCEL, purchaseList[0].products[0]))
        } else {
          listener?.onPaymentResult(ActionResult(ActionStatus.USER_CANCEL, ""))
        }
      }
      else -> {
        // Any unlisted code becomes UNKNOWN_ERROR with gp_ followed by the code.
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

  override fun onBillingServiceDisconnected() {
  }

}
