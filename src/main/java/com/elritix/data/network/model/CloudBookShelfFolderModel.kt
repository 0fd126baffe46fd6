/*
 * Describes a shelf folder with its tid, name, order, top value and nested shelf items, and
 * subclasses CloudBookModel; every property has a default for missing JSON keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudBookShelfFolderModel(
    @Json(name = "tid")
    val tid: String = "",

    @Json(name = "name")
    val folderName: String = "",

    @Json(name = "order")
    val order: Float = 0f,

    @Json(name = "top")
    val top: Int = 0,

    @Json(name = "items")
    val books: List<CloudBookShelfModel> = emptyList()
) : CloudBookModel()
