/*
 * Posts a comment through the repository and publishes the outcome on commentSubject as a
 * Resource, either success or error. The nested factory supplies the repository from
 * RepositoryProvider. Because a PublishSubject does not replay, observers must subscribe before
 * submitComment is called or they miss the result. Pending requests live in a CompositeDisposable
 * that is cleared in onCleared.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.comment.model.PostCommentResult
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.comment.CommentDataRepository
import app.schedule.CommentRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource

class CommentEditViewModel(repository: CommentDataRepository) : ViewModel() {
    private val repository: CommentRepository = repository
    private val disposables = CompositeDisposable()
    val commentSubject = PublishSubject.create<Resource<PostCommentResult>>()

    fun submitComment(
        bookId: Int,
        text: String,
        videoId: Int,
        starAll: Int,
        commentId: Int
    ) {
        disposables.add(
            repository.sendComments(videoId, text, starAll, bookId, commentId)
                .map { PostCommentResult(0, "", app.comment.model.CommentData(it.comment.commentId)) }
                .doOnSuccess { commentSubject.onNext(Resource.success(it)) }
                .doOnError { commentSubject.onNext(Resource.error(it)) }
                .subscribe({ }, { })
        )
    }

    override fun onCleared() {
        // Clearing disposes any request still running, so nothing is emitted after the view model
        // is gone.
        disposables.clear()
    }


    class CommentEditViewModelFactory() :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class throws rather than getting a mismatched instance.
            return if (modelClass.isAssignableFrom(CommentEditViewModel::class.java)) {
                CommentEditViewModel(
                    RepositoryProvider.provideCommentRepository()
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
