/*
 * Holds one optional detail object that Moshi parses from the JSON "payload" key, null when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WechatPayModel(

        @Json(name = "payload") val payload: WechatPaylDetailModel? = null

)
