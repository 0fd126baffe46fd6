/*
 * Reacts to a vote on a comment. On success it redraws only the row at the adapter position given
 * by the pair's first value, and on error it shows a converted message as a toast.
 */
package app.framework.common.ui.reader.dialog.comment

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter

import app.comment.model.Comment
import resource.Resource as ComponentResource
import resource.ResourceStatus

internal class CommentsListDialogEnsureSubscribeVoteResultClosure(
    private val dialog: CommentsListDialog,
) : Function1<ComponentResource<Pair<Int, Comment>>, Unit> {

    override fun invoke(request: ComponentResource<Pair<Int, Comment>>) {
        val pair = request.data
        when (val status = request.status) {
            is ResourceStatus.Success -> {
                if (pair != null) {
                    // The comment in the pair is not read here; the row rebinds from the adapter's
                    // own data.
                    dialog.commentsAdapter.notifyItemChanged(pair.first)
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
