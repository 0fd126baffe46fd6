package app.model

/**
 * A named group of collected items, identified by id.
 */
data class RecentCollect(
    val name: String, // 名字
    val title: String, // 标题
    val data: List<CollectItem>,
    val id: Int // id
)
