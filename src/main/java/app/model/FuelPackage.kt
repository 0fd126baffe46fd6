package app.model

/**
 * 燃料包状态
 * expired: 过期时间
 * dailyReceive: 每日可领取数量
 * status: 状态
 */
data class FuelPackage(
    val expired: Int,
    val desc: String,
    val dailyReceive: Int,
    val status: String,
)
