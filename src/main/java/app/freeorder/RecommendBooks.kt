/*
 * Groups a named list of recommended books with position and link fields.
 */
package app.freeorder

data class RecommendBooks(
    val name: String,
    val posType: Int,
    val posId: Int,
    val bookCover: String,
    val tjNum: Int,
    val deepLink: String,
    val data: List<RecommendBook>,
)
