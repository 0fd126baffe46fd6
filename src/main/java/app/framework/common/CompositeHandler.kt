/*
 * Serves several RxJava, Facebook, Firebase transport and Sensors analytics callbacks from one
 * class, with the constructor's type picking the behaviour where a method branches on it. apply
 * either returns a main-thread scheduler, turns a Throwable into an error Resource, or serializes
 * a messaging event, and onCompleted enables one of two Facebook features. subscribe emits a
 * timestamp together with an MD5 signature built from the app's sign key and that timestamp.
 * parseBinaryImage reads one Crashlytics binary image from JSON, and onTrackEvent filters out
 * screen-view events by their url. The only state is the immutable type.
 */
package app.framework.common

import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.JsonReader

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.google.android.datatransport.Transformer
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack

import errors.ErrorParser

import group.deny.goodbook.common.config.AppConfig

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONObject

import resource.Resource
import resource.ResourceStatus


class CompositeHandler(val type: Int) :
    io.reactivex.functions.Function<Any, Any?>,
    SingleOnSubscribe<Pair<Long, String>>,
    FeatureManager.Callback,
    Transformer<Any, Any?>,
    SensorsDataTrackEventCallBack {
    /**
     * Types 1, 2, 3 and 5 expect a Throwable and map it to an error Resource with no data; any
     * other type except 0 expects a MessagingClientEventExtension and serializes it.
     */
    override fun apply(value: Any): Any? {
        return when (type) {
            // With type 0 the incoming value is ignored entirely.
            0 -> {
                // main-thread scheduler posting asynchronous messages
                val mainLooper = Looper.getMainLooper() ?: throw NullPointerException("looper == null")
                AndroidSchedulers.from(mainLooper, true)
            }
            1 -> {
                // A value that is not a Throwable fails this cast with ClassCastException.
                val throwable = value as Throwable
                val error = ErrorParser.parse(throwable)
                val code = error.code
                val desc = error.desc
                // The status carries the parsed code and description, and the data slot is always
                // null for these errors.
                Resource(ResourceStatus.Error(code, desc), null)
            }
            2 -> {
                val throwable = value as Throwable
                val error = ErrorParser.parse(throwable)
                val code = error.code
                val desc = error.desc
                Resource(ResourceStatus.Error(code, desc), null)
            }
            3 -> {
                val throwable = value as Throwable
                val error = ErrorParser.parse(throwable)
                val code = error.code
                val desc = error.desc
                Resource(ResourceStatus.Error(code, desc), null)
            }
            5 -> {
                val throwable = value as Throwable
                val error = ErrorParser.parse(throwable)
                val code = error.code
                val desc = error.desc
                Resource(ResourceStatus.Error(code, desc), null)
            }
            else -> {
                // serialize the messaging client event for the transport
                (value as MessagingClientEventExtension).toByteArray()
            }
        }
    }

    override fun subscribe(emitter: SingleEmitter<Pair<Long, String>>) {
        // The same millisecond time is both hashed and returned, so the pair's two parts always
        // agree.
        val time = System.currentTimeMillis()
        val content = AppConfig.signKey
        // The hashed string is the sign key, then the fixed text, then the time, in that order;
        // changing any part or its order changes the digest.
        emitter.onSuccess(Pair(time, com.elritix.compontent.jsbridge.offline.util.FileUtils.md5("${content}SIGN_SALT_PLACEHOLDER$time")))
    }

    override fun onCompleted(enabled: Boolean) {
        // Type 6 turns on the app events model manager, any other type the ANR reports.
        if (enabled) {
            if (type == 6) ModelManager.enable() else ANRHandler.enable()
        }
    }

    fun parseBinaryImage(reader: JsonReader): Any {
        val b = CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder()
        // Keys may arrive in any order, and unknown keys are skipped so that extra fields do not
        // break parsing.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> {
                    val name = reader.nextString() ?: throw NullPointerException("Null name")
                    b.setName(name)
                }
                "size" -> b.setSize(reader.nextLong())
                "uuid" -> {
                    // Flag 2 is Base64.NO_WRAP, so the uuid text is decoded as a single line
                    // without line breaks.
                    val bytes = Base64.decode(reader.nextString(), 2)
                    b.setUuidFromUtf8Bytes(bytes)
                }
                "baseAddress" -> b.setBaseAddress(reader.nextLong())
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return b.build()
    }


    override fun onTrackEvent(eventName: String, eventProperties: JSONObject): Boolean {
        var isTrack = true

        // screen views with an empty url or a url containing "." are not tracked
        if (eventName == "\$AppViewScreen") {
            // optString yields an empty string when "$url" is missing, so a screen view without a
            // url is dropped as well.
            val url = eventProperties.optString("\$url")
            // For example, a url of "home.detail" contains "." and is not tracked, while "home" is
            // tracked.
            if (url.isEmpty() || url.contains(".")) {
                isTrack = false
            }
        }
        // Every event other than a screen view is always tracked.
        return isTrack
    }
}
