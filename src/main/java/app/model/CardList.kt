/*
 * Holds one card's product id, type, texts, status, daily count, expiry and remaining days.
 */
package app.model

data class CardList(
    val dailyReceive: Int,
    val productId: String,
    val expired: Long,
    val cardType: Int,
    val title: String,
    val desc: String,
    val status: String,
    val remainDays: Int
)
