package app.model

/**
 * 燃料日志条目
 */
data class FuelLogItem(
    val date: Int,
    val premium: Int,
    val status: String
)
