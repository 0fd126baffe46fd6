package group.deny.ad.admob

internal class AdRetryCallback(
    private val fragment: AdDelegateFragment,
    private val page: String
) : j5.h_2() {

    override fun a() {
        fragment.callbacks.forEach { it.onAdStarted(page) }
    }

    override fun b() {
        fragment.notifyCallbacksPage(page)
    }

    /**
     * A failed retry also ends with a page notification, the same as a normal end.
     */
    override fun c(adError: j5.a_2) {
        fragment.notifyCallbacksPage(page)
    }
}
