/*
 * Wraps a list of BookName entries as one object.
 */
package app.search.entity

data class PlaceholderList(
    val list: List<BookName>
)
