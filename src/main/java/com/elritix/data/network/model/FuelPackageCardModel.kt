/*
 * Wraps the cards array; a missing key yields an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FuelPackageCardModel(
        @Json(name = "cards") val cards: List<FuelPackageCardDetailModel> = emptyList()
)
