/*
 * Request body holding an int array, sent as section_ids.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SectionsModel(
    @Json(name = "section_ids") val sections: IntArray = intArrayOf()
)
