package group.deny.ad.admob

import androidx.fragment.app.Fragment
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.play_billing.zzm
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePaymentGateway
import payment.ActionResult

// Serves both as a native ad load listener and as a product details listener for billing.
internal class NativeAdLoadCallback : NativeAd.OnNativeAdLoadedListener, v2.l_2 {

    /**
     * The fields are shared between both roles: for ads they hold page, ad id, rewarded state and
     * manager; for billing, order id, sku, gateway and fragment.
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

    override fun a(billingResult: v2.g_2, productDetailsList: ArrayList<*>) {
        val gateway = this.owner as GooglePaymentGateway
        val fragment = this.host as Fragment
        val orderId = this.page
        val skuId = this.adId
        // Billing code 0 with a product starts the purchase flow; a missing product or any other
        // code reports gp_no_SKU for the sku.
        if (billingResult.a == 0) {
            val productDetails = productDetailsList.firstOrNull() as v2.k_2?
            if (productDetails != null) {
                val paramsBuilder = v2.f_2.b_2.a_2()
                paramsBuilder.a = productDetails
                // The offer token is taken from the product when one is present; the next two
                // checks throw if product or token is still unset.
                productDetails.a()?.let {
                    paramsBuilder.b = it.d
                }
                zzm.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
                zzm.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.")
                val listOf = kotlin.reflect.p_2.B(v2.f_2.b_2(paramsBuilder))
                val flowParamsBuilder = v2.f_2.a_2()
                val list: List<*> = listOf
                flowParamsBuilder.b = ArrayList(list)
                // The order id goes into the flow params along with the single product entry.
                flowParamsBuilder.a = orderId
                val flowParams = flowParamsBuilder.a()
                gateway.billingClient.b(fragment.requireActivity(), flowParams)
            } else {
                gateway.listener?.onPaymentResult(
                    ActionResult(
                        actionStatus = ActionStatus.UNKNOWN_ERROR,
                        sku = skuId,
                        error = "gp_no_SKU",
                    ),
                )
            }
        } else {
            gateway.listener?.onPaymentResult(
                ActionResult(
                    actionStatus = ActionStatus.UNKNOWN_ERROR,
                    sku = skuId,
                    error = "gp_no_SKU",
                ),
            )
        }
    }

    /**
     * Only valid on an instance built with the ad constructor; the casts throw on a billing
     * instance.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val rewardedState = this.owner as AdState.RewardedState
        val adManager = this.host as AdManager
        nativeAd.getBody()
        rewardedState.nativeAd = nativeAd
        val state = LoadingState.LOADED
        rewardedState.setState(state)
        val liveData = adManager.nativeStateLiveData
        // Live data is only written when the state changes, so observers see LOADED once rather
        // than on every loaded ad.
        if (liveData.d() != state) {
            liveData.i(state)
        }
    }
}
