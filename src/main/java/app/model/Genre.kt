package app.model

/**
 * One genre of a genre group, as the genre screen shows it.
 */
data class Genre(
    val groupId: Int,
    val groupImg: String,
    val groupName: String,
    val sort: Int
)
