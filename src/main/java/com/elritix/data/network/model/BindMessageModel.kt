/*
 * Account strings under "accounts"; an absent key gives an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindMessageModel(
    @Json(name = "accounts")
    val accounts: List<String> = emptyList()
)
