/*
 * Request body whose sections property holds integer ids under the JSON key "message_ids". It
 * defaults to an empty array.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BatchMessageModel(
    @Json(name = "message_ids") val sections: IntArray = intArrayOf()
)
