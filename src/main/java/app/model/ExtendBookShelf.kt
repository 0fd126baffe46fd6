package app.model

/**
 * sortOrder sits outside the constructor, so equals, hashCode and copy ignore it and a copy resets
 * it to 0; list is a fresh mutable list per instance unless one is passed.
 */
data class ExtendBookShelf(
    val bookShelf: BookShelfItem, // 书架条目
    val chapterId: Int,           // 当前章节ID
    val chapterPosition: Int,     // 当前章节位置
    val indexPosition: Int,       // 当前章节索引位置
    val chapterTitle: String?,    // 当前章节标题
    val readTime: Long,           // 阅读时间
    val favorite: Boolean,        // 是否收藏
    val autoSubscribe: Boolean,   // 是否自动订阅
    val favTime: Long,            // 收藏时间戳
    // 包身书的子条目，默认初始化为空的可变列表
    val list: MutableList<ExtendBookShelf> = mutableListOf()
) {
    // 排序字段，默认值为 0
    var sortOrder: Int = 0
}
