package app.model

/**
 * Plain class, not data: equality is by reference and there is no copy.
 */
class ChapterFinish(
    val finishTime: Long, // 时间
    val message: String, // 信息
    val finished: Boolean, // 是否完结
    val finishIds: List<Int> // 完结id
)
