package app.framework.common.ui.reader

import app.framework.common.ui.reader.dialog.comment.CommentPostedListener

/** A comment posted on a paragraph adds one to that paragraph's comment count. */
class CommentAddedListener(private val fragment: ReaderFragment) : CommentPostedListener {
    override fun onCommentPosted(chapterId: Int, indexOfParagraph: Int) {
        fragment.mViewModel.updateCommentCount(chapterId, indexOfParagraph)
    }
}
