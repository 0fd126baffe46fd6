package host

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host's network, as a device online reports it: the active network has internet and is
 * validated, and callbacks registered on it hear so. Robolectric leaves the active network without
 * capabilities, so WorkManager's CONNECTED constraint (the guest sign-in's) would never be met.
 */
object NetworkUp {
    @JvmStatic
    fun run() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCallbacksEnabled(true)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }
}
