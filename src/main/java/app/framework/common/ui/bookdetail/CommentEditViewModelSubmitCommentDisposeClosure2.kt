/*
 * Error handler for a comment post that turns the Throwable into an Error Resource. That resource
 * carries ErrorParser's code and description and null data.
 */
package app.framework.common.ui.bookdetail

import app.comment.model.PostCommentResult
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus
import errors.ErrorParser

internal class CommentEditViewModelSubmitCommentDisposeClosure2(private val viewModel: CommentEditViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        val subject: PublishSubject<Resource<PostCommentResult>> = viewModel.commentSubject
        val code = ErrorParser.parse(it).code
        val desc = ErrorParser.parse(it).desc
        // The failure goes out through onNext rather than onError, so the subject is not
        // terminated and later submits still reach subscribers.
        subject.onNext(
            Resource(ResourceStatus.Error(code, desc), null)
        )
    }
}
