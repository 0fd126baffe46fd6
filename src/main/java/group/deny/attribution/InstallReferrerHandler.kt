/*
 * Receives the install referrer service result and routes it to AttributionManager. A non-organic
 * referrer string goes to handleReferrer. A blank or organic referrer, or a failed setup, goes to
 * the clipboard path with this handler's prefix.
 */
package group.deny.attribution

import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class InstallReferrerHandler(
    private val client: InstallReferrerClient,
    private val manager: AttributionManager
) : InstallReferrerStateListener {

    private val prefix: String = "cozyread:"

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                val referrerDetails = client.installReferrer
                val referrerUrl = referrerDetails.installReferrer
                val referrerClickTime = referrerDetails.referrerClickTimestampSeconds
                if (referrerUrl.isBlank()) {
                    manager.handleClipboard(prefix)
                } else {
                    // The referrer arrives as a URL query string, so it is parsed as the encoded
                    // query of an empty URI to read its utm parameters.
                    val uri = Uri.Builder().encodedQuery(referrerUrl).build()
                    val campaign = uri.getQueryParameter("utm_medium") ?: ""
                    val source = uri.getQueryParameter("utm_source") ?: ""
                    // A google-play source or an organic medium counts as a store install, so the
                    // clipboard is checked instead.
                    if (source == "google-play" || campaign == "organic") {
                        manager.handleClipboard(prefix)
                    } else {
                        manager.handleReferrer(referrerUrl)
                    }
                    client.endConnection()
                }
            }
            else -> {
                manager.handleClipboard(prefix)
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
