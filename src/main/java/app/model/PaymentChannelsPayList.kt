/*
 * Bundles payment channels with purchasable products, a review flag and a user prize count.
 */
package app.model

import com.elritix.domain.model.PurchaseProduct

data class PaymentChannelsPayList(
    val channels: List<PaymentChannel>,
    val products: List<PurchaseProduct>,
    val isReview: Boolean,
    val userPrizeNumber: Int
)
