package app.model

/**
 * 章节价格信息
 * chapterIds: 章节ID列表
 * expiryTime: 限免截止时间（秒）
 * discountRelief: 折扣减免方式
 * autoBuy: 是否自动购买
 * discount: 折扣信息
 * originalPrice: 原价
 * realPrice: 实际价格
 * vipPrice: VIP价格
 */
class ChapterPriceInfo(
    val chapterIds: IntArray,
    val expiryTime: Long,
    extra: Long,
    discountRelief: String,
    val autoBuy: Boolean,
    discount: String,
    originalPrice: String,
    realPrice: String,
    vipPrice: String
){
    /**
     * 构造函数（精简参数版）
     * chapterIds: 章节ID列表
     * autoBuy: 是否自动购买
     */
    constructor(
        chapterIds: IntArray,
        autoBuy: Boolean
    ) : this(
        chapterIds = chapterIds,
        expiryTime = 0L,
        extra = 0L,
        discountRelief = "",
        autoBuy = autoBuy,
        discount = "",
        originalPrice = "",
        realPrice = "",
        vipPrice = ""
    )
}
