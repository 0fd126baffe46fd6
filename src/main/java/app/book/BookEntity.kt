/*
 * Holds one book's catalogue data as an immutable data class whose properties all have defaults,
 * so BookEntity() or a call with only some named arguments still gives a complete instance.
 */
package app.book

/**
 * Defaults are zero, false, an empty string or a null cover, except totalPv, which is a String
 * starting at "0". The generated equals, hashCode and copy use every property.
 */
data class BookEntity(
    val bookId: Int = 0,
    val name: String = "",
    val chapterCount: Int = 0,
    val authorName: String = "",
    val authorId: Int = 0,
    val cover: ImageEntity? = null,
    val caption: String = "",
    val shortCaption: String = "",
    val category: String = "",
    val subcategory: String = "",
    val lastChapterId: Int = 0,
    val lastChapterTitle: String = "",
    val chapterUpdateTime: Long = 0,
    val voteNumber: Int = 0,
    val readNumber: Int = 0,
    val status:Int = 0,
    val label: String = "",
    val tags: String = "",
    val wordCount: Int = 0,
    val sectionId: Int = 0,
    val entireSubscribe: Boolean = false,
    val bookUpdateTime: Long = 0,
    val chapterLatestUpdate: Long = 0,
    val evaluation: String = "",
    val bookUpdateState: Boolean = false,
    val score: Float = 0f,
    val bookTag: String = "",
    val createTime: Long = 0,
    val copyright: String = "",
    val isOriginal: Int = 0,
    val ageClass: String = "",
    val authorHomeLink: String = "",
    val totalPv: String = "0",
    val vipBookLabel: Int = 0,
    val bookVip: Int = 0,
    val isVipPreempt: Int = 0
)
