/*
 * One reward entry: book, coin and premium costs, cost time and prize text.
 */
package app.model

data class RewardDetail(
    val id: Int,
    val costTime: Long,
    val costCoin: Int,
    val costPremium: Int,
    val bookId: Int,
    val bookName: String,
    val prizeDesc: String,
)
