/*
 * Sends GET requests asynchronously through a single OkHttp client, adding a fixed set of headers
 * whose values come from OfflineConfig. Results go to the caller's Callback, such as
 * FileDownloadCallback.
 */
package com.elritix.compontent.jsbridge.offline.net

import offline.OfflineConfig
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 网络请求Httpclient
 */
internal class HttpClient {

    /**
     * The client is built with default settings on first use and then reused for every request.
     */
    private val okClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        builder.build()
    }

    /**
     * 发送网络请求
     */
    fun requestAsync(url: String, callback: Callback) {
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        // The header values are read from OfflineConfig each time a request is built, so later
        // changes to them apply to the next request.
        requestBuilder.addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
                .addHeader("User-Agent", OfflineConfig.UA)
                .addHeader("X-App-Version", OfflineConfig.APP_VERSION)
                .addHeader("X-App-Fc", OfflineConfig.APP_FC)
                .addHeader("Device-Uuid", OfflineConfig.DEVICE_ID)
                .addHeader("Accept-Language", OfflineConfig.LANG)
                .addHeader("X-TIMEZONE", OfflineConfig.TIMEZONE)
                .addHeader("X-OPERATOR", OfflineConfig.OPERATOR_INFO)
        val request = requestBuilder.build()
        // enqueue returns at once, and OkHttp calls the callback on one of its own threads.
        okClient.newCall(request).enqueue(callback)
    }
}
