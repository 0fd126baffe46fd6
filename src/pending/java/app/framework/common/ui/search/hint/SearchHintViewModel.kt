package app.framework.common.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.search.entity.SearchHotBook
import com.elritix.data.DataRepository
import com.elritix.data.search.SearchDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.k_2
import io.reactivex.internal.operators.single.SingleToObservable
import io.reactivex.subjects.a_2
import jd.m_2
import repository.SearchRepository

/**
 * Shared at activity scope, so subjects survive fragment recreation.
 */
class SearchHintViewModel(
    searchRepository: SearchDataRepository,
    dataRepository: DataRepository
) : ViewModel() {

    private val mRepository: SearchRepository = searchRepository
    private val disposables = CompositeDisposable()
    /**
     * The subjects keep the last emitted value for new subscribers.
     */
    val historySubject = a_2<List<String>>()
    val hotSubject = a_2<List<String>>()
    val recommendSubject = a_2<SearchHotBook>()

    init {
        // Data starts loading when the model is created, before any fragment subscribes.
        refresh()
    }

    override fun onCleared() {
        // Disposes every observer from all refresh calls when the model is cleared.
        disposables.e()
    }

    fun refresh() {
        // History is limited to the five most recent entries.
        val history = k_2<List<String>>(mRepository.searchHistory(5))
        val historyObserver = LambdaObserver<List<String>>(
            { historySubject.onNext(it) }, Throwable::printStackTrace, Functions.c, Functions.d
        )
        history.subscribe(historyObserver)
        val hotDisposable = mRepository.hotKeywords()
            .h({ hotSubject.onNext(it) }, Throwable::printStackTrace)
        val hotBook = mRepository.searchHotBook()
        // Some sources convert to an Observable themselves; others are wrapped as a Single.
        val recommend: m_2<SearchHotBook> = if ((hotBook as Any) is pd.c_2<*>) {
            @Suppress("UNCHECKED_CAST")
            (hotBook as pd.c_2<SearchHotBook>).a()
        } else {
            SingleToObservable(hotBook)
        }
        val recommendObserver = LambdaObserver<SearchHotBook>(
            { books ->
                recommendSubject.onNext(SearchHotBook(books.posId, books.title, books.books))
            }, Throwable::printStackTrace, Functions.c, Functions.d
        )
        recommend.subscribe(recommendObserver)
        // Each refresh adds its observers to the same composite; earlier ones stay until cleared.
        disposables.b(historyObserver)
        disposables.b(hotDisposable)
        disposables.b(recommendObserver)
    }

    class SearchHintViewModelFactory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only SearchHintViewModel or its supertypes can be created; other classes throw.
            if (modelClass.isAssignableFrom(SearchHintViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SearchHintViewModel(
                    RepositoryProvider.provideSearchDataRepository(), RepositoryProvider.provideDataRepository()
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
