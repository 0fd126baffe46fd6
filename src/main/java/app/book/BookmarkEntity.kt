/*
 * Holds one saved reading position in a book: chapter, offsets, title, note, time and user.
 */
package app.book

data class BookmarkEntity(
    val bookId: Int = 0,
    val chapterId: Int = 0, //章节id
    val chapterPosition: Int = 0,
    val indexPosition: Int = 0,

    val chapterTitle: String = "", //章节名称
    val markDesc: String = "", //描述

    val createTime: Long = 0, //时间

    val userId: Int = 0,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var index: Int = 0
}
