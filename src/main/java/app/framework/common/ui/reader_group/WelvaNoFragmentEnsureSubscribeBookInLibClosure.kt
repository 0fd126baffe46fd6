/*
 * When the book is not in the library and auto-subscribe is on, adds it to the bookshelf and logs
 * the add with both analytics trackers.
 */
package app.framework.common.ui.reader_group

import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics

internal class WelvaNoFragmentEnsureSubscribeBookInLibClosure(private val fragment: WelvaNoFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!value && fragment.isAutoSubscribe) {
            BookReaderViewModel.addToBookshelf(fragment.mViewModel)
            AnalyticsTracker.addBookToWishlist(fragment.bookId.toString())
            // The status falls back to "0" when no book or status is loaded.
            SensorsAnalytics.trackAddToLibrary(
                fragment.bookId.toString(),
                fragment.mViewModel.getBook()?.status?.toString() ?: "0",
                false,
                "6"
            )
        }
    }
}
