/*
 * Wraps a BookEntity with the reading position, read and favourite times, subscription flag, badge
 * and first chapter id; every value is required and immutable.
 */
package app.book

data class ExtendBookEntity(
    val book: BookEntity,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String, //章节名称
    val readTime: Long, //时间
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    //收藏时间
    val favTime: Long,

    val isGive: Int,  // 是否赠书
    val uid: Int,

    val badgeText: String,
    val badgeColor: String,
    val firstChapterId: Int
)
