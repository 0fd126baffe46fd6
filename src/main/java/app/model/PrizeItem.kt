/*
 * Describes one prize: its icon, count, type string and number of valid days.
 */
package app.model

data class PrizeItem(
    val icon: String,
    val number: Int,
    val type: String,
    val validDay: Int
)
