/*
 * Handles the outcome of posting a comment. Errors become a toast. Success notifies the
 * posted-comment listener, only for type 5, then shows a success toast and sends an analytics
 * event.
 */
package app.framework.common.ui.reader.dialog.comment

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter

import com.cozyread.app.R
import app.comment.model.PostCommentResult
import resource.Resource as ComponentResource
import resource.ResourceStatus
import group.deny.app.analytics.sensorDispatchMessage

internal class CommentsListDialogEnsureSubscribeResultClosure2(
    private val receiver: CommentsListDialog,
) : Function1<ComponentResource<PostCommentResult>, Unit> {

    override fun invoke(request: ComponentResource<PostCommentResult>) {
        when (val status = request.status) {
            is ResourceStatus.Error -> {
                val errorMessage = StatusCodeConverter.getErrorMessage(receiver.requireContext(), status.message, status.code)
                ToastUtil.show(receiver.context, errorMessage)
            }
            ResourceStatus.Success -> {
                if (receiver.type == 5) {
                    receiver.commentPostedListener?.onCommentPosted(
                        receiver.chapterId,
                        receiver.indexOfParagraph,
                    )
                }
                ToastUtil.show(receiver.context, receiver.resources.getString(R.string.detail_comment_success))
                // commentId stays null when the response or its inner data is missing, and it is
                // sent that way; the other event fields are the dialog's type and ids turned into
                // strings.
                val commentId = request.data?.data?.commentId
                sensorDispatchMessage(
                    receiver.type.toString(),
                    receiver.bookId.toString(),
                    receiver.chapterId.toString(),
                    receiver.chapterCode,
                    commentId,
                )
            }
            else -> {}
        }
    }
}
