/*
 * Keeps four untyped fields whose meaning depends on the constructor used. The ad constructor
 * stores a page, ad id, RewardedState and AdManager. The billing constructor stores an order id,
 * SKU id, GooglePaymentGateway and Fragment. Each callback casts the fields back to one of these
 * sets, so an instance must only get the callback matching its constructor; any other cast throws
 * ClassCastException. Product details start Google Play Billing for the first product; a loaded
 * native ad is stored and marked LOADED.
 */
package group.deny.ad.admob

import androidx.fragment.app.Fragment
import com.google.android.gms.ads.nativead.NativeAd
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePaymentGateway
import cd.ActionResult

// Serves both as a native ad load listener and as a product details listener for billing.
internal class NativeAdLoadCallback : NativeAd.OnNativeAdLoadedListener, ProductDetailsResponseListener {

    /**
     * Holds the page for ads, or the order id in billing mode.
     */
    private val page: String
    private val adId: String
    private val owner: Any
    private val host: Any

    constructor(
        adManager: AdManager,
        rewardedState: AdState.RewardedState,
        page: String,
        adId: String
    ) {
        this.page = page
        this.adId = adId
        this.owner = rewardedState
        this.host = adManager
    }

    /**
     * Billing mode: owner is the gateway and host is the fragment, the reverse roles of the ad
     * constructor.
     */
    constructor(
        orderId: String,
        gateway: GooglePaymentGateway,
        fragment: Fragment,
        skuId: String
    ) {
        this.page = orderId
        this.owner = gateway
        this.host = fragment
        this.adId = skuId
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        val gateway = this.owner as GooglePaymentGateway
        val fragment = this.host as Fragment
        val orderId = this.page
        val skuId = this.adId
        // 0 is BillingResponseCode.OK; any other code goes to the error branch.
        if (billingResult.responseCode == 0) {
            // Only the first product is used; an empty list reports an error.
            val productDetails = productDetailsList.firstOrNull()
            if (productDetails != null) {
                val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                paramsBuilder.setProductDetails(productDetails)
                // The offer token is taken from the product's subscription offer when one is present;
                // build() throws if product or token is still unset.
                productDetails.subscriptionOfferDetails?.firstOrNull()?.let {
                    paramsBuilder.setOfferToken(it.offerToken)
                }
                val listOf = listOf(paramsBuilder.build())
                val flowParamsBuilder = BillingFlowParams.newBuilder()
                val list: List<BillingFlowParams.ProductDetailsParams> = listOf
                flowParamsBuilder.setProductDetailsParamsList(ArrayList(list))
                flowParamsBuilder.setObfuscatedAccountId(orderId)
                val flowParams = flowParamsBuilder.build()
                // requireActivity() throws if the fragment is no longer attached when the query
                // returns.
                gateway.billingClient.launchBillingFlow(fragment.requireActivity(), flowParams)
            } else {
                // A missing product and a non-OK response give the same UNKNOWN_ERROR "gp_no_SKU"
                // result, and nothing is reported when the gateway has no listener.
                gateway.listener?.onPaymentResult(
                    ActionResult(
                        status = ActionStatus.UNKNOWN_ERROR,
                        skuId = skuId,
                        desc = "gp_no_SKU",
                    ),
                )
            }
        } else {
            gateway.listener?.onPaymentResult(
                ActionResult(
                    status = ActionStatus.UNKNOWN_ERROR,
                    skuId = skuId,
                    desc = "gp_no_SKU",
                ),
            )
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Ad mode casts owner and host the opposite way from billing mode.
        val rewardedState = this.owner as AdState.RewardedState
        val adManager = this.host as AdManager
        nativeAd.getBody()
        rewardedState.nativeAd = nativeAd
        val state = LoadingState.LOADED
        rewardedState.state = state
        val liveData = adManager.nativeStateLiveData
        // Writes only on a change, so observers are not notified again for LOADED. setValue must
        // be called on the main thread.
        if (liveData.value != state) {
            liveData.setValue(state)
        }
    }
}
