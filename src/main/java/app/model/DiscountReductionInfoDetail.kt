/*
 * Pairs a coin reduction amount with an integer date value.
 */
package app.model

data class DiscountReductionInfoDetail(
    val reductionCoin: Int,
    val date: Int
)
