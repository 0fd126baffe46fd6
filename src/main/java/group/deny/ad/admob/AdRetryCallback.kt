/*
 * Gives a full-screen ad for one page the same handling as the load callback: showing calls
 * onAdStarted on each listener, and dismissal or failure to show calls notifyCallbacksPage for the
 * page.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import group.deny.ad.admob.AdDelegateFragment.Companion.notifyCallbacksPage

internal class AdRetryCallback(
    private val fragment: AdDelegateFragment,
    private val page: String
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        fragment.callbacks.forEach { it.onAdStarted(page) }
    }

    override fun onAdDismissedFullScreenContent() {
        fragment.notifyCallbacksPage(page)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        fragment.notifyCallbacksPage(page)
    }
}
