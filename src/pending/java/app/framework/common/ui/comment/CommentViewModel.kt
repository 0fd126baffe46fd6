package app.framework.common.ui.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository
import comment.Comment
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
    private val commentRepository: CommentDataRepository,
    bookRepository: BookDataRepository,
    private val bookReportRepository: BookReportDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Replays the latest page to any observer that subscribes after loading.
     */
    private val commentListSubject = BehaviorSubject.create<Resource<CommentPage<Comment>>>()
    val commentListFlow
        get() = commentListSubject
    private val bookSubject = BehaviorSubject.create<Book>()
    val bookFlow
        get() = bookSubject

    private val voteClickSubject = PublishSubject.create<Pair<Int, Comment>>()
    private val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()
    val voteResultFlow
        get() = voteResultSubject
    private val resultSubject = BehaviorSubject.create<Resource<ComplaintChapter>>()
    private val ratingSubject = PublishSubject.create<Resource<Triple<Int, Int, Message>>>()
    /**
     * Both are read by every loadComments call, and the page index starts at 0.
     */
    private var sortType = 1
    private var page = 0

    init {
        bookRepository.getBookSubscribe(bookId, false)
            .doOnSuccess { book -> bookSubject.onNext(book) }
            .subscribe()
            .also(disposables::add)

        // The first page is requested as soon as the model is created.
        loadComments()

        voteClickSubject.hide()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext { (position, comment) ->

            }
            .subscribe()
            .also(disposables::add)

    }

    override fun onCleared() {
        // Ends the book, comment-list and vote subscriptions together.
        disposables.dispose()
    }

    fun loadComments() {
        commentRepository.getCommentList(bookId, page, sortType, 1, null, null)
            .map { commentPageResult ->
                val pageSize = 10
                val total = commentPageResult.total
                // With 10 per page and 25 in total, page 1 has more (25 > 20), but page 2 does not
                // (25 > 30 fails).
                val isHasMore = total > (page + 1) * pageSize || (total == page * pageSize)
                commentPageResult.mapOk { commentPage ->
                    CommentPage(
                        items = commentPage.items,  // 提取内部的 items 列表
                        hasMore = isHasMore,
                        total = total,
                        sortType = sortType
                    )
                }
            }
            .onErrorReturn { throwable -> Resource.error(throwable) }
            .doOnSuccess { result: Resource<CommentPage<Comment>> ->
                commentListSubject.onNext(result)
            }
            .subscribe()
            .also(disposables::add)


    }

    class CommentViewModelFactory(private val bookId: Int) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only CommentViewModel or one of its supertypes may be requested, and anything else
            // throws.
            if (modelClass.isAssignableFrom((CommentViewModel::class.java)).not()) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            // The unchecked cast holds because the check above limits T to this class or a
            // supertype.
            return CommentViewModel(
                bookId,
                commentRepository = RepositoryProvider.provideCommentRepository(),
                bookRepository = RepositoryProvider.provideBookRepository(),
                bookReportRepository = RepositoryProvider.provideBookReportRepository(),

                ) as T
        }

    }
}
