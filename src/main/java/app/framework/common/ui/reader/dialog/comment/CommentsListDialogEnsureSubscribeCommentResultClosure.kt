/*
 * Turns each comment-page result into updates on the dialog it holds. On success it stores the
 * server total in requestCode, appends or replaces the adapter's rows, and ends paging once the
 * adapter holds at least that total. The other statuses switch the state helper between content,
 * empty and error views, and errors also raise a toast.
 */
package app.framework.common.ui.reader.dialog.comment

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter

import androidx.core.view.isVisible
import com.cozyread.app.R
import app.comment.model.Comment
import resource.Resource as ComponentResource
import resource.ResourceStatus
import com.elritix.common.network.model.PaginationModel as PagedResult

internal class CommentsListDialogEnsureSubscribeCommentResultClosure(
    private val dialog: CommentsListDialog,
) : Function1<ComponentResource<PagedResult<Comment>>, Unit> {

    override fun invoke(request: ComponentResource<PagedResult<Comment>>) {
        val response = request.data
        when (val status = request.status) {
            ResourceStatus.Success -> {
                dialog.mBinding.loadingLayout.isVisible = false
                dialog.mStateHelper.showContent()
                if (response != null) {
                    // requestCode holds the total comment count here; the delete handler
                    // decrements it, and the comparison below uses it to decide whether more pages
                    // remain.
                    dialog.requestCode = response.total
                    if (dialog.type == 5) {
                        dialog.mBinding.titleView.text = dialog.getString(R.string.reader_dialog_comment_total_des).format(dialog.requestCode.toString())
                    }
                    val results = response.data
                    // isLoading true means a load-more page, so rows are appended; otherwise a
                    // first or refreshed page replaces them.
                    if (dialog.commentsAdapter.isLoading) {
                        dialog.commentsAdapter.addData(results)
                    } else {
                        dialog.commentsAdapter.setNewData(results)
                    }
                    // Example: a total of 45 with 40 rows held keeps paging open, while a total of
                    // 40 with 40 rows ends it.
                    if (dialog.requestCode <= dialog.commentsAdapter.data.size) {
                        dialog.commentsAdapter.loadMoreEnd()
                    } else {
                        dialog.commentsAdapter.loadMoreComplete()
                    }
                }
            }
            is ResourceStatus.Loading -> {
                if (dialog.commentsAdapter.data.size == 0) {
                    dialog.mStateHelper.showEmpty()
                } else {
                    dialog.mStateHelper.showContent()
                }
                dialog.commentsAdapter.loadMoreEnd()
            }
            is ResourceStatus.Error -> {
                // The error view and title replace the list only when no rows are shown yet; with
                // rows present the list stays and only the load-more footer fails.
                if (dialog.commentsAdapter.data.isEmpty()) {
                    dialog.mStateHelper.showError()
                    if (dialog.type == 5) {
                        dialog.mBinding.titleView.text = dialog.getString(R.string.dialog_comment_error)
                    }
                }
                dialog.commentsAdapter.loadMoreFail()
                val errorMessage = StatusCodeConverter.getErrorMessage(dialog.requireContext(), status.message, status.code)
                ToastUtil.show(dialog.context, errorMessage)
            }
            ResourceStatus.Complete, ResourceStatus.Loading2, ResourceStatus.NoMore -> {
                if (dialog.commentsAdapter.data.isEmpty()) {
                    dialog.mStateHelper.showContent()
                }
            }
            ResourceStatus.Empty -> {
                dialog.mStateHelper.showEmpty()
                if (dialog.type == 5) {
                    dialog.mBinding.titleView.text = dialog.getString(R.string.reader_dialog_comment_total_des).format("0")
                }
            }
        }
    }
}
