package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Objects representing requests to receive welfare.
 */
@JsonClass(generateAdapter = true)
class WelfareReceiveModel(@Json(name = "id") val ids: IntArray? = null)
