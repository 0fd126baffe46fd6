package app.model

/**
 * One tag of a reading-preference label; isSelect is 1 when the user has picked it.
 */
data class TagItem(
    val isSelect: Int,
    val sectionId: Int,
    val tagTitle: String,
    val tagType: Int,
    val tagValue: String
)
