package app.model

/**
 * 用户批量购买章节列表
 */
data class BatchSubscribeItem(
    /** 批量订阅的章节数 */
    val count: Int,
    /** 批量订阅折扣 */
    val discount: Int,
    /** 折扣描述 */
    val discountDesc: String
)
