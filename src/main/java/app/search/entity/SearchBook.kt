package app.search.entity

import app.model.BookCover

/**
 * Slimmer book record used in search and hot-book lists. Cover may be null, and totalPv is held as
 * a String, not a number.
 */
data class SearchBook(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val authorName: String,
    val label: String,
    val tags: String,
    val intro: String,
    val bookTag: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: BookCover?,
    val bookScore: Float,
    val totalPv: String,
    val vipBookLabel: Int,
) {
    /** The name the search and tag screens read the id under. */
    val bookId: Int get() = id
}
