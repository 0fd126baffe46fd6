package app.framework.common.ui.reader

import android.view.View

/** Starts the slide-in of the reader's bottom bar: it shows before it moves back in. */
class BottomBarShowAction(private val fragment: ReaderFragment) : Runnable {
    override fun run() {
        fragment.mBinding.readerBottomBar.visibility = View.VISIBLE
    }
}
