/*
 * Relays full-screen ad events for one page to the fragment: showing calls onAdStarted on every
 * registered listener, while dismissal and failure to show both end in notifyCallbacksPage for
 * that page.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import group.deny.ad.admob.AdDelegateFragment.Companion.notifyCallbacksPage

internal class AdLoadCallback(
    private val fragment: AdDelegateFragment,
    private val page: String
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        fragment.callbacks.forEach { it.onAdStarted(page) }
    }

    override fun onAdDismissedFullScreenContent() {
        fragment.notifyCallbacksPage(page)
    }

    /**
     * Failure ends the same way as a dismissal; the AdError is not read.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        fragment.notifyCallbacksPage(page)
    }
}
