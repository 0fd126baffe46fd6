package group.deny.platform_google.payment

import cd.PaymentDiscount
import cd.PricingPhase
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import io.reactivex.ObservableEmitter

/**
 * Receives product details, emits them as [PaymentDiscount]s and caches them in [gateway], as
 * SkuDetailsCallback does for the older SkuDetails answer. A failed query emits an empty list.
 */
class ProductDetailsCallback(
    private val emitter: ObservableEmitter<List<PaymentDiscount>>,
    private val gateway: GooglePaymentGateway,
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(result: BillingResult, details: MutableList<ProductDetails>) {
        if (result.responseCode != 0) {
            emitter.onNext(emptyList())
            emitter.onComplete()
            return
        }
        val discounts = details.map {
            val oneTime = it.oneTimePurchaseOfferDetails
            // A subscription's phases come from its first offer; the last phase is the full price.
            val phases = it.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()
            val full = phases.lastOrNull()
            PaymentDiscount(
                productId = it.productId,
                priceCurrencyCode = oneTime?.priceCurrencyCode ?: full?.priceCurrencyCode.orEmpty(),
                formattedPrice = oneTime?.formattedPrice ?: full?.formattedPrice.orEmpty(),
                priceMicros = oneTime?.priceAmountMicros ?: full?.priceAmountMicros ?: 0L,
                isFreeTrial = phases.any { phase -> phase.priceAmountMicros == 0L },
                isFirstIntroductoryPrice = phases.size > 1,
                pricingPhases = phases.map { phase ->
                    PricingPhase(phase.billingPeriod, phase.formattedPrice, phase.priceAmountMicros)
                },
            )
        }
        emitter.onNext(discounts)
        gateway.skuDetailsMap.clear()
        details.forEach { gateway.skuDetailsMap[it.productId] = it }
        emitter.onComplete()
    }
}
