/*
 * Immutable payment reply holding a code, message texts, coin and premium amounts, and order
 * details.
 */
package app.model

data class PaymentMessage(
    val code: Int,
    val desc: String,
    val message: String,
    val coin: Int,
    val premium: Int,
    val orderType: Int,
    val orderPrice: String,
)
