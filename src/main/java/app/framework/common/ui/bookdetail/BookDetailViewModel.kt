/*
 * Drives a book detail page by loading the book, its shelf state, comments, recommendations, top
 * rewarders, same-author books and extension data through RxJava, and publishing each result on a
 * subject the UI subscribes to. Behavior subjects keep the latest value for late subscribers,
 * while publish subjects carry one-off events such as delete, share and report results. loadBook
 * is the entry point, called from init and callable again for another book. It clears every
 * running subscription in disposables and starts all loads against the new bookId. Comment,
 * reward, library, report and share requests read that same bookId and add their subscriptions to
 * the same container, which onCleared disposes.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import errors.ErrorParser.resolve as resolveException
import app.model.Book
import app.model.BookExtension
import app.model.Recommend
import app.model.Message
import app.model.RewardTopThree
import app.model.NewBook
import app.model.TortBookInfo
import app.model.User as UserInfo
import app.model.BookTopic
import app.model.CommentPage
import app.model.ShareInfo
import app.model.SameAuthorBooks
import app.comment.model.Comment
import resource.Resource
import resource.ResourceStatus as Status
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
import com.google.android.play.core.assetpacks.toSourcePage

/**
 * bookId is a var because loadBook overwrites it, so every request started after a reload targets
 * the newly loaded book.
 */
class BookDetailViewModel(
    internal var bookId: Int,
    internal val bookRepository: BookDataRepository,
    private val userRepository: UserDataRepository,
    private val recommendRepository: RecommendRepository,
    private val commentRepository: CommentDataRepository,
    private val searchRepository: SearchDataRepository,
    private val profileRepository: ProfileDataRepository
) : ViewModel() {

    /**
     * Holds the latest reward top three subscription so the next requestRewardTopThree can drop it
     * before starting another.
     */
    private var observerDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    /**
     * Taken straight from RepositoryProvider rather than the constructor, so Factory has no way to
     * pass a different shelf repository.
     */
    private val shelfRepository: BookShelfDataRepository = RepositoryProvider.provideBookShelfRepository()
    /**
     * BehaviorSubject replays its latest value to each new subscriber, so a view that subscribes
     * after the load still gets the book.
     */
    internal val bookSubject = BehaviorSubject.create<Book>()
    internal val bookExtraSubject = BehaviorSubject.create<BookExtension>()
    internal val commentsSubject = BehaviorSubject.create<CommentPage<Comment>>()
    internal val recommendSubject = BehaviorSubject.create<Recommend>()
    internal val bookTopicSubject = BehaviorSubject.create<List<BookTopic>>()
    internal val newBookSubject = BehaviorSubject.create<NewBook>()
    internal val userSubject = BehaviorSubject.create<UserInfo>()
    /**
     * PublishSubjects deliver only to current subscribers; an event emitted while nothing listens
     * is lost.
     */
    internal val resultSubject = PublishSubject.create<Resource<Boolean>>()
    internal val bookStateSubject = PublishSubject.create<Resource<Any>>()
    internal val voteClickSubject = PublishSubject.create<Pair<Int, Comment>>()
    internal val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()
    internal val rewardTopThreeSubject = BehaviorSubject.create<RewardTopThree>()
    internal val reportInfoSubject = PublishSubject.create<Resource<List<TortBookInfo>>>()
    internal val deleteCommentSubject = PublishSubject.create<Resource<Triple<Int, Int, Message>>>()
    internal val favoriteSubject = BehaviorSubject.create<Boolean>()
    internal val shareInfoSubject = PublishSubject.create<Resource<ShareInfo>>()
    internal val addToLibrarySubject = PublishSubject.create<Boolean>()
    private val rewardTopThreeObserver = PublishSubject.create<Boolean>()

    // The page's streams under the names the fragment reads them by.
    internal val addedEvent get() = addToLibrarySubject
    internal val homeBooks get() = bookSubject
    internal val comments get() = commentsSubject
    internal val recommend get() = recommendSubject
    internal val bookFav get() = favoriteSubject
    internal val bookError get() = bookStateSubject
    internal val ratingEvent get() = voteResultSubject
    /**
     * Both this and likeSubject expose voteClickSubject itself, so pushing a pair into either
     * starts the vote request wired up in loadBook.
     */
    internal val voteProofreadEvent get() = voteClickSubject
    internal val shareInfoEvent get() = shareInfoSubject
    internal val rewardEvent get() = rewardTopThreeSubject
    internal val deleteEvent get() = deleteCommentSubject
    internal val payment get() = newBookSubject
    internal val chapterPosition get() = reportInfoSubject
    internal val likeSubject get() = voteClickSubject
    internal val others = BehaviorSubject.create<SameAuthorBooks>()
    internal val deleteResult = PublishSubject.create<Boolean>()
    // Fed by BookDetailFlagRunnable, BookDetailStateRunnable and BookDetailRefreshRunnable.
    internal val flagSubject = PublishSubject.create<Boolean>()
    internal val stateSubject = PublishSubject.create<Boolean>()

    init {
        // The Int is turned into a string only because loadBook parses its argument back into the
        // id.
        loadBook(bookId.toString())
    }

    override fun onCleared() {
        // Disposes every subscription in the container, including vote requests still in flight.
        disposables.clear()
    }

    fun requestComments() {
        // Failures become an empty page with zero count, so the comments strip is cleared rather
        // than left stale, and subscribe needs no error handler. Each call adds a new subscription
        // without removing earlier ones.
        val disposable = commentRepository.getComments(bookId, 5, 1, 1).map { it.toSourcePage { it.data } }
            .onErrorReturn { CommentPage(emptyList(), 0, null, null) }
            .doOnSuccess { commentsSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    // Drops all running requests and loads every part of the page for the given book.
    fun loadBook(bookIdString: String?) {
        // A null argument gives id 0; a non-numeric string makes toInt throw, e.g. "42" gives 42
        // but "abc" fails before anything is cleared.
        bookId = bookIdString?.toInt() ?: 0
        // Clearing first also drops the earlier vote pipeline, so reloading never leaves two
        // throttled click subscriptions running.
        disposables.clear()
        // Loading is published before any request starts, so the view can show progress until
        // Success or Error arrives from the shelf fetch.
        bookStateSubject.onNext(Resource(Status.Loading, null))

        disposables.add(
            shelfRepository.fetchBookShelf(bookId, false)
                .doOnError {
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
                    recommendRepository.getBookHotList(bookId, null)
                        .doOnSuccess { recommend -> recommendSubject.onNext(recommend) }
                }
                .subscribe({}, {})
        )

        disposables.add(
            shelfRepository.getFavoriteBookShelf(bookId)
                .doOnNext { favoriteSubject.onNext(it.isNotEmpty()) }
                .subscribe()
        )

        requestComments()

        // Repeated vote clicks in quick succession are ignored.
        disposables.add(
            voteClickSubject.hide()
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .doOnNext { pair ->
                    val comment = pair.second
                    // The request toggles the vote: a comment with isVote 0 is liked, any other
                    // value is unliked.
                    val disposable = commentRepository.submitCommentLike(comment.commentId, comment.isVote == 0)
                        .doOnSuccess { VoteCommentConsumer(comment, this@BookDetailViewModel, pair)(it) }
                        .doOnError {
                            val exception = resolveException(it)
                            voteResultSubject.onNext(Resource(Status.Error(exception.code, exception.desc), null))
                        }
                        .subscribe({}, {})
                    // The inner request joins disposables, so a reload or onCleared cancels a vote
                    // still in flight.
                    disposables.add(disposable)
                }
                .subscribe()
        )

        // A second fetch of the same book that only re-emits it on bookSubject, without touching
        // the loading state or recommendations.
        disposables.add(
            shelfRepository.fetchBookShelf(bookId, false)
                .doOnSuccess { bookSubject.onNext(it) }
                .ignoreElement()
                .subscribe({}, {})
        )

        disposables.add(
            userRepository.observeLoggedInUser()
                .doOnNext { userSubject.onNext(it) }
                .doOnNext { rewardTopThreeObserver.onNext(true) }
                .subscribe({}, {})
        )

        requestRewardTopThree()

        // The author's other books: a failed load leaves the section out.
        disposables.add(searchRepository.getSameAuthorBooks(bookId).subscribe({ others.onNext(it) }, {}))

        disposables.add(
            bookRepository.getBookAndExtension(bookId)
                .doOnSuccess { bookExtraSubject.onNext(it.extension) }
                .subscribe({}, {})
        )

        // The book's votes and rewards (v1/book.extention) for the page's extension stream.
        disposables.add(bookRepository.isNewBook2(bookId).subscribe(BookExtensionConsumer(this)::invoke) {})
    }

    fun requestRewardTopThree() {
        observerDisposable?.let {
            // CompositeDisposable.remove also disposes the removed subscription, so at most one
            // reward top three request stays tracked.
            disposables.remove(it)
        }
        val disposable = bookRepository.getRewardTopThree(bookId)

            .doOnSuccess { rewardTopThreeSubject.onNext(it) }
            .subscribe({}, {})
        observerDisposable = disposable
        disposables.add(disposable)
    }

    // Reloads the comments strip, e.g. when the comment screen returns.
    fun refresh() = requestComments()

    // A gift or vote changes the top fans strip, so it is loaded again.
    fun queryAccountBalance() = requestRewardTopThree()

    // Whether the book is on the shelf, e.g. after login or the download screen.
    fun queryShelf(bookId: String) {
        // Unlike loadBook this uses the id passed in, not the stored bookId, and firstOrError
        // takes one result instead of listening for later shelf changes.
        disposables.add(shelfRepository.getFavoriteBookShelf(bookId.toInt()).firstOrError()
            .subscribe({ favoriteSubject.onNext(it.isNotEmpty()) }, {}))
    }

    // A failed add means the library is full, which addToLibrarySubject reports as false.
    fun addToLibrary() {
        disposables.add(shelfRepository.addToDefaultLibrary(bookId)
            .subscribe({ addToLibrarySubject.onNext(true); favoriteSubject.onNext(true) }, { addToLibrarySubject.onNext(false) }))
    }

    fun removeFromLibrary() {
        // Favorite and delete results are published right after this call, not after any
        // completion of the delete.
        shelfRepository.deleteBooks(setOf(bookId))
        favoriteSubject.onNext(false)
        deleteResult.onNext(true)
    }

    // The delete result carries the row position and comment id, so the row can be removed.
    fun deleteComment(position: Int, commentId: Int) {
        // Whatever the repository returns is replaced by a fixed Message; the view only needs
        // position and commentId to remove the row.
        disposables.add(commentRepository.deleteComment(commentId).map { Message(0, "") }
            .subscribe({ deleteCommentSubject.onNext(Resource.success(Triple(position, commentId, it))) }, { deleteCommentSubject.onNext(Resource.error(it)) }))
    }

    fun getReportInfo() {

        disposables.add(bookRepository.getReportInfo(bookId)
            .subscribe({ reportInfoSubject.onNext(Resource.success(it)) }, { reportInfoSubject.onNext(Resource.error(it)) }))
    }

    fun getShareInfo() {
        // Loading2 is sent before the request so the view can show progress until success or error
        // arrives.
        shareInfoSubject.onNext(Resource(Status.Loading2, null))
        disposables.add(profileRepository.getShareInfo(1, bookId)
            .subscribe({ shareInfoSubject.onNext(Resource.success(it)) }, { shareInfoSubject.onNext(Resource.error(it)) }))
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts BookDetailViewModel or any supertype of it; every repository besides the
            // shelf one comes from RepositoryProvider here.
            if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return BookDetailViewModel(
                    bookId,
                    RepositoryProvider.provideBookRepository(),
                    RepositoryProvider.provideUserRepository(),
                    RepositoryProvider.provideRecommendRepository(),
                    RepositoryProvider.provideCommentRepository(),
                    RepositoryProvider.provideSearchRepository(),
                    RepositoryProvider.provideProfileRepository()
                ) as T
            }
            // Any other class requested through this factory fails immediately.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
