/*
 * Applies each comment-page load result to the list screen. It updates the total label, fills or
 * appends to the adapter, and picks the content, empty or error state. It reads and writes the
 * fragment's commentTotal and needsRefresh, which also decide how an incoming page is merged. The
 * refresh spinner stops after every status except a success with null data, which returns early.
 */
package app.framework.common.ui.comment

import app.comment.model.Comment
import app.model.CommentPage
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import resource.Resource
import resource.ResourceStatus

internal class CommentFragmentEnsureSubscribeCommentListClosure(
    private val fragment: CommentFragment
) : (Resource<CommentPage<Comment>>) -> Unit {

    override fun invoke(result: Resource<CommentPage<Comment>>) {
        // Shows the previous total first, so the label is filled even for statuses other than
        // success.
        fragment.mBinding.commentsSize.text = String.format(fragment.getString(R.string.dialog_comment_total_des), fragment.commentTotal.toString())
        val comments = result.data
        when (val status = result.status) {
            ResourceStatus.Success -> {
                fragment.stateHelper.showContent()
                comments ?: return

                fragment.commentTotal = comments.total
                fragment.mBinding.commentsSize.text = String.format(fragment.getString(R.string.dialog_comment_total_des), fragment.commentTotal.toString())
                // Appends only during a load-more that is not a refresh. Otherwise the page
                // replaces the whole list.
                if (fragment.mAdapter.isLoading && !fragment.needsRefresh) {
                    fragment.mAdapter.addData(comments.data)
                } else {
                    fragment.mAdapter.setNewData(comments.data)
                }

                // Reset only after the merge decision above, so this page was already treated as a
                // refresh.
                if (fragment.needsRefresh) {
                    fragment.mBinding.commentListRv.scrollToPosition(0)
                    fragment.needsRefresh = false
                }

                // E.g. a total of 45 with 40 loaded keeps paging, while 45 loaded ends it.
                if (fragment.commentTotal > fragment.mAdapter.data.size) {
                    fragment.mAdapter.loadMoreComplete()
                } else {
                    fragment.mAdapter.loadMoreEnd()
                }
            }

            is ResourceStatus.Loading -> {
                if (fragment.mAdapter.data.size == 0) {
                    fragment.stateHelper.showEmpty()
                } else {
                    fragment.stateHelper.showContent()
                }

                fragment.mAdapter.loadMoreEnd()
            }

            is ResourceStatus.Error -> {
                // The error view appears only when the list is empty or a refresh failed.
                // Otherwise the existing rows stay and only the toast appears.
                if (fragment.mAdapter.data.isEmpty() || fragment.needsRefresh) {
                    fragment.stateHelper.showError()
                }

                ToastUtil.show(
                    fragment.context,
                    StatusCodeConverter.getErrorMessage(fragment.requireContext(), status.message, status.code)
                )
            }

            ResourceStatus.Loading2 -> {
                if (fragment.mAdapter.data.isEmpty()) {
                    fragment.stateHelper.showContent()
                }
            }

            ResourceStatus.Empty -> fragment.stateHelper.showEmpty()
            else -> {}
        }

        fragment.mBinding.commentListRefresh.isRefreshing = false
    }
}
