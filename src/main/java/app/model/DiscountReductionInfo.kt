package app.model

/**
 * 金额减免信息 Model
 */
data class DiscountReductionInfo(
        // 金额减免总额
        val totalReductionCoin: Int = 0,
        // 章减免 章数
        val totalReductionChapter: Int= 0,
        // 总榜
        val total: Int= 0,
        // 列表
        val discountRank: List<DiscountReductionInfoDetail> = emptyList())
