package app.framework.common.ui.reader

import app.framework.common.ui.bookdetail.OnValuesChangedListener

/**
 * When the paragraph comments close, the paragraph is no longer selected (CommentsListDialog's
 * dismissListener). A comment posted from the comment dialog (its callback) also adds one to that
 * paragraph's comment count.
 */
class CommentDialogListener(private val fragment: ReaderFragment) : () -> Unit, OnValuesChangedListener {
    override fun invoke() {
        fragment.selectedParagraphId = ""
    }

    override fun onValuesChanged(videoId: Int, starAll: Int) {
        // The dialog passes the chapter id and the paragraph index.
        fragment.mViewModel.updateCommentCount(videoId, starAll)
        invoke()
    }
}
