package app.framework.common.ui.bookdetail

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.x0_2
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import app.comment.model.PostCommentResult
import group.deny.app.analytics.SensorsAnalytics
import kotlin.reflect.p_2
import resource.Resource
import resource.ResourceStatus

internal class CommentDialogFragmentEnsureViewsAndSubscribeResultClosure2(private val receiver: Any) :
        (Resource<PostCommentResult>) -> Unit {

    // Body of CommentDialogFragment.dispatchResult
    override fun invoke(result: Resource<PostCommentResult>) {
        // The cast throws if the receiver is not a CommentDialogFragment.
        val fragment = receiver as CommentDialogFragment
        val status = result.status
        if (status is ResourceStatus.Error) {
            val context = fragment.requireContext()
            // The shown message is built from the error's description and code.
            val message = p_2.x(context, status.desc, status.code)
            x0_2.y(fragment.context, message)
        } else if (status == ResourceStatus.Success) {
            // Only comment types 5 and 1 notify the listener; the toast and dismiss below run for
            // every type.
            if (fragment.commentType() == 5 || fragment.commentType() == 1) {
                fragment.commentListener?.onCommentPosted(fragment.chapterId(), fragment.sourceType())
            }
            x0_2.y(
                fragment.context,
                fragment.resources.getString(R.string.detail_comment_success)
            )
            // These expressions produce values that are discarded, so they change nothing.
            if (fragment.mBinding.scoreView.binding.ratingBar.rating > 0.0) {
                fragment.mBinding.scoreView.binding.ratingBar.rating
            }
            if (fragment.chapterId() > 0) {
                fragment.chapterId().toString()
            }
            if (fragment.parentCommentId > 0) {
                fragment.parentCommentId
            }
            // A null data or comment yields a null id.
            val commentId = result.data?.comment?.id
            val commentType = fragment.commentType().toString()
            val bookId = fragment.bookId().toString()
            val sensors: SensorsDataAPI = SensorsAnalytics.sensorsApi
            // The dialog closes only on success; after an error it stays open with controls
            // re-enabled for a retry.
            fragment.dismiss()
        }
    }
}
