/*
 * Pairs a title with a list of books; neither has a default.
 */
package app.model

data class UpdateBookList(
    val title: String,
    val list: List<Book>
)
