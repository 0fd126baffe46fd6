/*
 * Flat value record of one cost entry: coin, premium and count figures, book identity, author,
 * cover, flags, cost time and section.
 */
package app.model

data class CostBook(
    val coin: Int,
    val premium: Int,
    val costNum: Int,
    val bookId: Int,
    val bookName: String,
    val authorName: String,
    val isDiscount: Boolean,
    val bookCover: BookCover?,
    val entireSubscription: Boolean,
    val costTime: Long,
    val section: Int
)
