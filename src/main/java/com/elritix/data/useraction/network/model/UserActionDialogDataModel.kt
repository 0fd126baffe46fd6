/*
 * Moshi-read holder of an expire_time value and string-keyed pop models, defaulting to 0 and an
 * empty map.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserActionDialogDataModel(
    @Json(name = "expire_time")
    val expireTime: Long = 0L,
    @Json(name = "pops")
    val pops: Map<String, UserActionPopModel> = mutableMapOf(),
)
