/*
 * Book id, name, nullable cover, premium amount and status held as one value object.
 */
package app.model

data class PremiumBook(
    val bookCover: BookCover2?,
    val bookId: Int,
    val bookName: String,
    val premium: Int,
    val status: Int
)
