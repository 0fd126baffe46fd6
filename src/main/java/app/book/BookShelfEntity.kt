package app.book

/**
 * 书架，即收藏
 */
data class BookShelfEntity(
    var userId: Int = 0,
    var sectionId: Int = 0,

    var bookStatus: Int = 0,        //连载状态
    var bookUpdate: Long = 0L,
    var bookChapters: Int = 0,

    var lastChapterId: Int = 0,
    var lastChapterTitle: String = "",

    var isGive: Int = 0,  // 是否赠书

    var bookId: Int = 0,
    var bookName: String = "",
    var subClassName: String = "",
    var cover: ImageEntity? = null,

    var badgeText: String = "",
    var badgeColor: String = "",

    var tId: String = "",
    var folderName: String = "",
    var orderFile: Float = 0F,
    var order: Float = 0F,
    var top: Int = 0,

    var createTime: Long = 0L,

    // 书是否有更新
    var bookUpdateState: Boolean = false
)
