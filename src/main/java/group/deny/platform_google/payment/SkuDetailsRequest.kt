package group.deny.platform_google.payment

import cd.PaymentDiscount
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.android.billingclient.api.SkuDetailsParams

/**
 * Queries the details of [skuList] for the given [skuType].
 */
class SkuDetailsRequest(
    private val skuList: ArrayList<String>,
    private val owner: LegacyGooglePaymentGateway,
    private val skuType: Int,
) : ObservableOnSubscribe<List<PaymentDiscount>> {

    override fun subscribe(emitter: ObservableEmitter<List<PaymentDiscount>>) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(
                if (skuType == 2) {
                    "subs"
                } else {
                    "inapp"
                }
            )
            .build()
        skuList.toString()
        val listener = SkuDetailsCallback(emitter, owner)
        // The emitter is completed by SkuDetailsCallback once the asynchronous response arrives.
        owner.billingClient.querySkuDetailsAsync(params, listener)
    }
}
