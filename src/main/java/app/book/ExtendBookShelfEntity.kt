/*
 * Pairs a mutable BookShelfEntity with read-only reading position, read time and favourite data.
 */
package app.book

data class ExtendBookShelfEntity(
    val bookShelf: BookShelfEntity,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String?, //章节名称
    val readTime: Long, //时间
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    //收藏时间
    val favTime: Long,
)
