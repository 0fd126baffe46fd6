/*
 * Plays several callback roles in one class, and the id given at construction picks its behaviour
 * in apply. As a feature callback it builds a GET Graph request for the app's cloudbridge_settings
 * path and logs it, or logs the exception when building fails. As a mapper, apply turns a
 * Throwable into a Message or an error Resource, returns an empty list for id 3, and for any other
 * id reads a Cursor and joins its blobs. then ignores its task and returns -1.
 */
package app.framework.common.ui.feedback.submit

import android.database.Cursor
import app.model.Message
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.facebook.internal.Logger
import d5.FeedbackRequestApi
import d7.Task
import d7.TaskContinuation
import i8.EmailMasker
import nd.ErrorMapper
import org.json.JSONException
import pa.Resource
import pa.ResourceStatus
import t3.AppIdProvider
import u8.error

class FeedbackSubmitCallback(val id: Int) : FeatureManager.Callback, TaskContinuation<Any, Int>,
        ErrorMapper<Any, Any>, FeedbackRequestApi.FeedbackRequestCallback<Any, Any> {
    override fun onCompleted(enabled: Boolean) {
        // Nothing is built or logged when the feature is disabled.
        if (enabled) {
            val aasContainerTag = com.facebook.appevents.cloudbridge.b_2.b
            try {
                val responseCallback = com.facebook.appevents.cloudbridge.a_2()
                // The path is the app id followed by /cloudbridge_settings; the request carries no
                // access token and no parameters.
                val graphRequest = GraphRequest(
                        null,
                        "/" + AppIdProvider.getAppId() + "/cloudbridge_settings",
                        null,
                        HttpMethod.GET,
                        responseCallback
                )
                Logger.log(LoggingBehavior.APP_EVENTS, aasContainerTag as String, " \n\nCreating Graph Request: \n=============\n%s\n\n ", graphRequest)
                graphRequest.d()
            } catch (exception: JSONException) {
                Logger.log(LoggingBehavior.APP_EVENTS, aasContainerTag as String, " \n\nGraph Request Exception: \n=============\n%s\n\n ", EmailMasker.describe(exception))
            }
        }
    }

    override fun then(task: Task<Any>): Int {
        return -1
    }

    /**
     * Ids 1, 2 and 4 give the same result: a Resource with an Error status holding the mapped code
     * and description, and null data.
     */
    override fun apply(value: Any): Any {
        when (id) {
            0 -> {
                return value.let {
                    Message((value as Throwable).error().code, value.error().desc)
                }
            }
            1 -> {
                return value.let {
                    val state = ResourceStatus.Error((value as Throwable).error().code,
                            value.error().desc)
                    Resource<Any>(state, null)
                }
            }
            2 -> {
                return value.let {
                    val state = ResourceStatus.Error((value as Throwable).error().code,
                            value.error().desc)
                    Resource<Any>(state, null)
                }
            }
            3 -> {
                return value.let {
                    emptyList<Any>()
                }
            }
            4 -> {
                return value.let {
                    val state = ResourceStatus.Error((value as Throwable).error().code,
                            value.error().desc)
                    Resource<Any>(state, null)
                }
            }
            else -> {
                // Joins the blob chunks of all cursor rows into one byte array.
                return value.let {
                    val cursor = value as Cursor
                    val chunks = ArrayList<ByteArray>()
                    var totalLength = 0
                    // Reads column 0 of every row and sums the sizes first, so the result is
                    // allocated once; an empty cursor gives a zero-length array.
                    while (cursor.moveToNext()) {
                        val blob = cursor.getBlob(0)
                        chunks.add(blob)
                        totalLength += blob.size
                    }
                    val result = ByteArray(totalLength)
                    var offset = 0
                    // Chunks are copied in row order at a running offset: blobs of 3 and 5 bytes
                    // fill positions 0 to 2 and 3 to 7 of an 8-byte result.
                    for (i in 0 until chunks.size) {
                        val chunk = chunks[i]
                        System.arraycopy(chunk, 0, result, offset, chunk.size)
                        offset += chunk.size
                    }
                    result
                }
            }
        }
    }
}
