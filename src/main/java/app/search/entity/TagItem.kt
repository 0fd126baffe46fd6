/*
 * Pairs a tag name with a book count, listed as SearchFilter's tag options.
 */
package app.search.entity

data class TagItem(
    val tagName: String,
    val bookNum: Int
)
