package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.resolveException
import app.model.Book
import model.BookExtension
import app.model.Recommend
import app.model.Message
import app.model.RewardTopThree
import app.model.NewBook
import app.model.TortBookInfo
import app.model.UserInfo
import app.model.BookTopic
import app.model.CommentPage
import app.model.RankBook2
import app.comment.model.Comment
import resource.Resource
import resource.Status
import com.elritix.data.BookDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.RecommendRepository
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.search.SearchDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import kotlin.Pair
import kotlin.Triple
import java.util.concurrent.TimeUnit

class BookDetailViewModel(
    private var bookId: Int,
    private val bookRepository: BookDataRepository,
    private val userRepository: UserDataRepository,
    private val recommendRepository: RecommendRepository,
    private val commentRepository: CommentDataRepository,
    searchRepository: SearchDataRepository,
    private val profileRepository: ProfileDataRepository
) : ViewModel() {

    private var observerDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    private val shelfRepository: BookShelfDataRepository = RepositoryProvider.f()
    /**
     * BehaviorSubjects replay their latest value to new observers. The PublishSubjects below
     * deliver one-shot results only to current observers.
     */
    private val bookSubject = BehaviorSubject.create<Book>()
    private val bookExtraSubject = BehaviorSubject.create<BookExtension>()
    private val commentsSubject = BehaviorSubject.create<CommentPage<Comment>>()
    private val recommendSubject = BehaviorSubject.create<Recommend>()
    private val bookTopicSubject = BehaviorSubject.create<List<BookTopic>>()
    private val newBookSubject = BehaviorSubject.create<NewBook>()
    private val userSubject = BehaviorSubject.create<UserInfo>()
    private val resultSubject = PublishSubject.create<Resource<Boolean>>()
    private val bookStateSubject = PublishSubject.create<Resource<Any>>()
    private val voteClickSubject = PublishSubject.create<Pair<Int, Comment>>()
    private val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()
    private val rewardTopThreeSubject = BehaviorSubject.create<RewardTopThree>()
    private val reportInfoSubject = PublishSubject.create<Resource<List<TortBookInfo>>>()
    private val deleteCommentSubject = PublishSubject.create<Resource<Triple<Int, Int, Message>>>()
    private val favoriteSubject = BehaviorSubject.create<Boolean>()
    private val shareInfoSubject = PublishSubject.create<Resource<RankBook2>>()
    private val addToLibrarySubject = PublishSubject.create<Boolean>()
    private val rewardTopThreeObserver = PublishSubject.create<Boolean>()

    init {
        loadBook(bookId.toString())
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestComments() {
        // A failed load publishes an empty page instead of an error, so observers of
        // commentsSubject always receive a value.
        val disposable = commentRepository.getBookComments(bookId, 5, 1, 1)
            .onErrorReturn { CommentPage(emptyList()) }
            .doOnSuccess { commentsSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    // Drops all running requests and loads every part of the page for the given book.
    fun loadBook(bookIdString: String?) {
        // A null id becomes 0. A non-numeric string makes toInt throw NumberFormatException before
        // any request starts.
        bookId = bookIdString?.toInt() ?: 0
        // clear() disposes every request of the previous book, so late results cannot reach the
        // subjects, and the container stays usable for the new subscriptions. The vote stream is
        // subscribed again below for the same reason.
        disposables.clear()
        // The Loading state goes out before any request starts. It is a PublishSubject, so only
        // observers already subscribed see it.
        bookStateSubject.onNext(Resource(Status.Loading, null))

        disposables.add(
            shelfRepository.getBookShelf(bookId, false)
                .doOnError {
                    // Errors reach observers as Status.Error carrying the resolved code and
                    // description, with no data.
                    val exception = resolveException(it)
                    bookStateSubject.onNext(Resource(Status.Error(exception.code, exception.desc), null))
                }
                .doOnSuccess {
                    bookStateSubject.onNext(Resource(Status.Success, it))
                    bookSubject.onNext(it)
                }
                .toFlowable()
                // Recommendations are fetched once the book itself has loaded.
                .flatMapSingle {
                    recommendRepository.getRecommend(bookId, null)
                        .doOnSuccess { recommend -> recommendSubject.onNext(recommend) }
                }
                .subscribe()
        )

        disposables.add(
            shelfRepository.getBookFavorite(bookId)
                .doOnNext { favoriteSubject.onNext(it) }
                .subscribe()
        )

        requestComments()

        // Repeated vote clicks in quick succession are ignored.
        disposables.add(
            voteClickSubject.hide()
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .doOnNext { pair ->
                    val comment = pair.second
                    val disposable = commentRepository.voteComment(comment.id, !comment.isVoted)
                        .doOnSuccess { voteResultSubject.onNext(Resource(Status.Success, pair)) }
                        .doOnError {
                            val exception = resolveException(it)
                            voteResultSubject.onNext(Resource(Status.Error(exception.code, exception.desc), null))
                        }
                        .subscribe()
                    // Each vote request joins the shared container, so loadBook or onCleared
                    // cancels it along with the rest.
                    disposables.add(disposable)
                }
                .subscribe()
        )

        disposables.add(
            shelfRepository.getBookShelf(bookId, false)
                .doOnSuccess { bookSubject.onNext(it) }
                .ignoreElement()
                .subscribe()
        )

        // Every user emission also signals rewardTopThreeObserver.
        disposables.add(
            userRepository.getUser()
                .doOnNext { userSubject.onNext(it) }
                .doOnNext { rewardTopThreeObserver.onNext(true) }
                .subscribe()
        )

        requestRewardTopThree()

        disposables.add(
            bookRepository.getBookExtension(bookId)
                .doOnSuccess { bookExtraSubject.onNext(it) }
                .subscribe()
        )
    }

    fun requestRewardTopThree() {
        // remove() also disposes the earlier reward request, so only the latest one can publish to
        // rewardTopThreeSubject.
        observerDisposable?.let {
            disposables.remove(it)
        }
        val disposable = bookRepository.getRewardTopThree(bookId)
            .doOnSuccess { rewardTopThreeSubject.onNext(it) }
            .subscribe()
        observerDisposable = disposable
        disposables.add(disposable)
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only BookDetailViewModel or its supertypes are served. Any other class reaches the
            // exception below.
            if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return BookDetailViewModel(
                    bookId,
                    RepositoryProvider.e(),
                    RepositoryProvider.z(),
                    RepositoryProvider.q(),
                    RepositoryProvider.g(),
                    RepositoryProvider.t(),
                    RepositoryProvider.o()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
