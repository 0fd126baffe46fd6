package app.model

/**
 * A titled block of recommended books, as the recommend endpoint gives it to the store screens.
 */
data class RecommendBlock(
    val name: String,
    val books: List<RecommendBook>,
    val type: Int,
    val limitTime: Long,
    val postId: Int
)
