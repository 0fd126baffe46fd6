/*
 * Serializable share content: title, description, raw thumbnail bytes and URL.
 */
package com.elritix.domain.model

import java.io.Serializable

class WechatShareDetail(
    val title: String,
    val description: String,
    val thumbData: ByteArray,
    val url: String
) : Serializable
