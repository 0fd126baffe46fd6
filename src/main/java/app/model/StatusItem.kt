package app.model

/**
 * A status option, pairing an id with its display name.
 */
data class StatusItem(
    val statusId: Int, // id
    val statusName: String // 名字
)
