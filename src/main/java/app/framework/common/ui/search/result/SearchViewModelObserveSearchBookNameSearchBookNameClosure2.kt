/*
 * Starts a book-name search for each accepted name, replacing the previous one, and stores the new
 * subscription on the view model.
 */
package app.framework.common.ui.search.result

import io.reactivex.internal.observers.ConsumerSingleObserver

class SearchViewModelObserveSearchBookNameSearchBookNameClosure2(private val viewModel: SearchResultViewModel) : (String) -> Unit {

    override fun invoke(bookName: String) {
        // Drops the previous name search from disposables before the new request is built.
        viewModel.nameSearchDisposable?.let(viewModel.disposables::remove)
        // A failed request becomes an empty list, so the consumer still emits a list holding just
        // the typed name.
        val disposable = viewModel.searchStore.searchBookByName(bookName)
            .map(SearchBookByNameMapper)
            .onErrorReturn { emptyList() }
            .doOnSuccess(SearchBookByNameConsumer(bookName, viewModel))
            .subscribe()
        // Kept so that the next call can remove this subscription.
        viewModel.nameSearchDisposable = disposable as ConsumerSingleObserver<*>
        viewModel.disposables.add(disposable)
    }
}
