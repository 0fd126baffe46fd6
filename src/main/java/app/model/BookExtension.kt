package app.model

// 定义 BookExtension 类
data class BookExtension(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,              // 阅读的最新章节数
    val indexPosition: Int,              // 阅读的最新
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,           // 是否收藏
    val autoSubscribe: Boolean,      // 是否自动订阅
    val userId: Int? = 0,
    val isGive: Boolean = false,
    val badgeText: String,
    val badgeColor: String,
    val firstChapterId:Int
) {}
