/*
 * Pairs a status id with its display name, listed as SearchFilter's status options.
 */
package app.search.entity

data class StatusItem(
    val statusId: Int,
    val statusName: String
)
