/*
 * On a comment click, asks the dialog to require login and runs nothing afterwards.
 */
package app.framework.common.ui.reader.dialog.comment


internal class CommentsListDialogEnsureViewsCommentClickedClosure(
    private val dialog: CommentsListDialog,
) : (Unit) -> Unit {

    override fun invoke(request: Unit) {
        dialog.requireLoginThen {}
    }
}
