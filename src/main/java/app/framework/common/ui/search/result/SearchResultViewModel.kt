/*
 * search publishes a loading state, then asks the repository for the first page with the current
 * filters. On success it records the keyword, calls removeAllFor with it on the io scheduler and,
 * for a new keyword, loads that keyword's filter options. Results and filters go to closure and
 * consumer objects that receive this view model. All subscriptions sit in one CompositeDisposable
 * that onCleared clears.
 */
package app.framework.common.ui.search.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Pagination as CommentPage
import app.search.entity.SearchBook
import app.search.entity.SearchFilter
import com.elritix.data.BookDataRepository
import domain.SearchRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import resource.Resource
import resource.ResourceStatus

/**
 * Search by keyword with its filters and pages, and the live book-name lookup of the search box.
 * Written from its callers (SearchActivity, SearchResultFragment, the load-more listener and the
 * SearchViewModel* closures).
 */
class SearchResultViewModel(
    val searchStore: SearchRepository,
    val bookRepository: BookDataRepository
) : ViewModel() {

    val repository: SearchRepository get() = searchStore
    val disposables = CompositeDisposable()
    var nameSearchDisposable: Disposable? = null

    val searchResultSubject: PublishSubject<Resource<CommentPage<SearchBook>>> = PublishSubject.create()
    val moreSearchResultSubject: PublishSubject<Resource<CommentPage<SearchBook>>> = PublishSubject.create()
    val searchFilterSubject: PublishSubject<Resource<SearchFilter>> = PublishSubject.create()
    val searchBookNameSubject: PublishSubject<Pair<String, List<SearchBook>>> = PublishSubject.create()
    val bookNameQuery: PublishSubject<String> = PublishSubject.create()

    val searchResults get() = searchResultSubject
    val moreResults get() = moreSearchResultSubject
    /**
     * recommendResults and moreResults return the same subject, so a subscriber to either sees
     * every value pushed to it.
     */
    val recommendResults get() = moreSearchResultSubject
    val keywordSubject get() = searchFilterSubject
    val booksByName get() = searchBookNameSubject

    /** The keyword of the last search, and the offset the next page asks for. */
    var keyword = ""
    /**
     * Set only after a successful first page, and compared with the new keyword to decide whether
     * filters reload.
     */
    var lastKeyword = ""
    var page = 0
    var currentPage: Int
        get() = page
        set(value) { page = value }

    /** Tag sends its text, status and length (the sort group) their ids. */
    var tagFilter: Pair<Int, String>? = null
    var statusFilter: Pair<Int, String>? = null
    var lengthFilter: Pair<Int, String>? = null
    /**
     * Reads and writes lengthFilter, so setting a sort replaces the length choice and the request
     * sends its id.
     */
    var sortFilter: Pair<Int, String>?
        get() = lengthFilter
        set(value) { lengthFilter = value }

    /**
     * throttleLast keeps only the newest name of each one-second window: typing a, ab and abc
     * within one second looks up only abc. It runs on RxJava's computation scheduler, so the
     * closure is called there.
     */
    init {
        // Typed names are sampled once a second before they are looked up.
        disposables.add(
            bookNameQuery.throttleLast(1000, TimeUnit.MILLISECONDS)
                .subscribe { SearchViewModelObserveSearchBookNameSearchBookNameClosure2(this).invoke(it) }
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Filters are read when the request is built, so a filter set before search applies to that
     * search; a null filter is sent as null.
     */
    private fun request(keyword: String, offset: Int) = searchStore.searchBook(
        keyword, offset, null, "7,17", true, tagFilter?.second, statusFilter?.first, lengthFilter?.first
    )

    /** A new search from the first page; the filter options are reloaded when the keyword changes. */
    fun search(keyword: String) {
        // A new search restarts paging at offset 0 and publishes the loading state before the
        // request starts.
        page = 0
        searchResultSubject.onNext(Resource(ResourceStatus.Loading2, null))
        disposables.add(
            request(keyword, 0)
                .doOnSuccess {
                    // The keyword is kept only on success, so a failed search leaves the previous
                    // one in place.
                    this.keyword = keyword
                    // Scheduled on the io scheduler and not added to disposables, so onCleared
                    // does not stop it.
                    Schedulers.io().scheduleDirect { searchStore.removeAllFor(keyword) }
                    if (lastKeyword != keyword) {
                        disposables.add(
                            searchStore.searchFilter(0, keyword)
                                .map(SearchFilterMapper)
                                .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
                                .subscribe(SearchFilterConsumer(this))
                        )
                    }
                    // Updated after the comparison: searching cat twice loads the filters once,
                    // and then searching dog loads them for dog.
                    lastKeyword = keyword
                }
                .map(SearchViewModelRequestSearchResultSearchBookClosure2)
                .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
                .subscribe(SearchViewModelRequestSearchResultSearchBookClosure4(this))
        )
    }

    fun requestSearch(keyword: String) = search(keyword)

    class SearchViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SearchResultViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SearchResultViewModel(
                    RepositoryProvider.provideSearchRepository(),
                    RepositoryProvider.provideBookRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
