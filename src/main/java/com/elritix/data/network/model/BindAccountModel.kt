package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Entity contains [List] of [AccountListModel].  */
@JsonClass(generateAdapter = true)
data class BindAccountModel(
    @Json(name = "accounts")
    val accounts: List<AccountListModel> = listOf()
)
