/*
 * Holds two strings read from the "desc" and "icon" keys, each empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberPrivilegeModel(
    @Json(name = "desc") val desc: String = "",
    @Json(name = "icon") val icon: String = ""
)
