package app.model

/**
 * One sort option, pairing a numeric id with its code and display name.
 */
data class SortItem(
    val id: Int, // id
    val code: String, // 代码
    val name: String // 名字
)
