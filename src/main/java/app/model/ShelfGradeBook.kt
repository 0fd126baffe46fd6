/*
 * Immutable record of a book with its cover, section, group, and badge text and color.
 */
package app.model

data class ShelfGradeBook(
    val bookId: Int,
    val bookName: String,
    val sectionId: Int,
    val bookCover: BookCover,
    val badgeText: String,
    val badgeColor: String,
    val groupId: Int
)
