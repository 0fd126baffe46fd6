/*
 * Holds search state for the result screen: the current keyword, the next page offset, three
 * filters, and the subjects the UI observes. requestSearchResult starts a fresh search, emitting
 * Loading and then a Success or Error resource on searchResults. SearchResultLoadMoreListener
 * reads the same keyword, page and filters to fetch later pages. At construction it subscribes to
 * the search-hint recommendation and to typed names, forwarding them to stateSubject and
 * keywordResults.
 */
package app.framework.common.ui.search.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.PagedResult
import app.model.Recommend
import app.repository.SearchRepository
import app.search.entity.SearchBook
import app.search.entity.SearchFilter
import com.elritix.data.RecommendRepository
import com.elritix.data.search.SearchDataRepository
import group.deny.app.analytics.AnalyticsTracker
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus
import java.util.concurrent.TimeUnit

class SearchViewModel(
    searchDataRepository: SearchDataRepository,
    recommendRepository: RecommendRepository
) : ViewModel() {

    val repository: SearchRepository = searchDataRepository

    /**
     * SearchResultLoadMoreListener also adds its subscription here, so its requests share this
     * container with this class's own.
     */
    val disposables = io.reactivex.disposables.a_2()

    init {
        io.reactivex.subjects.a_2<Any>()
    }

    /**
     * PublishSubject does not replay, so any observer that subscribes after an emission such as
     * the initial Loading never receives it.
     */
    val searchResults: PublishSubject<Resource<PagedResult<SearchBook>>> = PublishSubject.create()
    val keywordResults: PublishSubject<Pair<String, List<SearchBook>>> = PublishSubject.create()
    val recommendResults: PublishSubject<Resource<PagedResult<SearchBook>>> = PublishSubject.create()
    val bookDetailResults: PublishSubject<Resource<SearchFilter>> = PublishSubject.create()

    val stateSubject = io.reactivex.subjects.a_2<Recommend>()
    val keywordSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * SearchResultLoadMoreListener reads these to build later page requests. requestSearchResult
     * does not reset the filters, so they carry over to new searches.
     */
    var keyword = ""
    var page = 0
    var tagFilter: Pair<Int, String>? = null
    var statusFilter: Pair<Int, String>? = null
    var lengthFilter: Pair<Int, String>? = null

    var hintObserver: ConsumerSingleObserver<Recommend>? = null

    init {
        io.reactivex.internal.operators.flowable.f_2(
            recommendRepository.getRecommendWithCache("search_hint", null, null),
            { recommend: Recommend -> stateSubject.onNext(recommend) },
            Functions.d,
            Functions.c
        ).g()

        // Book name input is sampled once per second before it is looked up
        val sampled = io.reactivex.internal.operators.observable.h_2(keywordSubject) { name: String -> name.trim() }
            .h(1000L, TimeUnit.MILLISECONDS)
        // Each trimmed name is paired with the result of getKeywordResults, which is called inside
        // the lambda, so a subscriber can tell which input a list belongs to.
        val searchBookName = io.reactivex.internal.operators.observable.e_2(
            sampled,
            { name: String -> keywordResults.onNext(Pair(name, repository.getKeywordResults(name))) },
            Functions.d,
            Functions.c
        ).d()
        disposables.b(searchBookName)
    }

    override fun onCleared() {
        disposables.e()
    }

    fun requestSearchResult(keyword: String) {
        // Every new search requests page 0. The lambda given the loaded page stores the keyword
        // and advances page from 0 to 1, the value the load-more listener then sends.
        page = 0

        searchResults.onNext(Resource(ResourceStatus.Loading, null))
        val source = repository.updateProfile(
            keyword,
            page,
            null,
            "7,17",
            true,
            tagFilter?.second,
            statusFilter?.first,
            lengthFilter?.first
        )
        val loaded = io.reactivex.internal.operators.single.d_2(source) { _: PagedResult<SearchBook> ->
            this.keyword = keyword
            page++
        }
        val mapped = io.reactivex.internal.operators.single.j_2(loaded) { result: PagedResult<SearchBook> ->
            Resource(ResourceStatus.Success, result)
        }
        // Failures become an Error resource with null data, so searchResults gets either that or a
        // Success carrying the page.
        val withFallback = io.reactivex.internal.operators.single.k_2(
            mapped,
            { error: Throwable -> Resource<PagedResult<SearchBook>>(ResourceStatus.Error(error), null) },
            null
        )
        val searchBook = io.reactivex.internal.operators.single.d_2(withFallback) { resource: Resource<PagedResult<SearchBook>> ->
            searchResults.onNext(resource)
        }.i()
        disposables.b(searchBook)

        // Logged once per call while the request is being set up, before any result arrives.
        AnalyticsTracker.logSearch()
    }

    class SearchViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // isAssignableFrom also accepts supertypes, so asking for ViewModel::class.java
            // returns a SearchViewModel too; any other class throws.
            if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SearchViewModel(
                    RepositoryProvider.provideSearchRepository(),
                    RepositoryProvider.provideRecommendRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")

        }
    }

}
