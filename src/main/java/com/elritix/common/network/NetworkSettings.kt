package com.elritix.common.network

/**
 * What RepositoryProvider sets for the request headers; each value is kept in [ClientConfig],
 * where HeaderInterceptor reads it.
 */
object NetworkSettings {

    /**
     * The API's base URL, ending with a slash. Null keeps the one ApiClient gives; the system
     * property "cozyread.base_url" points runs and tests at another server. Read when a
     * NetworkConfig is built; the property, while set, wins over a value set here.
     */
    var baseUrl: String? = null
        get() = System.getProperty("cozyread.base_url") ?: field

    var userAgent: String
        get() = ClientConfig.UA
        set(value) { ClientConfig.UA = value }

    var appChannel: String
        get() = ClientConfig.buildChannel
        set(value) { ClientConfig.buildChannel = value }

    var channel: String
        get() = ClientConfig.buildChannel
        set(value) { ClientConfig.buildChannel = value }

    var mediaSource: String
        get() = ClientConfig.mediaSource
        set(value) { ClientConfig.mediaSource = value }

    var platform: String
        get() = ClientConfig.fc
        set(value) { ClientConfig.fc = value }

    var language: String
        get() = ClientConfig.LANG
        set(value) { ClientConfig.LANG = value }

    var timeZone: String
        get() = ClientConfig.TIMEZONE
        set(value) { ClientConfig.TIMEZONE = value }

    var operatorInfo: String
        get() = ClientConfig.OPERATOR_INFO
        set(value) { ClientConfig.OPERATOR_INFO = value }

    var appVersion: String
        get() = ClientConfig.APP_VERSION
        set(value) { ClientConfig.APP_VERSION = value }
}
