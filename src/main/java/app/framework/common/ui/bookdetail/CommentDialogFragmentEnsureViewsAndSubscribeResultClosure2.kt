/*
 * Reacts to the outcome of posting a comment. An error status is turned into a readable message
 * through StatusCodeConverter and shown as a toast, and the dialog stays open so the user can
 * retry. On success, comment types 5 and 1 report the chapter and paragraph index to the
 * fragment's callback, a success toast is shown, and the dialog is dismissed.
 */
package app.framework.common.ui.bookdetail

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import app.comment.model.PostCommentResult
import group.deny.app.analytics.SensorsAnalytics
import errors.StatusCodeConverter
import resource.Resource
import resource.ResourceStatus

internal class CommentDialogFragmentEnsureViewsAndSubscribeResultClosure2(private val receiver: Any) :
        (Resource<PostCommentResult>) -> Unit {

    // Body of CommentDialogFragment.dispatchResult
    override fun invoke(result: Resource<PostCommentResult>) {
        // The receiver is typed Any, so any object other than a CommentDialogFragment makes this
        // cast throw ClassCastException.
        val fragment = receiver as CommentDialogFragment
        val status = result.status
        if (status is ResourceStatus.Error) {
            val context = fragment.requireContext()
            val message = StatusCodeConverter.getErrorMessage(context, status.message, status.code)
            ToastUtil.show(fragment.context, message)
        } else if (status == ResourceStatus.Success) {
            if (fragment.type == 5 || fragment.type == 1) {
                // The safe call skips the notification when no callback is set.
                fragment.callback?.onValuesChanged(fragment.chapterId, fragment.indexOfParagraph)
            }
            ToastUtil.show(
                fragment.context,
                fragment.resources.getString(R.string.detail_comment_success)
            )
            if (fragment.binding.scoreView.binding.storyDevelopmentRating.rating > 0.0) {
                fragment.binding.scoreView.binding.storyDevelopmentRating.rating
            }
            if (fragment.chapterId > 0) {
                fragment.chapterId.toString()
            }
            val commentId = result.data?.data?.commentId
            val commentType = fragment.type.toString()
            val bookId = fragment.bookId.toString()
            val sensors: SensorsDataAPI? = SensorsAnalytics.sensorsApi
            // Dismissal happens only on success; no other status reaches this line.
            fragment.dismiss()
        }
    }
}
