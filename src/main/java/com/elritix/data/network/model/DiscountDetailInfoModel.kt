/*
 * Describes one discount offer read from JSON: product, price and currency, discount figures,
 * purchase state, expiry, display texts and images, ranked discounts, privileges, a banner and
 * recommendations. Every parameter has a default, so a missing key leaves zero, false, an empty
 * string or list, or a newly built banner or recommendation model. Unlike in DialogRecommendModel,
 * banner and recommends here are never null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountDetailInfoModel(
    @Json(name = "product_id")
    val productId: String = "",
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "currency")
    val currencyCode: String = "",
    @Json(name = "discount")
    val discount: Int = 0,
    @Json(name = "discount_desc")
    val discountDesc: String = "",
    @Json(name = "is_bought")
    val isBought: Boolean = false,
    @Json(name = "expiry_time")
    val expiryTime: Long = 0,
    @Json(name = "average_reduction")
    val averageReduction: String = "",
    @Json(name = "total_reduction_coin")
    val totalReductionCoin: Int = 0,
    @Json(name = "total_reduction_replace_text")
    val totalReplaceText: String = "",
    @Json(name = "buy_image_url")
    val buyImageUrl: String = "",
    @Json(name = "bought_image_url")
    val boughtImageUrl: String = "",
    @Json(name = "rule_desc")
    val ruleDesc: String = "",
    @Json(name = "discount_rank")
    val discountRank: List<DiscountRankModel> = emptyList(),
    @Json(name = "privileges")
    val privileges: List<PrivilegeModel> = emptyList(),
    @Json(name = "banner")
    val banner: DialogRecommendBannerModel = DialogRecommendBannerModel(),
    @Json(name = "tj")
    val recommends: StoreRecommendModel = StoreRecommendModel()
)
