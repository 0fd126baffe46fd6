/*
 * Loads discount recommendations for one category page by page and publishes each result to a
 * BehaviorSubject, so a late observer still gets the latest value. The first page comes from
 * requestDiscountList, which also runs at construction. Later pages come from
 * requestMoreDiscountList, which routes results through MoreDiscountListMapper and
 * MoreDiscountListHandler. Both requests read and update the shared nextPage cursor, so a page
 * should be requested only after the previous one has set it.
 */
package app.framework.common.ui.home.discount

import io.reactivex.subjects.BehaviorSubject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import app.model.StoreRecommend
import app.remote.StoreRepository
import resource.Resource
import resource.ResourceStatus

class DiscountViewModel(val categoryId: Int, repository: StoreDataRepository) : ViewModel() {
    val repository: StoreRepository = repository

    /**
     * Holds every request subscription; onCleared clears it, dropping any result still pending.
     */
    val disposables = CompositeDisposable()

    val discountSubject = BehaviorSubject.create<Resource<StoreRecommend>>()
    val moreDiscountSubject = BehaviorSubject.create<Resource<StoreRecommend>>()

    /**
     * Paging cursor taken from the last response's nextId; it falls back to 0 when the first page
     * carries no data, and a failed next page keeps it.
     */
    var nextPage = 0

    init {
        requestDiscountList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestDiscountList() {
        // onErrorReturn turns an error into a data-less failure item, so doOnSuccess still runs
        // and discountSubject receives the failure instead of being terminated.
        disposables.add(
            repository.getDiscountList(categoryId, nextPage)
                .map { Resource(ResourceStatus.Success, it) }
                .onErrorReturn { Resource.failure() }
                .doOnSuccess {
                    nextPage = it.data?.nextId ?: 0
                    discountSubject.onNext(it)
                }
                .subscribe()
        )
    }

    /** The next page from nextPage, the cursor the last page gave. */
    fun requestMoreDiscountList() {
        // Unlike the first page, an error here keeps its throwable in an Error status, and the
        // handler, not doOnSuccess, moves the cursor.
        disposables.add(
            repository.getDiscountList(categoryId, nextPage)
                .map(MoreDiscountListMapper())
                .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
                .subscribe(MoreDiscountListHandler(this))
        )
    }

    class DiscountViewModelFactory(val categoryId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts DiscountViewModel or a supertype of it, building it with the repository from
            // RepositoryProvider.
            if (modelClass.isAssignableFrom(DiscountViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return DiscountViewModel(
                    categoryId,
                    RepositoryProvider.provideStoreDataRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
