/*
 * Holds the month ticket count read from "month_ticket_number", defaulting to zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonTicketModel(
    @Json(name = "month_ticket_number")
    val monthTicketNumber: Int = 0
)
