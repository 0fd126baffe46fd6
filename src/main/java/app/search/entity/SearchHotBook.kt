/*
 * Groups a list of SearchBook entries under one title and a position id.
 */
package app.search.entity

data class SearchHotBook(
    val posId: Int,
    val title: String,
    val books: List<SearchBook>,
)
