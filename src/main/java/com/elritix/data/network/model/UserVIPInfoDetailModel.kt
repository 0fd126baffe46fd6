/*
 * Describes VIP details: a list of recharge entries, privilege info, an open flag and an expiry
 * time, each with a default for when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserVIPInfoDetailModel(

    @Json(name = "data")
    val rechargeList: List<UserVIPRechargeModel> = emptyList(),

    @Json(name = "privilege_info")
    val privilegeInfo: PrivilegeInfoModel = PrivilegeInfoModel(),

    @Json(name = "is_open")
    val isOpen: Boolean = false,

    @Json(name = "expiry_time")
    val expiryTime: Long = 0L
)
