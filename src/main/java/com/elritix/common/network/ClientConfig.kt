/*
 * Global header values read by HeaderInterceptor; the lateinit ones must be set before the first
 * request, or reading them throws.
 */
package com.elritix.common.network

object ClientConfig {
    lateinit var UA: String

    var fc: String = "1"

    var mediaSource: String = ""

    var buildChannel: String = ""

    lateinit var APP_VERSION: String

    lateinit var DEVICE_ID: String

    lateinit var LANG: String

    lateinit var TIMEZONE: String

    lateinit var OPERATOR_INFO: String
}
