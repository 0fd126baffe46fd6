package cd

import group.deny.platform_api.payment.model.ActionStatus

/** One phase of a product's price (an introductory price, for instance): period, shown price, micros. */
data class PricingPhase(
    val billingPeriod: String,
    val formattedPrice: String,
    val priceMicros: Long,
)

/** A store product's price as the payment platform reports it for a sku. */
data class PaymentDiscount(
    val productId: String,
    val priceCurrencyCode: String,
    val formattedPrice: String,
    val priceMicros: Long,
    val isFreeTrial: Boolean,
    val isFirstIntroductoryPrice: Boolean,
    val pricingPhases: List<PricingPhase>,
)

/** A purchase the platform holds: whether it is acknowledged, its sku, token and the app's order id. */
data class RestoreSku(
    val acknowledged: Boolean,
    val productId: String,
    val purchaseToken: String,
    val orderId: String,
    val originalJson: String = "",
)

/** Result of acknowledging (consuming) a purchase of a sku. */
data class OrderResult(val status: ActionStatus, val skuId: String)

/** Result of a purchase flow: its status, the sku, the purchase when paid, order id and message. */
data class ActionResult(
    val status: ActionStatus,
    val skuId: String,
    val restoreSku: RestoreSku? = null,
    val orderId: String? = null,
    val desc: String? = null,
)

/** Extra values that travel with an order into the purchase flow (the experiment it belongs to). */
data class OrderExtra(val experimentId: String? = null)
