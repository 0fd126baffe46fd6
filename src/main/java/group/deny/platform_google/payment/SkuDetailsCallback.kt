package group.deny.platform_google.payment

import cd.PaymentDiscount
import cd.PricingPhase
import com.android.billingclient.api.SkuDetails
import io.reactivex.ObservableEmitter
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * Receives SKU details, emits them as [PaymentDiscount]s and caches them in [owner].
 */
class SkuDetailsCallback(
    private val emitter: ObservableEmitter<List<PaymentDiscount>>,
    private val owner: LegacyGooglePaymentGateway
) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(result: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        // A null list is treated as empty so that the mapping below needs no null checks.
        val list: List<SkuDetails> = skuDetailsList ?: emptyList()
        if (result.responseCode == 0) {
            skuDetailsList.toString()
            val discounts = list.map {
                //是否免费试用
                val isIntroductory = it.introductoryPrice.isNotEmpty()
                PaymentDiscount(
                    productId = it.sku,
                    priceCurrencyCode = it.priceCurrencyCode,
                    formattedPrice = it.price,
                    priceMicros = it.priceAmountMicros,
                    isFreeTrial = isIntroductory,
                    isFirstIntroductoryPrice = false,
                    pricingPhases = if (isIntroductory) {
                        // The introductory price becomes a single pricing phase with an empty
                        // first field.
                        listOf(
                            PricingPhase(
                                "",
                                it.introductoryPrice,
                                it.introductoryPriceAmountMicros
                            )
                        )
                    } else emptyList()
                )
            }
            // Results are emitted before the cache is refreshed, so subscribers acting
            // synchronously may still see the old entries.
            emitter.onNext(discounts)
            // The cache holds only the last successful query; earlier SKUs are dropped.
            owner.skuDetailsMap.clear()
            list.forEach {
                val productId = it.sku
                owner.skuDetailsMap[productId] = it
            }
        } else {
            // Failure emits an empty list instead of an error, so subscribers always get one value
            // and then completion.
            emitter.onNext(emptyList())
        }
        emitter.onComplete()
    }
}
