/*
 * Maps a delete response message to a success resource carrying the list position, the deleted
 * comment's id and that message, in that order.
 */
package app.framework.common.ui.reader.dialog.comment

import kotlin.jvm.internal.Lambda
import app.model.Message
import resource.Resource
import resource.ResourceStatus

internal class CommentsViewModelDeleteCommentDeleteCommentClosure(
    private val position: Int,
    private val commentId: Int
) : Lambda<Resource<Triple<Int, Int, Message>>>(1), (Message) -> Resource<Triple<Int, Int, Message>> {
    override fun invoke(message: Message): Resource<Triple<Int, Int, Message>> {
        return Resource(ResourceStatus.Success, Triple(position, commentId, message))
    }
}
