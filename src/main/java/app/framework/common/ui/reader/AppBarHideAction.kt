package app.framework.common.ui.reader

import android.view.View

/** Ends the slide-out of the reader's toolbar: once it has moved away, it stops showing. */
class AppBarHideAction(private val fragment: ReaderFragment) : Runnable {
    override fun run() {
        fragment.mBinding.readerAppBar.visibility = View.GONE
    }
}
