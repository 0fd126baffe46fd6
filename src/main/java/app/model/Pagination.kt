/*
 * Holds one page of items with a total; next and nextToken may be null.
 */
package app.model

data class Pagination<T>(
    val data: List<T>,
    val total: Int,
    val next: Int?,
    val nextToken: String?
)
