/*
 * Defines the shape of the VIP status payload that Moshi decodes, with a default for every field
 * so absent keys still build a usable object.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys fall back to false, an empty string or zero, except vipLevel, which defaults to 1.
 */
@JsonClass(generateAdapter = true)
internal data class VIPInfoModel(
    @Json(name = "is_open")
    val isOpen: Boolean = false,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "expiry_time")
    val expiryTime: Long = 0L,
    @Json(name = "member_h5")
    val memberH5: String = "",
    @Json(name = "member_privilege_h5")
    val memberPrivilegeH5: String = "",
    @Json(name = "member_desc")
    val memberDesc: String = "",

    @Json(name = "vip_paused_status")
    val vipPausedStatus: Int = 0,
    @Json(name = "vip_level")
    val vipLevel: Int = 1,
    @Json(name = "paused_auto_resume_time")
    val pausedAutoResumeTime: Long = 0L
)
