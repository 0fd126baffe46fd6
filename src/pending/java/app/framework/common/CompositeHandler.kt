package app.framework.common

import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.JsonReader

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.messaging.t_2
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack

import errors.ErrorCodes

import group.deny.goodbook.common.config.AppConfig

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

import jd.t_2
import jd.v_2

import org.json.JSONObject

import resource.Resource
import resource.ResourceStatus

import t3.x_2

class CompositeHandler(val type: Int) :
    nd.i_2<Any?, Any?>,
    v_2<Pair<Long, String>>,
    FeatureManager.a_2,
    f9.a_2.a_3<Any>,
    t4.d_2<Any?, Any?>,
    SensorsDataTrackEventCallBack {
    /**
     * Types 1, 2, 3 and 5 expect a Throwable and map it to an error Resource with no data; any
     * other type except 0 expects a z9.a_2 and serializes it.
     */
    override fun apply(value: Any?): Any? {
        return when (type) {
            0 -> {
                // main-thread scheduler posting asynchronous messages
                val mainLooper = Looper.getMainLooper() ?: throw NullPointerException("looper == null")
                // Throws NullPointerException before building the scheduler if no main looper
                // exists.
                ld.b_2(Handler(mainLooper), true)
            }
            1 -> {
                val throwable = value as Throwable
                val code = ErrorCodes.code(throwable, "it", throwable)
                val desc = androidx.activity.j_2.e(throwable, "desc")
                Resource(ResourceStatus.Error(code, desc), null)
            }
            2 -> {
                val throwable = value as Throwable
                val code = ErrorCodes.code(throwable, "it", throwable)
                val desc = androidx.activity.j_2.e(throwable, "desc")
                Resource(ResourceStatus.Error(code, desc), null)
            }
            3 -> {
                val throwable = value as Throwable
                val code = ErrorCodes.code(throwable, "it", throwable)
                val desc = androidx.activity.j_2.e(throwable, "desc")
                Resource(ResourceStatus.Error(code, desc), null)
            }
            5 -> {
                val throwable = value as Throwable
                val code = ErrorCodes.code(throwable, "it", throwable)
                val desc = androidx.activity.j_2.e(throwable, "desc")
                Resource(ResourceStatus.Error(code, desc), null)
            }
            else -> {
                // serialize the event to bytes; write errors are ignored
                val event = value as z9.a_2
                val stream = ByteArrayOutputStream()
                // An IOException leaves whatever bytes were written so far, possibly an empty
                // array.
                try {
                    t_2.a.a(event, stream)
                } catch (e: IOException) {
                }
                stream.toByteArray()
            }
        }
    }

    /**
     * Emits the current time with a value derived from signKey, a fixed salt and that same time,
     * so the pair must be used together.
     */
    override fun d(emitter: t_2<Pair<Long, String>>) {
        val time = System.currentTimeMillis()
        val content = AppConfig.signKey
        emitter.onSuccess(Pair(time, kotlin.reflect.p_2.u("${content}SIGN_SALT_PLACEHOLDER$time")))
    }

    override fun e(enabled: Boolean) {
        when (type) {
            6 -> {
                if (enabled) {
                    // Skips the work when k4.a_2 reports ModelManager as flagged; failures are
                    // reported against that class.
                    if (!k4.a_2.b(ModelManager::class.java)) {
                        try {
                            val runnable = com.facebook.appevents.e_2(2)
                            try {
                                // Exceptions thrown while submitting to the executor are swallowed
                                // and not reported.
                                t3.k_2.c().execute(runnable)
                            } catch (e: Exception) {
                            }
                        } catch (e: Throwable) {
                            k4.a_2.a(ModelManager::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    val lockClass = i4.d_2::class.java
                    // Locking on the class object serializes concurrent enables across all
                    // instances.
                    synchronized(lockClass) {
                        if (!k4.a_2.b(lockClass)) {
                            try {
                                // runs only once, then polls every 500 ms
                                if (!i4.d_2.a.getAndSet(true)) {
                                    if (x_2.b()) {
                                        i4.d_2.a()
                                    }
                                    if (!k4.a_2.b(i4.a_2::class.java)) {
                                        try {
                                            // The first run is immediate; later runs start every
                                            // 500 ms.
                                            i4.a_2.b.scheduleAtFixedRate(i4.a_2.d, 0L, 500, TimeUnit.MILLISECONDS)
                                        } catch (e: Throwable) {
                                            k4.a_2.a(i4.a_2::class.java, e)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                // A failure is recorded against i4.d_2, which may make later
                                // k4.a_2.b checks skip this block.
                                k4.a_2.a(lockClass, e)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Unknown keys are skipped so new fields in the input do not break parsing.
     */
    override fun a(reader: JsonReader): Any {
        val b = com.google.firebase.crashlytics.internal.model.n_2.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> {
                    // A JSON null for name raises NullPointerException instead of storing null.
                    val name = reader.nextString() ?: throw NullPointerException("Null name")
                    b.c = name
                }
                "size" -> b.b = reader.nextLong()
                "uuid" -> {
                    // The uuid field is Base64 text decoded before being stored as a string.
                    val bytes = Base64.decode(reader.nextString(), 2)
                    b.d = String(bytes, CrashlyticsReport.a)
                }
                "baseAddress" -> b.a = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Fields missing from the object are left at the builder's defaults when building.
        return b.a()
    }


    override fun onTrackEvent(eventName: String, eventProperties: JSONObject): Boolean {
        var isTrack = true

        // screen views with an empty url or a url containing "." are not tracked
        if (eventName == "\$AppViewScreen") {
            val url = eventProperties.optString("\$url")
            // optString returns an empty string for a missing $url, so such screens are also
            // dropped.
            if (url.isEmpty() || url.contains(".")) {
                isTrack = false
            }
        }
        return isTrack
    }
}
