/*
 * Loads a book, its chapter list, its cached chapter ids, its unlocked chapter ids and the
 * logged-in user, republishing each on its own subject for the catalog screen. Construction starts
 * the user, book and cached-id streams, while requestSubscriptionIds and observeBook(true) refresh
 * later. The book load triggers the chapter load, and chapter-load failures become error Resources
 * on toastSubject. Every subscription goes into one CompositeDisposable, which is cleared with the
 * ViewModel.
 */
package app.framework.common.ui.bookdetail.index

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.Book
import app.model.Chapter
import app.model.ChapterPriceInfo
import app.model.User as UserInfo
import resource.Resource
import resource.ResourceStatus
import errors.ErrorParser

class CatalogViewModel(
    private val bookId: Int,
    private val userRepository: UserDataRepository,
    private val bookRepository: BookDataRepository
) : ViewModel() {

    /**
     * Creates CatalogViewModel for a fixed book id with repositories from RepositoryProvider, and
     * any other class throws.
     */
    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CatalogViewModel::class.java)) {
                return CatalogViewModel(
                    bookId,
                    RepositoryProvider.provideUserRepository(),
                    RepositoryProvider.provideBookRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private val disposables = CompositeDisposable()

    /**
     * Behavior subjects replay their latest value, so views that subscribe late still receive
     * current data.
     */
    val bookSubject = io.reactivex.subjects.BehaviorSubject.create<Book>()
    val catalogSubject = io.reactivex.subjects.BehaviorSubject.create<List<Chapter>>()
    val cachedChapterIdsSubject = io.reactivex.subjects.BehaviorSubject.create<Set<String>>()
    val subscriptionIdsSubject = io.reactivex.subjects.BehaviorSubject.create<ChapterPriceInfo>()

    val userSubject = io.reactivex.subjects.BehaviorSubject.create<UserInfo>()

    /**
     * A PublishSubject does not replay, so each error toast reaches only current subscribers.
     */
    val toastSubject = PublishSubject.create<Resource<Boolean>>()

    init {
        RepositoryProvider.provideBookRepository()

        disposables.add(
            userRepository.observeLoggedInUser()
                .doOnNext { userSubject.onNext(it) }
                // User updates need no further handling here
                .doOnNext { }
                .subscribe({}, {})
        )
        observeBook(false)

        // The fallback empty set sits after doOnNext, so on error it does not reach
        // cachedChapterIdsSubject.
        disposables.add(
            bookRepository.getCachedChapterIds(bookId)
                .doOnNext { ids -> cachedChapterIdsSubject.onNext(ids) }
                .onErrorReturnItem(emptySet())
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    // Which chapters the user has unlocked; asked again on every return to the list.
    fun requestSubscriptionIds() {
        // Unlocked ids are wrapped in ChapterPriceInfo with false, and errors are ignored.
        disposables.add(bookRepository.getBookChapterList(bookId)
            .subscribe({ subscriptionIdsSubject.onNext(ChapterPriceInfo(it.chapterIds, false)) }, {}))
    }

    fun observeBook(refresh: Boolean) {

        // The chapter request starts only after the book arrives, since it needs the book's update
        // times.
        disposables.add(bookRepository.getBookSubscribe(bookId, refresh).doOnSuccess {
            bookSubject.onNext(it)
            disposables.add(
                bookRepository.getBookAdStatus(
                    bookId,
                    it.updateTime != it.latestChapterUpdate || refresh
                ).doOnSuccess {
                    catalogSubject.onNext(it)
                }.doOnError {
                    // Both code and desc come from ErrorParser and are sent together as an Error
                    // status with no data.
                    val code = ErrorParser.parse(it).code
                    val desc = ErrorParser.parse(it).desc
                    toastSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
                }.subscribe({}, {})
            )
        }.subscribe({}, {}))
    }
}
