/*
 * Derives the unlockable chapter ids once, on creation, from two repository calls for the book. It
 * then answers each requested count with a summary for that many of those chapters. State flows
 * through Rx subjects: availableIds keeps the latest id list, observerCounts the latest summary,
 * and errors carries code and description pairs.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import app.remote.BookService
import errors.ErrorParser
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.BatchSubscribeInfo

class SubscribeViewModel(
    val bookId: Int,
    val chapterId: Int,
    val mode: Int,
    bookRepository: BookDataRepository,
) : ViewModel() {
    private val repository = bookRepository
    /** The batch-unlock click handler unlocks chapters through this repository. */
    val subscribeRepository get() = repository

    /**
     * Has no value until the first load succeeds or falls back. Readers use orEmpty, so until then
     * a count is taken against an empty list.
     */
    val availableIds: BehaviorSubject<List<Int>> = BehaviorSubject.create()
    val observerCounts: BehaviorSubject<BatchSubscribeInfo> = BehaviorSubject.create()
    val countRequests: PublishSubject<Int> = PublishSubject.create()
    val errors: PublishSubject<Pair<Int, String>> = PublishSubject.create()
    val selectedIds: PublishSubject<IntArray> = PublishSubject.create()

    val disposables = CompositeDisposable()

    /** Asks for the summary of the next count chapters; a negative count means all that are left. */
    fun getSubscribeType(count: Int) = countRequests.onNext(if (count < 0) availableIds.value.orEmpty().size else count)

    init {
        // A load failure becomes an empty id list, so the screen sees no chapters rather than an
        // error.
        disposables.add(repository.getBookChapterList(bookId).zipWith(
            repository.getBookAdStatus(bookId, false),
            AvailableIdsFunction(this)
        ).onErrorReturnItem(emptyList()).doOnSuccess { availableIds.onNext(it) }.subscribe())

        // Each requested count asks for the first `count` available chapters; failures are reported and swallowed.
        disposables.add(countRequests.flatMapCompletable {
            // flatMapCompletable lets several summary requests run at once. Each request emits its
            // own observerCounts value, in the order the requests complete.
            repository
                .getBookSummaries(bookId, availableIds.value.orEmpty().take(it).toIntArray())
                .doOnSuccess { observerCounts.onNext(it) }
                .doOnError {
                    errors.onNext(Pair(ErrorParser.parse(it).code, ErrorParser.parse(it).desc))
                }
                .ignoreElement()
                .onErrorComplete()
        }.subscribe())
    }

    class Factory(
        private val bookId: Int,
        private val chapterId: Int,
        private val mode: Int,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a SubscribeViewModel, with an unchecked cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubscribeViewModel(
                bookId,
                chapterId,
                mode,
                RepositoryProvider.provideBookRepository()
            ) as T
        }
    }
}
