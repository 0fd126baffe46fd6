package app.framework.common.ui.reader.dialog.comment

import app.framework.common.runSafely

internal class CommentsListDialogEnsureViewsCommentClickedClosure(
    private val dialog: CommentsListDialog,
) : (Unit) -> Unit {

    override fun invoke(request: Unit) {
        // The click does nothing beyond an empty runSafely call.
        dialog.runSafely {}
    }
}
