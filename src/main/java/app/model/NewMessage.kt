package app.model

/**
 * 系统消息管理
 * id: 消息ID
 * title: 消息标题
 * content: 消息内容
 * statusCode: 状态代码
 * platform: 平台类型
 * addTime: 添加时间
 * type: 消息类型
 * status: 状态
 * eventId: 事件ID
 * groupId: 消息分组ID
 */
data class NewMessage(
    val id: Int,
    val title: String,
    val content: String,
    val statusCode: String,
    val platform: Int,
    val addTime: Long,
    val type: Int,
    val status: Int,
    val eventId: String,
    val groupId: String,
)
