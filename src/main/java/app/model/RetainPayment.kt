package app.model

/**
 * 退单挽留
 */
data class RetainPayment(
    val retainChargeInfo:RetainChargeInfo?,
    val content: String,
    val isShow: Boolean,
    val title: String,
)
