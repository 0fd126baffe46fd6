package app.model

/**
 * 用户 会员充值项目
 */
data class UserVIPRecharge(
    val id: String,
    val title: String,
    val desc: String,
    val priceDesc: String,
    val firstMonthPrice: String,
    val isFirstMonth: Boolean,
    val isOpen: Boolean,
    val badgeText: String,
    val badgeColor: String,
    val price: String,
    val currency: String,
    val saveMoney: Int,
    val effectiveDays: Int,
    /** 原价 */
    val originPrice: String,
    /** 充值唯一标识 */
    val orderSubjectNum: String
)
