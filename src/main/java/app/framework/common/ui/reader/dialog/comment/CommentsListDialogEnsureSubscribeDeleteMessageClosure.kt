/*
 * Applies the outcome of deleting one comment to the dialog's list. The triple carries the adapter
 * position first and the comment id second. The row is removed only when the item at that position
 * still has that id, so a stale position cannot remove a different comment. After removal it
 * notifies the dialog helper, lowers requestCode, refreshes the title for type 5, and shows the
 * empty view at zero.
 */
package app.framework.common.ui.reader.dialog.comment

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter

import com.cozyread.app.R
import resource.Resource as ComponentResource
import resource.ResourceStatus
import app.model.Message

internal class CommentsListDialogEnsureSubscribeDeleteMessageClosure(
    private val dialog: CommentsListDialog,
) : Function1<ComponentResource<Triple<Int, Int, Message>>, Unit> {

    override fun invoke(result: ComponentResource<Triple<Int, Int, Message>>) {
        val triple = result.data
        when (val status = result.status) {
            is ResourceStatus.Success -> if (triple != null) {
                val comment = dialog.commentsAdapter.getItem(triple.first)
                    ?.takeIf { it.commentId == triple.second }
                if (comment != null) {
                    dialog.commentsAdapter.remove(triple.first)
                    dialog.dialogHelper?.onPositionChanged(
                        dialog.chapterId,
                        dialog.indexOfParagraph,
                    )
                    // Example: with 3 comments, one deletion leaves 2; deleting the last one makes
                    // it 0 and triggers the empty view.
                    dialog.requestCode--
                    if (dialog.type == 5) {
                        dialog.mBinding.titleView.text = dialog.getString(R.string.reader_dialog_comment_total_des).format(dialog.requestCode.toString())
                    }
                    if (dialog.requestCode <= 0) {
                        dialog.mStateHelper.showEmpty()
                    }
                }
            }
            is ResourceStatus.Error -> {
                val errorMessage = StatusCodeConverter.getErrorMessage(dialog.requireContext(), status.message, status.code)
                ToastUtil.show(dialog.context, errorMessage)
            }
            else -> {}
        }
    }
}
