/*
 * Builds one Retrofit instance per ApiClient on first use, backed by a single OkHttpClient, with
 * Moshi for conversion and RxJava2 calls subscribed on the io scheduler. create() forces retrofit,
 * which forces httpClient, which forces headerInterceptor, so nothing is built until the first
 * service is created.
 */
package com.elritix.common.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import io.reactivex.schedulers.Schedulers
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

open class ApiClient {

    /**
     * Public so callers can change authorization on the same interceptor the OkHttpClient uses;
     * reading it does not build the client.
     */
    val headerInterceptor: Lazy<HeaderInterceptor> = lazy {
        HeaderInterceptor()
    }

    private val httpClient: Lazy<OkHttpClient> = lazy {
        val builder = OkHttpClient.Builder().apply {
            // Added before the logging interceptor, so it runs first and the logger sees the added
            // headers.
            addInterceptor(headerInterceptor.value)
            addInterceptor(
                HttpLoggingInterceptor {
                    var msg = it
                    while (msg.length > 1984) {
                        val item = msg.substring(0, 1984)
                        msg = msg.substring(1984)
                    }
                }.apply { level = HttpLoggingInterceptor.Level.NONE }
            )
        }
        builder.build()
    }


    /**
     * Read once when ApiClient is constructed; later changes to NetworkSettings.baseUrl do not
     * affect this instance.
     */
    private val baseUrl: String = NetworkSettings.baseUrl ?: "https://api.reader.example/"

    private val retrofit: Lazy<Retrofit> = lazy {
        val converterFactories: MutableList<Converter.Factory> = ArrayList()
        val callAdapterFactories: MutableList<CallAdapter.Factory> = ArrayList()
        converterFactories.add(MoshiConverterFactory.create(Moshi.Builder().build()))
        // Throws on the first create() if Schedulers.io() is null.
        callAdapterFactories.add(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io() ?: throw NullPointerException("scheduler == null")))
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient.value)
            .apply { for (converterFactory in converterFactories) addConverterFactory(converterFactory) }
            .apply { for (callAdapterFactory in callAdapterFactories) addCallAdapterFactory(callAdapterFactory) }
            .build()
    }

    fun <T> create(service: Class<T>): T {
        return retrofit.value.create(service)
    }
}
