/*
 * Shows the comment report dialog; whichever issue it reports is forwarded with the captured
 * comment id to ReportCommentCallback.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.comment.dialog.CommentReportDialog

internal class BookDetailFragmentShowCommentReportDialogClosure(private val bookFragment: BookDetailFragment, private val id: Int) : () -> Unit {
    override fun invoke() {
        CommentReportDialog().apply {
            issueSelectedCallback = ReportCommentCallback(bookFragment, id)
        }.show(bookFragment.childFragmentManager, null)
    }
}
