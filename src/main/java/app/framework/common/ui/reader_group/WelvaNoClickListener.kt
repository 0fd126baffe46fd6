/*
 * Mode 0 adds the book to the bookshelf, logs the add to both trackers and closes the activity;
 * other modes scroll the catalog list to the last page.
 */
package app.framework.common.ui.reader_group

import android.view.View
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics

/**
 * Click listeners for WelvaNoFragment
 */
class WelvaNoClickListener(private val fragment: WelvaNoFragment, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                BookReaderViewModel.addToBookshelf(fragment.bookReaderViewModel)
                AnalyticsTracker.addBookToWishlist(fragment.bookId.toString())
                // A null book or status reaches the tracker as the text null.
                SensorsAnalytics.trackAddToLibrary(
                    fragment.bookId.toString(),
                    fragment.bookReaderViewModel.getBook()?.status.toString(),
                    true,
                    "2"
                )

                fragment.requireActivity().finish()
            }

            else -> {
                // Row lastPage - 1 is shown, so lastPage 5 scrolls to row 4 over 200 ms; a value
                // of 0 or below skips scrolling.
                if (fragment.lastPage > 0) {
                    fragment.mBinding.catalogList.smoothScrollToPositionFromTop(fragment.lastPage - 1, 0, 200)
                }
            }
        }
    }
}
