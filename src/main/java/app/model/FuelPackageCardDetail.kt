/*
 * Holds one card's product id, currency, price value, coin, premium and type.
 */
package app.model

data class FuelPackageCardDetail(
    val productId: String,
    val currency: String,
    val priceValue: Int,
    val coin: Int,
    val premium: Int,
    val type: String
)
