/*
 * Forwards each delete result resource unchanged to the view model's paragraph subject, so
 * anything observing that subject receives the outcome.
 */
package app.framework.common.ui.reader.dialog.comment

import kotlin.jvm.internal.Lambda
import app.model.Message
import resource.Resource

internal class CommentsViewModelDeleteCommentDeleteCommentClosure3(
    private val viewModel: CommentsViewModel
) : Lambda<Unit>(1), (Resource<Triple<Int, Int, Message>>) -> Unit {
    override fun invoke(resource: Resource<Triple<Int, Int, Message>>) {
        viewModel.paragraphSubject.onNext(resource)
    }
}
