package app.model

/**
 * Author note attached to a single chapter, identified by chapterId.
 */
data class ChapterAuthorWord(
    val chapterId: Int, // 章节id
    val authorName: String, // 作者名字
    val authorAvatar: String, // 作者头像地址
    val authorWord: String // 作者的话
)
