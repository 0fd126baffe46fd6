package app.model

/**
 * 批量订阅详情
 * bookId: 书籍ID
 * chapterId: 章节ID
 * time: 时间
 * chapterTitle: 章节标题
 */
data class BatchSubscribeDetail(
    val bookId: Int,
    val chapterId: Int,
    val time: Long,
    val chapterTitle: String
)
