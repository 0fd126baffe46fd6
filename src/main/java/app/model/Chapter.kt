package app.model

/**
 * 书籍章节
 * @property id 章节id
 * @property bookId 书籍id
 * @property title 标题
 * @property vip VIP
 * @property code 代码
 * @property sequence 顺序
 * @property wordCount 字数
 * @property pubTime 发布时间
 * @property price 价格
 * @property audioDuring 时长，默认 -1
 */
data class Chapter(
    val id: Int,
    val bookId: Int,
    val title: String,
    val vip: Int,
    val code: Int = 0,
    val sequence: Int = 0,
    val wordCount: Int = 0,
    val pubTime: Int = 0,
    val price: Int,
    val audioDuring: Long = -1
)
