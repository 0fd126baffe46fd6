/*
 * Runnable that sets the reader chrome by mode: 0 hides the header and footer, and any other mode
 * shows them and refreshes the toolbar's bookmark item from the page view's state.
 */
package app.framework.common.ui.reader_group

import android.view.View
import com.cozyread.app.R

class ReaderUiRefreshRunnable(private val fragment: WelvaNoFragment, private val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                with(fragment) {
                    mBinding.readerFooter.visibility = View.GONE
                    mBinding.readerHeader.visibility = View.GONE
                }
            }
            else -> {
                with(fragment) {
                mBinding.readerFooter.visibility = View.VISIBLE
                mBinding.readerHeader.visibility = View.VISIBLE
                val searchMenuItem = mBinding.toolbar.menu.findItem(R.id.reader_menu_more_bookmark)
                val readerPageView = mBinding.readerPageView
                // The item is hidden whenever the current page is shielded or endRelationBook is
                // set.
                if (readerPageView.currentPageShield || readerPageView.endRelationBook) {
                    searchMenuItem.isVisible = false
                } else {
                    searchMenuItem.isVisible = true
                    // A non-empty currentBookmarkPosition means the page already has a bookmark,
                    // so the icon offers removal; otherwise it offers adding one.
                    val bookmarked = !readerPageView.currentBookmarkPosition.isEmpty()
                    searchMenuItem.setIcon(if (bookmarked)
                        R.drawable.ic_reader_menu_remove_bookmark else
                            R.drawable.ic_reader_menu_add_bookmark)
                }
            } }
        }
    }
}
