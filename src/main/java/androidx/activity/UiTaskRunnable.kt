/*
 * Dispatches on task to one UI action, casting target to the type that code expects, so a null or
 * mismatched target throws; codes outside 3 to 6 do nothing.
 */
package androidx.activity

import android.view.View
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.payment.epoxy_models.PaymentHorizontalScroller
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.reader.readerAppBar
import app.framework.common.ui.reader.readerBottomBar
import app.framework.common.widgets.swipedismiss.NotifierView
import com.cozyread.app.R

// Runs one of several small tasks, chosen by [task], on the object [target].
class UiTaskRunnable(@JvmField val target: Any?, @JvmField val task: Int) : Runnable {

    override fun run() {

        when (task) {
            3 -> (target as LibraryFragment).showDragGuide()

            4 -> (target as PaymentHorizontalScroller).scrollToStart()

            5 -> {
                val fragment = target as ReaderFragment
                fragment.mBinding.readerAppBar.visibility = View.VISIBLE
                fragment.mBinding.readerBottomBar.visibility = View.VISIBLE
                val item = fragment.mBinding.toolbar.menu.findItem(R.id.reader_menu_more_bookmark)
                // The item shows only when a chapter is loaded and not showing its summary; its
                // icon offers removal when the chapter has any bookmark positions, such as one at
                // 120, and offers adding when it has none.
                if (fragment.mBinding.readerPageView.currentChapter != null
                    && !fragment.mBinding.readerPageView.currentChapter!!.showSummary
                ) {
                    item.isVisible = true
                    item.setIcon(
                        if (!fragment.mBinding.readerPageView.currentChapter!!.bookmarkPositions.isEmpty())
                            R.drawable.ic_reader_menu_remove_bookmark else R.drawable.ic_reader_menu_add_bookmark
                    )
                } else {
                    item.isVisible = false
                }
            }

            6 -> {
                val view = target as NotifierView
                // A measured height of 180 px gives translationY -180, moving the view up by
                // exactly its height; the haptic flag makes the feedback play regardless of the
                // global setting.
                view.translationY = -view.measuredHeight.toFloat()
                view.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY, android.view.HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }

            // The other tasks of this bag (an activity's report-fully-drawn executor, a drawer's
            // peek, a Room query, a Lottie result) are the libraries' own code and run there.
            else -> Unit
        }
    }
}
