/*
 * Holds a user's account fields under snake_case JSON keys. Every parameter has a default, so a
 * response missing any key still decodes. It is a plain class, not a data class, so it has no
 * generated equals, copy or component functions.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * userIdentity defaults to 2, unlike the other Int fields, which default to 0, so an absent
 * user_identity yields 2.
 */
@JsonClass(generateAdapter = true)
class UserModel(
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "user_nick")
    val nick: String = "",
    @Json(name = "user_avatar")
    val avatar: String = "",
    @Json(name = "user_mobile")
    val mobile: String = "",
    @Json(name = "user_email")
    val email: String = "",
    @Json(name = "user_email_verify")
    val userEmailVerify: Int = 0,
    @Json(name = "user_reg_time")
    val userRegTime: Long = 0L,
    @Json(name = "user_vip_level")
    val userVipLevel: Int = 0,
    @Json(name = "user_vip_time")
    val userVipTime: Long = 0L,
    @Json(name = "user_vip_expiry")
    val userVipExpiry: Long = 0L,
    @Json(name = "user_coin")
    val userCoin: Int = 0,
    @Json(name = "user_premium")
    val userPremium: Int = 0,
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,
    @Json(name = "sign_in")
    val signIn: Boolean = false,
    @Json(name = "vip_state")
    val vipState: Boolean = false,
    @Json(name = "follow_author_number")
    val followAuthorNumber: Int = 0,
    @Json(name = "first_login")
    val firstLogin: Boolean = false,
    @Json(name = "user_identity")
    val userIdentity: Int = 2
)
