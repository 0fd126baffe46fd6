/*
 * Holds one book's id, name, cover and a section id.
 */
package app.model

data class BookList(
    val cover: Cover,
    val bookId: Int,
    val bookName: String,
    val sectionId: Int
)
