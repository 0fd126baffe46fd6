/*
 * When the book is not in the library and the fragment's _addToLibrary flag is set, adds it
 * automatically.
 */
package app.framework.common.ui.reader

import group.deny.app.analytics.SensorsAnalytics

internal class ReaderFragmentEnsureSubscribeBookInLibClosure(
    private val fragment: ReaderFragment,
) : (Boolean) -> Unit {

    override fun invoke(in_libs: Boolean) {
        if (!in_libs && fragment._addToLibrary) {
            fragment.mViewModel.addToLibrary()
            // Tracked as not added by the user, at position 6; if the book info or its status is
            // missing, status "0" is sent.
            SensorsAnalytics.trackAddToLibrary(
                bookId = fragment.bookId().toString(),
                status = fragment.mViewModel.getBookInfo()?.status?.toString() ?: "0",
                isUserAdd = false,
                position = "6"
            )
        }
    }
}
