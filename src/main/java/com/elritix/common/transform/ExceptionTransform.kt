/*
 * Converts any Rx error into a ResolvedErrorException and passes some server error codes on to a
 * listener. toResolvedError sorts the throwable by type, and for an HttpException it parses the
 * error body with ErrorModelJsonAdapter. Codes 5003 to 5999 in that body are also pushed to the
 * shared errorMessages subject, which registerExpiredCallback subscribes to. ExceptionTransform
 * exposes these functions and the Single transformer to callers.
 */
package com.elritix.common.transform

import com.elritix.data.toMessage
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import app.model.Message
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.TimeUnit

private val serializer by lazy { Moshi.Builder().build() }
/**
 * toResolvedError pushes to this subject and registerExpiredCallback listens to it, so messages
 * sent while nothing is subscribed are lost.
 */
private val errorMessages = PublishSubject.create<MessageModel>()

fun toResolvedError(e: Throwable): ResolvedErrorException {
    e.printStackTrace()
    return when (e) {
        is JsonDataException -> ResolvedErrorException(-4, e.message ?: "UNKNOWN ERROR", -4, e)
        is HttpException -> {
            try {
                e.response()?.let {
                    val code = it.code()
                    val result = it.errorBody()?.string() ?: ""
                    // A body that parses to null falls through to the -2 result below, and a parse
                    // exception lands in the catch.
                    ErrorModelJsonAdapter(serializer).fromJson(result)?.run {
                        val message = this.code to this.desc
                        if (this.code in 5003..5999) {
                            errorMessages.onNext(MessageModel(this.code, this.desc))
                        }
                        // Because run is inline, this return leaves toResolvedError itself. The
                        // third value is the HTTP status, so body code 5004 with status 401 gives
                        // (5004, desc, 401).
                        return ResolvedErrorException(message.first, message.second, e.code())
                    }
                }
                ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
            } catch (e: Exception) {
                ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
            }
        }

        is IOException -> ResolvedErrorException(-1, "SERVER CONNECTION FAILED", -1)
        is ResolvedErrorException -> e
        else -> ResolvedErrorException(-2, e.message ?: "UNKNOWN ERROR", -2)
    }
}


/**
 * After one message passes, others that arrive within five seconds are dropped, so action runs at
 * most once per window.
 */
fun registerExpiredCallback(action: (Message) -> Unit): Disposable {
    return errorMessages
        .throttleFirst(5, TimeUnit.SECONDS)
        .doOnNext { action(it.toMessage()) }
        .subscribe()
}

/**
 * The functions above as callers reach them, through one object.
 */
object ExceptionTransform {

    fun <T> transform(single: Single<T>): Single<T> = single.compose(SingleErrorResolver())

    fun <T> serializer(): SingleErrorResolver<T> = SingleErrorResolver()

    fun registerExpiredCallback(action: (Message) -> Unit): Disposable =
        com.elritix.common.transform.registerExpiredCallback(action)

    fun <T> createObserver(action: (T) -> Unit): Consumer<T> = Consumer { action(it) }
}
