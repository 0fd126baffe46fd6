/*
 * Adds a lang query parameter to every request, along with a fixed set of headers taken from
 * ClientConfig and authorization. It then times the round trip and derives timeOffset from the
 * response Date header.
 */
package com.elritix.common.network

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class HeaderInterceptor : Interceptor {

    var authorization: String = ""

    var timeOffset: Long = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Request customization: add request headers
        val originalHttpUrl = original.url
        val url = originalHttpUrl.newBuilder().also {
            it.addQueryParameter("lang", ClientConfig.LANG)
        }.build()

        val requestBuilder = original.newBuilder().apply {
            // addHeader appends, so a header the request already carries is sent twice rather than
            // replaced.
            addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            addHeader("User-Agent", ClientConfig.UA)
            addHeader("X-App-Version", ClientConfig.APP_VERSION)
            addHeader("X-App-Fc", ClientConfig.fc)
            addHeader("X-App-MediaSource", ClientConfig.mediaSource)
            addHeader("X-App-BuildChannel", ClientConfig.buildChannel)
            addHeader("Authorization", authorization)
            addHeader("Device-Uuid", ClientConfig.DEVICE_ID)
            addHeader("Accept-Language", ClientConfig.LANG)
            addHeader("X-TIMEZONE", ClientConfig.TIMEZONE)
            addHeader("X-OPERATOR", ClientConfig.OPERATOR_INFO)
            url(url)
        }

        val request = requestBuilder.build()

        val t1 = System.nanoTime()
        val response = chain.proceed(request)
        val t2 = System.nanoTime()
        val responseMillis = TimeUnit.NANOSECONDS.toMillis(t2 - t1)
        response.header("Date")?.let {
            // A missing Date header, or one that fails to parse, leaves the previous timeOffset
            // unchanged.
            try {
                val timeFormatter = java.text.SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss z",
                    java.util.Locale.US
                )
                val date = timeFormatter.parse(it)
                // Offset in seconds between the local and server clocks, taking the server time at
                // the midpoint of the round trip. For example, local 1,010,000 ms, Date 1,000,000
                // ms and a 400 ms round trip give (1,010,000 − 1,000,200) / 1000 = 9.
                timeOffset =
                    (System.currentTimeMillis() - (date.time + responseMillis / 2)) / 1000
            } catch (e: Exception) {
            }
        }
        return response
    }
}
