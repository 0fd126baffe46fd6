/*
 * Reports whether events can be handled on the device, gated by CrashGuard, tracking limits, a
 * j0_2.x() check and the presence of a remote service. Any thrown error is reported to CrashGuard
 * and answered with false.
 */
package app.analytics

import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.j0_2
import crash.CrashGuard
import sdk.SdkSettings

object OnDeviceProcessing {

    @JvmField
    val purchaseEvents: Set<String> = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe"
    )

    @JvmStatic
    fun isOnDeviceAvailable(): Boolean {
        if (CrashGuard.isObjectCrashing(OnDeviceProcessing::class.java)) {
            return false
        }
        return try {
            // && short-circuits, so the service lookup runs only after both earlier checks pass.
            !SdkSettings.isTrackingLimited(SdkSettings.applicationContext()) &&
                !j0_2.x() &&
                isRemoteServiceAvailable()
        } catch (exception: Throwable) {
            CrashGuard.handleThrowable(OnDeviceProcessing::class.java, exception)
            false
        }
    }

    // Resolves the remote receiver service once and caches the result on the wrapper.
    private fun isRemoteServiceAvailable(): Boolean {
        if (CrashGuard.isObjectCrashing(RemoteServiceWrapper::class.java)) {
            return false
        }
        return try {
            if (RemoteServiceWrapper.b == null) {
                val context = SdkSettings.applicationContext()
                RemoteServiceWrapper.b = RemoteServiceWrapper.a.a(context) != null
            }
            // While b is null the lookup reruns on each call; an error before the assignment
            // leaves b null, so a later call tries again.
            RemoteServiceWrapper.b ?: false
        } catch (exception: Throwable) {
            CrashGuard.handleThrowable(RemoteServiceWrapper::class.java, exception)
            false
        }
    }
}
