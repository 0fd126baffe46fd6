/*
 * Not a data class, so instances compare by reference and have no copy.
 */
package app.model

class PromotionCard(
    val title: String,
    val description: String,
    val cover: String,
    val url: String
)
