package com.elritix.common.network

import java.util.UUID

/**
 * The request parameters as other clients (the offline web packages) read them, from
 * [ClientConfig].
 */
object NetworkParams {

    /**
     * One id for this process, made on first read.
     */
    val SESSION_ID: String by lazy { UUID.randomUUID().toString() }

    val DEVICE_ID: String get() = ClientConfig.DEVICE_ID

    val LANG: String get() = ClientConfig.LANG

    val OPERATOR_INFO: String get() = ClientConfig.OPERATOR_INFO

    val TIMEZONE: String get() = ClientConfig.TIMEZONE

    val UA: String get() = ClientConfig.UA
}
