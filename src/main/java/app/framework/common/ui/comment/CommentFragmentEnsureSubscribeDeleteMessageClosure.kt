/*
 * Handles the outcome of deleting a comment, where the triple holds the adapter position first and
 * the comment id second. On success it removes the row, lowers the shared total, and updates the
 * label or shows the empty state. On error it shows a toast.
 */
package app.framework.common.ui.comment

import android.app.Activity
import app.model.Message
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import resource.Resource
import resource.ResourceStatus

internal class CommentFragmentEnsureSubscribeDeleteMessageClosure(
    private val fragment: CommentFragment
) : (Resource<Triple<Int, Int, Message>>) -> Unit {

    override fun invoke(result: Resource<Triple<Int, Int, Message>>) {
        val message = result.data
        when (val status = result.status) {
            is ResourceStatus.Success -> if (message != null) {
                val comment = fragment.mAdapter.getItem(message.first)
                // Matching the id at that position means a list that changed since the request is
                // not altered at the wrong row.
                if (comment != null && comment.commentId == message.second) {
                    fragment.mAdapter.remove(message.first)
                    --fragment.commentTotal
                    // When none are left, the label keeps its old count and the empty state shows
                    // instead.
                    if (fragment.commentTotal > 0) {
                        fragment.mBinding.commentsSize.text = String.format(
                            fragment.getString(R.string.dialog_comment_total_des),
                            fragment.commentTotal.toString()
                        )
                    } else {
                        fragment.stateHelper.showEmpty()
                    }
                }

                // Set whenever data is present, even if no row matched.
                fragment.requireActivity().setResult(Activity.RESULT_OK)
            }

            is ResourceStatus.Error -> ToastUtil.show(
                fragment.context,
                StatusCodeConverter.getErrorMessage(fragment.requireContext(), status.message, status.code)
            )
            else -> {}
        }
    }
}
