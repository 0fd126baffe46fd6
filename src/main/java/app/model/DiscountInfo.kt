/*
 * Groups a discount's amount, bought count, expiry values and description text.
 */
package app.model

data class DiscountInfo(
    val discount: Int,
    val bought: Int,
    val expiry: Int,
    val desc: String,
    val expiryTime: Long
)
