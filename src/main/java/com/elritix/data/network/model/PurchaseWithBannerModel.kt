/*
 * Holds a list of purchase products and an optional banner; a missing "data" key gives an empty
 * list and a missing "banner" key gives null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseWithBannerModel(
  @Json(name = "data")
  val data: List<PurchaseProductModel> = emptyList(),

  @Json(name = "banner")
  val banner: LinkBannerModel? = null
)
