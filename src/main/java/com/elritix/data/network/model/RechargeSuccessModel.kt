/*
 * Wraps a code, a desc and a nested DialogRecommendModel read from JSON, each with a default used
 * when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RechargeSuccessModel(@Json(name = "code") val code: Int = 0,
                           @Json(name = "desc") val desc: String = "",
                           @Json(name = "data") val data: DialogRecommendModel = DialogRecommendModel())
