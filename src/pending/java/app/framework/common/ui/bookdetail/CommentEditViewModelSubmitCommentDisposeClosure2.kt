package app.framework.common.ui.bookdetail

import androidx.activity.j_2
import androidx.activity.v_2
import app.comment.model.PostCommentResult
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

internal class CommentEditViewModelSubmitCommentDisposeClosure2(private val viewModel: CommentEditViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Errors go onto the same subject as successes so one subscriber handles both outcomes.
        val subject: PublishSubject<Resource<PostCommentResult>> = viewModel.resultSubject
        val code = v_2.a(it, "it", it)
        val desc = j_2.e(it, "desc")
        // Error resources carry null data, so subscribers must not read data without checking
        // status.
        subject.onNext(
            Resource(ResourceStatus.Error(code, desc), null)
        )
    }
}
