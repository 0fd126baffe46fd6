package app.model

/**
 * Describes one event; activeTime and expiryTime mark its start and end.
 */
data class ActAll(
    val eventId: Int,
    val eventName: String,
    val eventDesc: String,
    val activeTime: Long, // 开始时间
    val expiryTime: Long, // 结束时间
    val eventStatus: Int, // 状态
    val fireStatus: Int, // 火苗状态
    val url: String, // 活动url地址
    val isNeedLogin: Boolean, // 是否需要登录
    val image: String // 图片
)
