/*
 * Holds paged genre search results for one groupId and the filter options shown for it.
 * requestGenreList starts again at offset 0 and publishes Loading and then one outcome on
 * genreListSubject. requestMoreResult continues from totalCount and publishes on
 * moreResultSubject. Both requests read the currently selected filter ids, and each page's next
 * offset is saved in totalCount for the following request. All subscriptions go into disposables,
 * which onCleared clears.
 */
package app.framework.common.ui.genre.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.Pagination as PagedResult
import resource.Resource
import resource.ResourceStatus
import app.search.entity.SearchBook
import app.search.entity.SearchFilter

class GenreMoreViewModel(val groupId: String) : ViewModel() {
    /**
     * The factory passes groupId into the constructor, which a no-argument factory cannot do;
     * asking it for any other class throws IllegalArgumentException.
     */
    class GenreMoreViewModelFactory(val groupId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            with(modelClass) {
                if (isAssignableFrom(GenreMoreViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return GenreMoreViewModel(groupId) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    val disposables = CompositeDisposable()

    // The first page is asked for at construction, before the fragment subscribes: the latest result is kept for it.
    val genreListSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<PagedResult<SearchBook>>>()
    /**
     * Because this is a PublishSubject, a page emitted while nothing is subscribed is not replayed
     * later.
     */
    val moreResultSubject = PublishSubject.create<Resource<PagedResult<SearchBook>>>()

    val repository = RepositoryProvider.provideSearchRepository()

    /**
     * Each pair is an id and a label; only the id is passed to searchBook.
     */
    var selectedFirstFilter: Pair<Int, String>? = null
    var selectedSecondFilter: Pair<Int, String>? = null

    /**
     * Offset of the next page to ask for: requestGenreList resets it to 0, and it is set from the
     * server's next value after each page.
     */
    var totalCount = 0

    /**
     * The filter options are loaded once at init, and the BehaviorSubject keeps them for
     * subscribers that arrive later.
     */
    val filterSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<SearchFilter>>()

    init {
        requestGenreList()
        // A failed filter load is published as Error with null data rather than thrown.
        disposables.add(
            repository.searchFilter(0, false, null, groupId, null)
                .map { Resource(ResourceStatus.Success, it) }
                .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
                .doOnSuccess {
                    filterSubject.onNext(it)
                }
                .subscribe()
        )
    }

    /** The next page from totalCount, the offset the last page gave, with the same filters. */
    fun requestMoreResult() {
        disposables.add(
            repository.searchBook(
                "", totalCount, groupId, null, null, null, selectedFirstFilter?.first, selectedSecondFilter?.first
            )
                .map(GenreMoreViewModelRequestMoreResultSearchBookClosure)
                .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
                .subscribe(GenreMoreViewModelRequestMoreResultSearchBookClosure3(this))
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestGenreList() {
        // It is reset before the request so that the query asks for offset 0.
        totalCount = 0
        genreListSubject.onNext(Resource(ResourceStatus.Loading, null))

        disposables.add(
            repository.searchBook(
                "",
                totalCount,
                groupId,
                null,
                null,
                null,
                selectedFirstFilter?.first,
                selectedSecondFilter?.first
            )
                .map {
                    val next = it.next
                    // Total is checked first. With total 0 the result is Empty even if next is
                    // negative. With total 25 and next -1 it is Complete with no data. With total
                    // 25 and next 20 it is Success.
                    if (it.total == 0) {
                        Resource(ResourceStatus.Empty, null)
                    } else if (next != null && next < 0) {
                        // A negative next offset means there are no further pages.
                        Resource(ResourceStatus.Complete, null)
                    } else {
                        Resource(ResourceStatus.Success, it)
                    }
                }
                .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
                .doOnSuccess {
                    genreListSubject.onNext(it)
                    // Empty, Complete and Error carry no data, so totalCount falls back to 0.
                    totalCount = it.data?.next ?: 0
                }
                .subscribe()
        )
    }
}
