package app.framework.common.ui.reader

import android.view.View

/** Ends the slide-out of the reader's bottom bar: once it has moved away, it stops showing. */
class BottomBarHideAction(private val fragment: ReaderFragment) : Runnable {
    override fun run() {
        fragment.mBinding.readerBottomBar.visibility = View.GONE
    }
}
