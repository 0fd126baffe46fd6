/*
 * Records one payment order with its amounts, times, status and channel.
 */
package app.model

data class PaymentOrder(
    val id: String,
    val skuId: String,
    val coin: Int,
    val premium: Int,
    val price: Double,
    val createTime: Long,
    val status: Int,
    val statusDesc: String,
    val expiryTime: Long,
    val channel: String,
    val paypalUrl: String,
) {
    /**
     * Because it sits outside the constructor, equals, hashCode, copy and toString all ignore it.
     */
    var note: String = ""
}
