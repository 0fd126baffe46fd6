/*
 * Pairs the is_first_pull flag with the CloudBookModel entries under list; both default when their
 * key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CloudBookDataModel(
    @Json(name = "is_first_pull")
    val isFirstPull: Boolean = false,

    @Json(name = "list")
    val books: List<CloudBookModel> = emptyList()
)
