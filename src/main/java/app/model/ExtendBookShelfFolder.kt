/*
 * Describes one bookshelf folder with its ID, name, sort order, pin flag, creation time and books.
 * The last two flags default to false when they are not given.
 */
package app.model

data class ExtendBookShelfFolder(
    val tId: String,                            // 收藏夹ID
    val folderName: String,                     // 收藏夹名
    val order: Float,                           // 收藏夹排序
    val top: Int,                               // 是否固定置顶
    val createTime: Long,                       // 收藏夹创建时间
    val books: List<ExtendBookShelf>,     // 收藏夹书籍列表
    val addFolderType: Boolean = false,
    val bookUpdateState: Boolean = false
)
