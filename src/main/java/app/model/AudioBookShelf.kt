package app.model

/**
 * cover is the only nullable property, so callers must handle a missing cover. Every other field
 * must be supplied. Equality compares all fields, so a change to top or readChapterCode makes
 * entries unequal.
 */
data class AudioBookShelf(
    // 角标颜色
    val badgeColor: String,
    // 角标文字
    val badgeText: String,
    // 书籍章节数
    val bookChapters: Int,
    // 书籍封面
    val cover: BookCover?,
    // 书籍评分
    val bookScore: Int,
    // 书籍状态
    val bookStatus: Int,
    // 书籍更新时间
    val bookUpdate: Long,
    val isGive: Int,
    // 最新章节id
    val lastChapterId: Int,
    // 最新章节标题
    val lastChapterTitle: String,
    // 书籍名称
    val bookName: String,
    // 目录排序
    val order: Double,
    val orderFile: Int,
    // 缓存章节id
    val sectionId: Int,
    val tId: Int,
    // 置顶状态
    val top: Int,
    // 书籍浏览数
    val totalPv: String,
    // 最新章节code
    val lastChapterCode : Int,
    // 上次阅读章节code
    val readChapterCode : Int,
    // 书籍分类
    val className : String,
    // 书籍子类
    val subclassName : String
)
