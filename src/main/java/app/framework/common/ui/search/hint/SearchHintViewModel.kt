/*
 * Loads search history, hot words and a recommended book list from the search repository and
 * caches the latest of each in a BehaviorSubject. Refresh runs at construction and again whenever
 * a screen asks for it, and every load's disposable joins a composite that is cleared when the
 * model is cleared. Errors are only printed, so the subjects never terminate and keep their last
 * value.
 */
package app.framework.common.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.search.entity.SearchHotBook
import com.elritix.data.BookDataRepository as DataRepository
import com.elritix.data.search.SearchDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.single.SingleToObservable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import domain.SearchRepository

class SearchHintViewModel(
    searchRepository: SearchDataRepository,
    dataRepository: DataRepository
) : ViewModel() {

    private val mRepository: SearchRepository = searchRepository
    val repository get() = mRepository
    private val disposables = CompositeDisposable()
    /**
     * BehaviorSubjects replay their latest list to late subscribers, so a recreated view shows
     * cached data without waiting for a reload.
     */
    val historySubject = BehaviorSubject.create<List<String>>()
    val hotSubject = BehaviorSubject.create<List<String>>()
    val recommendSubject = BehaviorSubject.create<SearchHotBook>()

    init {
        refresh()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun refresh() {
        // The history query is asked for 5 names and converted to an Observable before
        // subscribing.
        val history = mRepository.listNames(5).toObservable()
        val historyObserver = LambdaObserver<List<String>>(
            { historySubject.onNext(it) }, Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        history.subscribe(historyObserver)
        val hotDisposable = mRepository.searchHotWordNew()
            .subscribe({ hotSubject.onNext(it) }, { it.printStackTrace() })
        val hotBook = mRepository.searchHotBook()
        // Uses the Single's fused conversion when it offers one, otherwise wraps it in
        // SingleToObservable; either way a one-item Observable results.
        val recommend: Observable<SearchHotBook> = if (hotBook is io.reactivex.internal.fuseable.FuseToObservable<*>) {
            @Suppress("UNCHECKED_CAST")
            (hotBook as io.reactivex.internal.fuseable.FuseToObservable<SearchHotBook>).fuseToObservable()
        } else {
            SingleToObservable(hotBook)
        }
        val recommendObserver = LambdaObserver<SearchHotBook>(
            { books ->
                recommendSubject.onNext(SearchHotBook(books.posId, books.title, books.books))
            }, Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        recommend.subscribe(recommendObserver)
        // Every refresh adds three more disposables; none are removed until onCleared.
        disposables.add(historyObserver)
        disposables.add(hotDisposable)
        disposables.add(recommendObserver)
    }

    /**
     * Builds the view model with the search and book repositories from RepositoryProvider; any
     * other requested class throws IllegalArgumentException.
     */
    class SearchHintViewModelFactory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SearchHintViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SearchHintViewModel(
                    RepositoryProvider.provideSearchRepository(), RepositoryProvider.provideBookRepository()
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
