package app.framework.common.ui.reader.dialog.comment

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.x0_2
import app.comment.model.PostCommentResult
import domain.ComponentResource
import domain.ResourceStatus
import group.deny.app.analytics.sensorDispatchMessage
import kotlin.reflect.p_2

/**
 * Reports the outcome of posting a comment to the user.
 */
internal class CommentsListDialogEnsureSubscribeResultClosure2(
    private val receiver: CommentsListDialog,
) : Function1<ComponentResource<PostCommentResult>, Unit> {

    override fun invoke(request: ComponentResource<PostCommentResult>) {
        when (val status = request.status) {
            is ResourceStatus.Error -> {
                val errorMessage = p_2.x(receiver.requireContext(), status.desc, status.code)
                x0_2.y(receiver.context, errorMessage)
            }
            ResourceStatus.Success -> {
                // Only type 5 notifies the paragraph-comment listener with the chapter and
                // paragraph.
                if (receiver.type == 5) {
                    receiver.commentPostedListener?.onCommentPosted(
                        receiver.chapterId,
                        receiver.indexOfParagraph,
                    )
                }
                x0_2.y(receiver.context, receiver.resources.getString(R.string.detail_comment_success))
                // commentId may be null when the response carries no comment; it is passed on as
                // is.
                val commentId = request.data?.comment?.id
                sensorDispatchMessage(
                    receiver.type.toString(),
                    receiver.bookId.toString(),
                    receiver.chapterId.toString(),
                    receiver.chapterCode.value,
                    commentId,
                )
            }
            else -> {}
        }
    }
}
