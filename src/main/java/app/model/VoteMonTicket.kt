package app.model

/**
 * 投票月票结果 Model
 */
data class VoteMonTicket(
    // 月票 票数
    val bookMonthTicket: String,
    // 用户 月票
    val userMonthTicket: Int



)
