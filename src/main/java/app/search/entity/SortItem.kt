/*
 * Describes one sort option by numeric id, string code and display name.
 */
package app.search.entity

data class SortItem(
    val id: Int,
    val code: String,
    val name: String
)
