/*
 * Groups optional BadgeItemModel entries, one per JSON key such as pay, feedback or task_daily,
 * each staying null when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Some property names differ from their keys: message reads message_center, and taskDaily reads
 * task_daily.
 */
@JsonClass(generateAdapter = true)
data class UserBadgeModel(
    @Json(name = "pay")
    val pay: BadgeItemModel? = null,
    @Json(name = "feedback")
    val feedback: BadgeItemModel? = null,
    @Json(name = "task_daily")
    val taskDaily: BadgeItemModel? = null,
    @Json(name = "message_center")
    val message: BadgeItemModel? = null,
    @Json(name = "event_center")
    val eventCenter: BadgeItemModel? = null,
    @Json(name = "prize_center")
    val prizeCenter: BadgeItemModel? = null,
    @Json(name = "user_premium")
    val userPremium: BadgeItemModel? = null,
)
