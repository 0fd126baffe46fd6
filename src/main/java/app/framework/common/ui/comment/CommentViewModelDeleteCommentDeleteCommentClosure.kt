/*
 * Wraps a delete response Message in a Success Resource holding the captured row position, the
 * comment id and the message, in that order.
 */
package app.framework.common.ui.comment

import app.model.Message
import resource.Resource
import resource.ResourceStatus

internal class CommentViewModelDeleteCommentDeleteCommentClosure(
    private val position: Int,
    private val commentId: Int
) : (Message) -> Resource<Triple<Int, Int, Message>> {
    override fun invoke(it: Message): Resource<Triple<Int, Int, Message>> {
        return Resource(ResourceStatus.Success, Triple(position, commentId, it))
    }
}
