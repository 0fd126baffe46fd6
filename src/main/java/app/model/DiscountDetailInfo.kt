/*
 * Immutable value holder for a product's discount offer, joining price and discount figures with
 * purchase state, display strings and nested rank, privilege, banner and recommendation objects.
 */
package app.model

data class DiscountDetailInfo(
    val productId: String,
    val price: Int,
    val currencyCode: String,
    val discount: Int,
    val discountDesc: String,
    val isBought: Boolean,
    val expiryTime: Long,
    val averageReduction: String,
    val totalReductionCoin: Int,
    val totalReplaceText: String,
    val buyImageUrl: String,
    val boughtImageUrl: String,
    val ruleDesc: String,
    val discountRank: List<DiscountRank>,
    val privileges: List<Privilege>,
    val banner: DialogRecommendBanner,
    val recommends: StoreRecommend,
)
