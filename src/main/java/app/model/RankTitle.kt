package app.model

/**
 * 榜单标题
 */
data class RankTitle(
    val rankId: Int,
    val rankName: String,
    val deepLink: String
)
