package app.framework.common.ui.exclusive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import domain.StoreRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.a_2
import model.StoreRecommend
import app.model.UpdateBookList
import resource.Resource
import resource.ResourceStatus

class ExclusiveViewModel(
    repository: StoreDataRepository,
    val channelId: String,
) : ViewModel() {
    val repository: StoreRepository = repository

    val disposables = CompositeDisposable()

    /**
     * Keeps home data from every request, including refreshes, as Success or Error resources.
     */
    val homeDataSubject = a_2<Resource<List<StoreRecommend>>>()

    val recommendSubject = PublishSubject.create<Resource<UpdateBookList>>()

    init {
        // Home data is requested once on creation without forcing a refresh.
        requestHomeData(false)
    }

    override fun onCleared() {
        disposables.e()
    }

    fun requestHomeData(
        refresh: Boolean,
    ) {
        // The subscription lives in disposables, so clearing the view model disposes it.
        disposables.b(
            repository.getNotices(channelId, null, refresh)
                .map {
                    Resource(
                        ResourceStatus.Success, it
                    )
                }
                .onErrorReturn {
                    Resource(
                        ResourceStatus.Error(it.errorCode(), it.desc()), null
                    )
                }
                .doOnNext(homeDataSubject::onNext)
                .doOnComplete(HomeDataCompleteAction(this, 0))
                .subscribe()
        )
    }

    class ExclusiveViewModelFactory(
        val channelId: String,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only ExclusiveViewModel or its supertypes are accepted; any other class throws.
            if (modelClass.isAssignableFrom(ExclusiveViewModel::class.java))
                return ExclusiveViewModel(RepositoryProvider.provideStoreDataRepository(), channelId) as T
            else
                throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
