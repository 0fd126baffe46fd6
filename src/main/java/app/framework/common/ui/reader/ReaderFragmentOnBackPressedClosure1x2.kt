/*
 * Schedules a work job that adds the book to the bookshelf, records wishlist and add-to-library
 * analytics events, and then finishes the host activity.
 */
package app.framework.common.ui.reader

import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.data.worker.WorkScheduler

internal class ReaderFragmentOnBackPressedClosure1x2(private val fragment: ReaderFragment) : () -> Unit {

    override fun invoke() {
        WorkScheduler.addToBookshelf(fragment.bookId())
        AnalyticsTracker.addBookToWishlist(fragment.bookId().toString())
        // When there is no book info, the status becomes the text "null", because toString on a
        // null value yields that string.
        SensorsAnalytics.trackAddToLibrary(
            fragment.bookId().toString(),
            fragment.viewModel().getBookInfo()?.status.toString(),
            true,
            "3",
        )
        fragment.activity?.finish()
    }
}
