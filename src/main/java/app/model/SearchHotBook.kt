/*
 * Groups a titled list of search books under a position id.
 */
package app.model

data class SearchHotBook(
    val posId: Int,
    val title: String,
    val books: List<SearchBook>
)
