/*
 * Groups an author's books with the total book count and an app link.
 */
package app.model

data class SameAuthorBooks(
    val author: Author,
    val books: List<Book>,
    val booksTotal: Int,
    val appLink: String
)
