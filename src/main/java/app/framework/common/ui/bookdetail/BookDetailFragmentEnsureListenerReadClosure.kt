/*
 * Starts the reader for this book with "details" as the source, then logs a detail-read event to
 * two analytics services.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.AnalyticsTracker

internal class BookDetailFragmentEnsureListenerReadClosure(private val fragment: BookDetailFragment) : (Unit) -> Unit {
    override fun invoke(ignore: Unit) {
        // A non-numeric bookId falls back to 0 here rather than throwing, unlike the toInt() calls
        // in the download closures.
        fragment.startActivity(
            ReaderActivity.Navigator.createIntent(
                fragment.bookId.toIntOrNull() ?: 0,
                0,
                fragment.requireContext(),
                "details",
                "2"
            )
        )
        // The null bundle means the event carries no parameters.
        AnalyticsTracker.mFbLogger.logEvent("detail_read", null)
        AnalyticsTracker.mAnalytics.logDetailRead()
    }
}
