/*
 * Mode picks the action: 0 acts only when the state helper reports an error, and any other mode
 * resets the bookmark state and requests bookmarks again.
 */
package app.framework.common.ui.reader_group

import android.view.View

class ReaderMenuClickListener(private val fragment: WelvaNoFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            when (mode) {
                0 -> {
                    // An error with mReady set finishes the activity, while an error before that
                    // only toggles the toolbar.
                    if (mReady && mStateHelper.isError()) {
                        requireActivity().finish()
                    } else if (mStateHelper.isError()) {
                        toggleToolbar()
                    }
                }

                else -> {
                    mBookmarkStateHelper.reset()
                    bookReaderViewModel.requestBookmark()
                }
            }
        }
    }
}
