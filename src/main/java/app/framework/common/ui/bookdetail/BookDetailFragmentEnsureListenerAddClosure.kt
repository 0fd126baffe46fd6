/*
 * Toggles the book's library membership using the fragment's inLibrary flag: it removes the book
 * when the flag is set, otherwise it adds the book and reports the add to two analytics services.
 */
package app.framework.common.ui.bookdetail

import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics

internal class BookDetailFragmentEnsureListenerAddClosure(private val fragment: BookDetailFragment) : (Unit) -> Unit {
    override fun invoke(ignore: Unit) {
        // The favourite subscriber keeps inLibrary in step, so this reflects the last reported
        // state.
        if (fragment.inLibrary) {
            fragment.viewModel.removeFromLibrary()
        } else {
            fragment.viewModel.addToLibrary()
            AnalyticsTracker.addBookToWishlist(fragment.bookId)
            // The status is stringified even before the book loads, which gives "null".
            SensorsAnalytics.trackAddToLibrary(
                fragment.bookId,
                fragment.book?.status.toString(),
                true,
                "1"
            )
        }
    }
}
