/*
 * Holds three values read from JSON keys number, is_shield and status, defaulting to 0, 0 and
 * false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ComplaintChapterDataModel(
    @param:Json(name = "number") val number: Int = 0,
    @param:Json(name = "is_shield") val shield: Int = 0,
    @param:Json(name = "status") val status: Boolean=false
)
