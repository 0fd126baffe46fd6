package app.model

/**
 * 专属活动配置
 * eventId: 活动ID
 * prizeId: 奖品ID
 * prizeValue: 奖品面值
 */
data class DedicatedEvent(
    val eventId: Int,
    val prizeId: Int,
    val prizeValue: Int
) {
    /** 数据类默认构造函数 **/
    constructor() : this(0, 0, 0)
}
