/*
 * Describes an available app update through Moshi's generated adapter. It holds text fields, a
 * download URL, the Int values forced_update and update_version, a version name and code, and a
 * Boolean read from "index_default_position_test". Any missing key falls back to an empty string,
 * 0 or false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionNewModel(
    @Json(name = "content")
    val content: String = "",
    @Json(name = "download_url")
    val downloadUrl: String = "",
    @Json(name = "forced_update")
    val forcedUpdate: Int = 0,
    @Json(name = "site_name")
    val siteName: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "update_version")
    val updateVersion: Int = 0,
    @Json(name = "version")
    val version: String = "",
    @Json(name = "version_code")
    val versionCode: Int = 0,
    @Json(name = "index_default_position_test")
    val abTest: Boolean = false
)
