/*
 * Opens BookDetailActivity for the fragment's bookId with the source tag "reader", using the more
 * dialog's context, and then dismisses that dialog.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.reader.ReaderMoreDialog

class WelvaNoFragmentEnsureToolbarClosure1x1x2(private val moreDialog: ReaderMoreDialog,
                              private val fragment: WelvaNoFragment) : () -> Unit {

    override fun invoke() = fragment.run {
        BookDetailActivity.start(moreDialog.requireContext(), bookId.toString(), "reader")
        moreDialog.dismiss()
    }

}
