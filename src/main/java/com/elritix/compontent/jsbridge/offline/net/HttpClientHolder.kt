package com.elritix.compontent.jsbridge.offline.net

/**
 * HttpClient持有者
 */
internal class HttpClientHolder(val httpClient: HttpClient)
