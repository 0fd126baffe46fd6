/*
 * Holds the comment screen's data for one book. The book is fetched once, and comment pages are
 * pushed into BehaviorSubjects, which hand their latest value to each new subscriber. page and
 * sortType are shared paging state: loadComments reads them for the request and advances page from
 * the server's reply, so repeated calls walk forward through the comments. Likes go through the
 * comment repository. Every subscription lands in one CompositeDisposable that onCleared disposes,
 * and the nested factory builds the model from RepositoryProvider's repositories.
 */
package app.framework.common.ui.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository
import app.comment.model.Comment
import com.google.android.play.core.assetpacks.toSourcePage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.Book
import app.model.CommentPage
import app.model.ComplaintChapter
import app.model.Message
import resource.Resource
import java.util.concurrent.TimeUnit

class CommentViewModel(
    private val bookId: Int,
    internal val commentRepository: CommentDataRepository,
    bookRepository: BookDataRepository,
    private val bookReportRepository: BookReportDataRepository
) : ViewModel() {

    internal val disposables = CompositeDisposable()
    /**
     * Keeps the latest page result, so a view that subscribes after loading still receives it.
     */
    internal val commentListSubject = BehaviorSubject.create<Resource<CommentPage<Comment>>>()
    val commentListFlow
        get() = commentListSubject
    internal val bookSubject = BehaviorSubject.create<Book>()
    val bookFlow
        get() = bookSubject

    internal val voteClickSubject = PublishSubject.create<Pair<Int, Comment>>()
    internal val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()
    val voteResultFlow
        get() = voteResultSubject
    internal val resultSubject = BehaviorSubject.create<Resource<ComplaintChapter>>()
    internal val ratingSubject = PublishSubject.create<Resource<Triple<Int, Int, Message>>>()
    // The report and delete results under the names their callbacks use.
    internal val reportSubject get() = resultSubject
    internal val deleteCommentSubject get() = ratingSubject
    internal val reportRepository get() = bookReportRepository
    internal var sortType = 1
    /**
     * Offset of the next page to request; starts at 0 and is replaced by the server's next offset
     * after each successful load.
     */
    internal var page = 0

    init {
        // A failed book fetch is dropped by the empty error handler, leaving bookSubject without a
        // value.
        bookRepository.getBookSubscribe(bookId, false)
            .doOnSuccess { book -> bookSubject.onNext(book) }
            .subscribe({}, {})
            .also(disposables::add)

        // Runs after page and sortType are initialized, because they are declared above this
        // block, so the first request uses offset 0 and sortType 1.
        loadComments()

        voteClickSubject.hide()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext { (position, comment) ->

            }
            .subscribe()
            .also(disposables::add)

    }

    /**
     * Disposing stops every pending fetch and like request, so no result is pushed into the
     * subjects after the model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    fun loadComments() {
        commentRepository.getNewComments(bookId, page, sortType, 1, null, null)
            .map { it.page.toSourcePage { it.page.data } }
            .map { commentPageResult ->
                val total = commentPageResult.total
                // The page is asked for by its offset: the next one starts at the server's next offset.
                val next = commentPageResult.next?.takeIf { it > 0 }
                // next is null when the server sends none, zero or a negative value: 20 stays 20,
                // while 0 becomes null.
                CommentPage(commentPageResult.data, total, next, null)
            }
            // No comments at all is Empty; an empty later page past the end is NoMore.
            .map(CommentViewModelGetAllCommentsDisposableClosure(this)::invoke)
            .onErrorReturn { throwable -> Resource.error(throwable) }
            .doOnSuccess { result: Resource<CommentPage<Comment>> ->
                result.data?.next?.let { page = it }
                // page moves only when next is non-null, so after a page without one a further
                // call requests the same offset again. Errors arrive as Resource.error values, so
                // the subject itself never terminates.
                commentListSubject.onNext(result)
            }
            .subscribe()
            .also(disposables::add)


    }

    // A like on a comment not yet liked, otherwise taking the like back; the row gets the new
    // state and count on success.
    fun voteComment(position: Int, comment: Comment) {
        // The row position travels with the comment so that both handlers are given it.
        val pair = Pair(position, comment)
        // Either outcome unpins the row (the tap pinned it); a failure then reports the error.
        commentRepository.submitCommentLike(comment.commentId, comment.isVote == 0)
            .subscribe(VoteCommentSuccessHandler(comment, this, pair)::invoke, VoteCommentErrorHandler(comment, this, pair)::invoke)
            .also(disposables::add)
    }

    class CommentViewModelFactory(private val bookId: Int) :

        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only CommentViewModel or a supertype of it passes; any other class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom((CommentViewModel::class.java)).not()) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return CommentViewModel(
                bookId,
                commentRepository = RepositoryProvider.provideCommentRepository(),
                bookRepository = RepositoryProvider.provideBookRepository(),
                bookReportRepository = RepositoryProvider.provideBookReportRepository(),

                ) as T
        }

    }
}
