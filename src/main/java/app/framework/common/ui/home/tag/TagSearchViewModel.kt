/*
 * Holds the tag search state: a page cursor, optional category and sort filters, and three Rx
 * subjects the screen observes. Construction starts the first search and a filter query.
 * requestSearchResult posts Loading, Empty, Complete, Success or Error to searchResultSubject and
 * moves currentPage on, while the scroll listener reuses that cursor to load later pages into
 * searchMoreSubject. All subscriptions live in disposables and end in onCleared.
 */
package app.framework.common.ui.home.tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Pagination as CommentPage
import com.elritix.data.search.SearchDataRepository
import domain.SearchRepository as PageService
import app.search.entity.SearchBook
import app.search.entity.SearchFilter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

/**
 * A [ViewModel] that loads the search results and the search filter for a tag.
 */
class TagSearchViewModel constructor(
        repository: SearchDataRepository,
        val tag: String,
        val source: String?,
) : ViewModel() {

    val repository: PageService = repository

    val disposables = CompositeDisposable()

    /**
     * This is the page cursor sent with each query. It is set from each response's next value, so
     * 0 marks a fresh first load.
     */
    var currentPage = 0

    /**
     * A BehaviorSubject replays the latest result to each new observer, for example after the view
     * is recreated.
     */
    val searchResultSubject: io.reactivex.subjects.BehaviorSubject<Resource<CommentPage<SearchBook>>> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * With a PublishSubject, load-more pages reach only the current observers and are never
     * replayed.
     */
    val searchMoreSubject: PublishSubject<Resource<CommentPage<SearchBook>>> = PublishSubject.create()

    val filterSubject: io.reactivex.subjects.BehaviorSubject<Resource<SearchFilter>> = io.reactivex.subjects.BehaviorSubject.create()

    var categoryFilter: Pair<Int, String>? = null

    var sortFilter: Pair<Int, String>? = null

    init {
        requestSearchResult()

        // query the search filter
        val filterSubscription = repository.searchFilter(currentPage, true, tag, null, source)
            .map { Resource(ResourceStatus.Success, it) }
            .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
            .doOnSuccess { filterSubject.onNext(it) }
            .subscribe()

        disposables.add(filterSubscription)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Search a repository for results matching the tag and the current filter params,
     * posting either the results or an error to [searchResultSubject].
     */
    fun requestSearchResult() {
        // Only a first-page request posts the full loading state.
        if (currentPage == 0) {
            searchResultSubject.onNext(Resource(ResourceStatus.Loading, null))
        }
        disposables.add(repository.searchBook(
                "",
                currentPage,
                null,
                source,
                true,
                tag,
                categoryFilter?.first,
                sortFilter?.first)
            .map<Resource<CommentPage<SearchBook>>> {
                // Order matters: a total of 0 is reported as Empty even when next is negative.
                when {
                    it.total == 0 -> Resource(ResourceStatus.Empty, null)
                    // a negative next page means there is nothing more to load
                    (it.next ?: 0) < 0 -> Resource(ResourceStatus.Complete, null)
                    else -> Resource(ResourceStatus.Success, it)
                }
            }
            .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
            .doOnSuccess {
                searchResultSubject.onNext(it)
                // Empty, Complete and Error carry no data, so they reset the cursor to 0. A page
                // whose next is null also resets it.
                currentPage = it.data?.next ?: 0
            }
            .subscribe())
    }

    class Factory(
            private val tag: String,
            private val source: String?,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(
                            TagSearchViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TagSearchViewModel(RepositoryProvider.provideSearchRepository(), tag, source) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
