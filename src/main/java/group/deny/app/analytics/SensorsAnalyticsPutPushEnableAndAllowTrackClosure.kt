/*
 * Records on the analytics profile whether the user allows ad tracking, which is the inverse of
 * the device opt-out flag; as a suspend function, it must run inside a coroutine.
 */
package group.deny.app.analytics

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

internal class SensorsAnalyticsPutPushEnableAndAllowTrackClosure(
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The advertising ID lookup blocks, so it runs on the IO dispatcher.
        val isTrack = withContext(Dispatchers.IO) {
            try {
                // disabled track, true if OptOut.
                val limitAdTrackingEnabled =
                    AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
                !limitAdTrackingEnabled
            } catch (ignore: Exception) {
                // Any lookup failure is recorded as tracking not allowed.
                false
            }
        }
        try {
            // Nothing is recorded when sensorsApi is null.
            SensorsAnalytics.sensorsApi?.profileSet(JSONObject().apply {
                put("is_allow_track", isTrack)
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
