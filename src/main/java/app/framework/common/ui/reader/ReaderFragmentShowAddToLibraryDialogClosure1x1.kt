/*
 * Adds the book to the bookshelf through the view model and records an add-to-library analytics
 * event. Unlike the back-press handler, it leaves the reader open.
 */
package app.framework.common.ui.reader

import group.deny.app.analytics.SensorsAnalytics

internal class ReaderFragmentShowAddToLibraryDialogClosure1x1(private val fragment: ReaderFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel().addToBookshelf()
        SensorsAnalytics.trackAddToLibrary(
            fragment.bookId().toString(),
            fragment.viewModel().getBookInfo()?.status.toString(),
            true,
            "0",
        )
    }
}
