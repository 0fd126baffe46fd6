/*
 * Holds the dialog recommendation payload parsed from JSON, and the @Json names map keys such as
 * tj and first_open to these properties. Every parameter has a default: the nested models default
 * to null, the texts to empty, isFirstOpen to false and prizeList to an empty list, so any key may
 * be absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DialogRecommendModel(
    @Json(name = "result")
    val result: PaymentMessageModel? = null,
    @Json(name = "banner")
    val banner: DialogRecommendBannerModel? = null,
    @Json(name = "tj")
    val recommends: StoreRecommendModel? = null,
    @Json(name = "event")
    val event: DialogEventListModel? = null,
    @Json(name = "first_open")
    val firstOpenTips: String = "",
    @Json(name = "open")
    val openTips: String = "",
    @Json(name = "upgrade_success")
    val upgradeSuccessTips: String = "",
    @Json(name = "is_first")
    val isFirstOpen: Boolean = false,
    @Json(name = "sign_tips")
    val signTips: String = "",
    @Json(name = "prize_list")
    val prizeList: List<PrizeItemModel> = emptyList()
)
