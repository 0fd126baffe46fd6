/*
 * Loads one recommend block's more list from the recommend repository and publishes each outcome,
 * success or error, as a Resource on a BehaviorSubject for the screen to observe. A first request
 * starts at construction, and later ones run on demand.
 */
package app.framework.common.ui.home.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.RecommendRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.StoreRecommend
import resource.Resource
import resource.ResourceStatus

class HomeMoreViewModel(private val repository: RecommendRepository, private val id: String) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Holds the latest Resource and replays it to each new subscriber, so a recreated view gets
     * the last result at once.
     */
    val resultsSubject = BehaviorSubject.create<Resource<StoreRecommend>>()

    init {
        requestMoreList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call adds another subscription, and overlapping requests each push their result in the
     * order they finish.
     */
    fun requestMoreList() {
        disposables.add(
            repository.getBookStoreMore(id, null)
                .map {
                    Resource(ResourceStatus.Success, it)
                }
                .onErrorReturn {
                    Resource.error(it)
                }
                .doOnSuccess {
                    resultsSubject.onNext(it)
                }
                .subscribe()
        )
    }

    class Factory(private val listId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(HomeMoreViewModel::class.java)) {
                HomeMoreViewModel(RepositoryProvider.provideRecommendRepository(), listId) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
