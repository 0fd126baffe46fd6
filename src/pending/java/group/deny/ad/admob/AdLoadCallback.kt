package group.deny.ad.admob

internal class AdLoadCallback(
    private val fragment: AdDelegateFragment,
    private val page: String
) : j5.h_2() {

    /**
     * Every registered callback hears that the page's ad started.
     */
    override fun a() {
        fragment.callbacks.forEach { it.onAdStarted(page) }
    }

    override fun b() {
        fragment.notifyCallbacksPage(page)
    }

    /**
     * A failure notifies callbacks the same way as the other end event, so listeners always get a
     * final update for the page.
     */
    override fun c(adError: j5.a_2) {
        fragment.notifyCallbacksPage(page)
    }
}
