/*
 * Loads the sub-recommend data for one section as soon as the view model is created and publishes
 * the outcome on resultSubject. The repository result is wrapped as a Success Resource, or as an
 * Error Resource with null data, so the subject only ever receives values. Because it is a
 * BehaviorSubject, a late subscriber still gets the latest result. The request's subscription is
 * kept in disposables and disposed in onCleared. The Factory supplies the section id and a
 * repository from RepositoryProvider.
 */
package app.framework.common.ui.home.recommend

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import app.model.SubRecommend
import app.remote.StoreRepository
import resource.Resource
import resource.ResourceStatus

class SubRecommendViewModel(
    val sectionId: Int,
    repository: StoreDataRepository
) : ViewModel() {

    val repository: StoreRepository = repository

    val disposables = CompositeDisposable()

    /**
     * Holds no value until the first request finishes.
     */
    val resultSubject = BehaviorSubject.create<Resource<SubRecommend>>()

    init {
        // The request starts in the constructor, so every new instance makes one call.
        requestSubRecommend()
    }

    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * Each call adds another subscription, and the subject keeps whichever result arrives last.
     */
    fun requestSubRecommend() {
        val disposable = repository.getSubRecommend(sectionId, null)
            .map { Resource(ResourceStatus.Success, it) }
            .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
            .doOnSuccess { resultSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    class Factory(val sectionId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            modelClass: Class<T>
        ): T {
            // Only this view model type can be built; any other requested class throws.
            if (modelClass.isAssignableFrom(SubRecommendViewModel::class.java)) {
                return SubRecommendViewModel(
                    sectionId,
                    RepositoryProvider.provideStoreDataRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
