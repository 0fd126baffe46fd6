package app.model

/**
 * 用户会员充值渠道列表
 */
data class PaymentChannels(
    /** 渠道列表 */
    val channels: List<PaymentChannel>,
    val isReview: Boolean
)
