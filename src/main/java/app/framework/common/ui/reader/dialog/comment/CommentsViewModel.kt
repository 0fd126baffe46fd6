/*
 * Loads paged comments for one RequestCommentModel into commentsSubject and rate-limits vote
 * clicks. Both flows start in init, so constructing the model issues the first request. Results
 * reach observers only through the PublishSubjects, which deliver just the items sent after an
 * observer subscribes. Every subscription is added to disposables, and each request reads page and
 * the request model at the moment loadComments runs.
 */
package app.framework.common.ui.reader.dialog.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.comment.model.Comment

import app.framework.common.injection.RepositoryProvider

import app.model.ComplaintChapter
import com.elritix.common.network.model.PaginationModel
import app.model.Message

import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository

import com.elritix.data.BookReportDataRepository as BookReportRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit


import kotlin.Pair
import kotlin.Triple

import resource.Resource
import resource.ResourceStatus

import app.schedule.CommentRepository

class CommentsViewModel(
    val requestCommentModel: RequestCommentModel,
    commentDataRepository: CommentDataRepository,
    bookReportDataRepository: BookReportDataRepository
) : ViewModel() {
    val commentRepository: CommentRepository = commentDataRepository
    val reportRepository: BookReportRepository = bookReportDataRepository
    val disposables = CompositeDisposable()
    val commentsSubject =
        PublishSubject.create<Resource<PaginationModel<Comment>>>()
    val clickVoteSubject = PublishSubject.create<Pair<Int, Comment>>()
    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()
    val reportSubject =
        PublishSubject.create<Resource<ComplaintChapter>>()
    val paragraphSubject =
        PublishSubject.create<Resource<Triple<Int, Int, Message>>>()

    /**
     * Page 0 counts as the first load: only it emits Loading and waits 400 ms before its result is
     * delivered.
     */
    var page = 0

    init {
        loadComments()

        // clickVoteSubject is given a 400 ms window on vote clicks, so rapid repeated taps do not
        // each trigger a request.
        val voteTimed = clickVoteSubject.throttleFirst(400L, TimeUnit.MILLISECONDS)
        val voteCallback = CommentsViewModelObserveClickVoteCommentSubscribeClosure(this)
                val subscription = voteTimed.doOnNext(voteCallback).subscribe()
        disposables.add(subscription)
    }

    fun loadComments() {
        if (page == 0) {
            val loadingStatus = ResourceStatus.Loading
            val nullData: PaginationModel<Comment>? = null
            val loadingResource = Resource(loadingStatus, nullData)
            commentsSubject.onNext(loadingResource)
        }

        // Requests `page` using the book, type, chapter and paragraph index from
        // requestCommentModel.
        val fromValueWithBounds = commentRepository.getNewComments(
            requestCommentModel.bookId,
            page,
            1,
            requestCommentModel.type,
            requestCommentModel.chapterId,
            requestCommentModel.indexOfParagraph
        )

        val subscribe = CommentsViewModelGetAllCommentsSubscribeClosure(this)
        val preSubscribe = fromValueWithBounds.map { it.page }.map(subscribe)

        // Failures become an Error resource carrying the code and description parsed from the
        // throwable, so the stream still succeeds. The delay is fixed when this line runs: 400 ms
        // for page 0 and none for page 2.
        val delayedTotalCount = preSubscribe.onErrorReturn { Resource(ResourceStatus.Error(errors.ErrorParser.parse(it).code, errors.ErrorParser.parse(it).desc), null) }
            .delay(if (page == 0) 400L else 0L, TimeUnit.MILLISECONDS)

        val subscribe3 = CommentsViewModelGetAllCommentsSubscribeClosure3(this)
        // Subscribes without handlers, so results leave only through the doOnSuccess closure.
        val combinedSubscription = delayedTotalCount.doOnSuccess(subscribe3).subscribe()

        disposables.add(combinedSubscription)
    }

    class CommentsViewModelFactory(val requestCommentModel: RequestCommentModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts CommentsViewModel or any supertype of it and builds it with repositories
            // from RepositoryProvider; any other class throws ClassCastException.
            if (modelClass.isAssignableFrom(CommentsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CommentsViewModel(
                    requestCommentModel,
                    RepositoryProvider.provideCommentRepository(),
                    RepositoryProvider.provideBookReportRepository()
                ) as T
            }
            throw ClassCastException("not CommentsViewModel")
        }
    }
}
