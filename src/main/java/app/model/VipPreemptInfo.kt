package app.model

/**
 * Both times are timestamps; startChapterRatio is a plain Int.
 */
data class VipPreemptInfo(
    val currentTime: Long, // 当前时间 时间戳
    val userRegTime: Long, // 注册时间时间戳
    val startChapterRatio: Int // 开始章节比率
)
