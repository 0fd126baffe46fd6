/*
 * Filters submitted text: input matching INVALID_COMMENT_REGEX raises a rule-error toast and
 * returns false so it goes no further, and any other input returns true.
 */
package app.framework.common.ui.reader.dialog.comment

import com.google.android.play.core.assetpacks.ToastUtil

import com.cozyread.app.R

internal class CommentsListDialogEnsureViewsBtnSubmitClicksClosure2(
    private val dialog: CommentsListDialog,
) : Function1<String, Boolean> {

    override fun invoke(request: String): Boolean {
        return if (CommentsListDialog.INVALID_COMMENT_REGEX.matches(request)) {
            ToastUtil.show(dialog.context, dialog.context?.getString(R.string.message_comment_error_rule))
            false
        } else {
            true
        }
    }
}
