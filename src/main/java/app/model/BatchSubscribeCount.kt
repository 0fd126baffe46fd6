package app.model

/**
 * 批量订阅数统计
 * total: 批量订阅总数
 */
data class BatchSubscribeCount(
    val data: List<BatchSubscribeItem>,
    val total: Int
)
