/*
 * Opens the report dialog for one comment. The chosen issue goes to CommentReportSelection
 * together with that comment's id.
 */
package app.framework.common.ui.comment

import app.framework.common.ui.comment.dialog.CommentReportDialog

internal class CommentFragmentShowCommentReportDialogClosure(
    private val fragment: CommentFragment,
    private val commentId: Int
) : () -> Unit {

    override fun invoke() {
        CommentReportDialog()
            .apply { issueSelectedCallback = CommentReportSelection(fragment, commentId) }
            .show(fragment.childFragmentManager, null)
    }
}
