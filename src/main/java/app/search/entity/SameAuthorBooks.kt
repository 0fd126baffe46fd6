/*
 * Bundles one Author with books; booksTotal is stored apart from books, so nothing ties it to
 * books.size.
 */
package app.search.entity

data class SameAuthorBooks(
    val author: Author,
    val books: List<Book>,
    val booksTotal: Int,
    val appLink: String
)
