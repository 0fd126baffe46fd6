package app.model

/**
 * Event details carried in the data field of InviteEvent.
 */
data class InviteEventData(
    val eventId: Int, // 活动id
    val eventName: String, // 活动名称
    val eventDesc: String, // 活动描述
    val eventImg: String // 活动图片
)
