/*
 * Forwards a comment count change for an item position to the reader view model's
 * updateCommentCount.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.bookdetail.CommentListener

class CommentSubmitListener(private val fragment: ReaderFragment) : CommentListener {

    override fun onCommentCountChanged(position: Int, commentNum: Int) {
        fragment.viewModel().updateCommentCount(position, commentNum)
    }
}
