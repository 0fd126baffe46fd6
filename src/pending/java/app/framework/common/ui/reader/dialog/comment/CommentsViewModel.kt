package app.framework.common.ui.reader.dialog.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.comment.model.Comment

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.discover.ErrorConsumerWrapper
import app.framework.common.ui.message.ResultConsumer
import app.framework.common.ui.mine.IndexedErrorConsumer

import app.model.CommentResultModel
import app.model.PaginationModel
import app.model.ParagraphModel

import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository

import app.remote.BookReportRepository

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.n_2
import io.reactivex.internal.operators.single.j_2
import io.reactivex.internal.operators.single.k_2
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import k0.ErrorResultMapper

import kotlin.Pair
import kotlin.Triple

import pa.Resource
import pa.ResourceStatus

import app.schedule.CommentRepository

/**
 * Comments load as soon as the model is created, and vote clicks are throttled through the
 * disposables, which own every subscription made here.
 */
class CommentsViewModel(
    val requestCommentModel: RequestCommentModel,
    commentDataRepository: CommentDataRepository,
    bookReportDataRepository: BookReportDataRepository
) : ViewModel() {
    val commentRepository: CommentRepository = commentDataRepository
    val reportRepository: BookReportRepository = bookReportDataRepository
    val disposables: io.reactivex.disposables.a_2 = io.reactivex.disposables.a_2()
    val commentsSubject =
        io.reactivex.subjects.a_2<Resource<PaginationModel<Comment>>>()
    val voteSubject = PublishSubject<Pair<Int, Comment>>()
    val voteResultSubject = PublishSubject<Resource<Pair<Int, Comment>>>()
    val dataSubject =
        io.reactivex.subjects.a_2<Resource<CommentResultModel>>()
    val paragraphSubject =
        PublishSubject<Resource<Triple<Int, Int, ParagraphModel>>>()

    /**
     * The current page of comments; 0 marks the first load, which shows a loading state and a
     * delay.
     */
    var page = 0

    init {
        getAllComments()

        // g is given a 400 ms window on vote clicks, so rapid repeated taps do not each trigger a
        // request.
        val voteTimed = n_2(voteSubject).g(400L, TimeUnit.MILLISECONDS)
        val voteCallback = CommentsViewModelObserveClickVoteCommentSubscribeClosure(this)
        val voteConsumer = IndexedErrorConsumer(11, voteCallback)
        val subscription = io.reactivex.internal.operators.observable.e_2(voteTimed, voteConsumer, Functions.d, Functions.c).d()
        disposables.b(subscription)
    }

    fun getAllComments() {
        // Only the first page sends a Loading resource with no data, so later pages keep the list
        // that is already shown.
        if (page == 0) {
            val loadingStatus = ResourceStatus.Loading
            val nullData: PaginationModel<Comment>? = null
            val loadingResource = Resource(loadingStatus, nullData)
            commentsSubject.onNext(loadingResource)
        }

        // The fixed 1 is passed through as-is, together with the request's book, type, chapter and
        // paragraph.
        val fromValueWithBounds = commentRepository.fromValueWithBounds(
            requestCommentModel.bookId,
            page,
            1,
            requestCommentModel.type,
            requestCommentModel.chapterId,
            requestCommentModel.indexOfParagraph
        )

        val subscribe = CommentsViewModelGetAllCommentsSubscribeClosure(this)
        val preSubscribe = j_2(fromValueWithBounds, ErrorConsumerWrapper(9, subscribe))

        // The first page waits 400 ms before it is delivered, and later pages arrive without
        // delay.
        val delayedTotalCount = k_2(
            preSubscribe,
            ErrorResultMapper(9),
            null
        ).d(if (page == 0) 400L else 0L, TimeUnit.MILLISECONDS)

        val subscribe3 = CommentsViewModelGetAllCommentsSubscribeClosure3(this)
        val combinedSubscription = io.reactivex.internal.operators.single.d_2(delayedTotalCount, ResultConsumer(9, subscribe3)).i()

        disposables.b(combinedSubscription)
    }

    class CommentsViewModelFactory(val requestCommentModel: RequestCommentModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other class requested from this factory throws ClassCastException.
            if (modelClass.isAssignableFrom(CommentsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CommentsViewModel(
                    requestCommentModel,
                    RepositoryProvider.provideCommentDataRepository(),
                    RepositoryProvider.provideBookReportDataRepository()
                ) as T
            }
            throw ClassCastException("not CommentsViewModel")
        }
    }
}
