/*
 * Holds the exclusive channel's data. Home recommendations go to homeDataSubject, which replays
 * the latest value to new subscribers, and load-more pages go to recommendSubject, which only
 * delivers to subscribers present at the time. Each request wraps results and errors in Resource
 * objects, so the subjects never receive an error. Every subscription is kept in disposables and
 * dropped in onCleared. The first home load starts in init, so it is already running when the
 * factory returns the instance.
 */
package app.framework.common.ui.exclusive

import errors.ErrorParser
import io.reactivex.subjects.BehaviorSubject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.StoreRecommend
import app.model.UpdateBookList
import resource.Resource
import resource.ResourceStatus

class ExclusiveViewModel(
    repository: StoreDataRepository,
    val channelId: String,
) : ViewModel() {
    val repository: StoreDataRepository = repository

    val disposables = CompositeDisposable()

    val homeDataSubject = BehaviorSubject.create<Resource<List<StoreRecommend>>>()

    val recommendSubject = PublishSubject.create<Resource<UpdateBookList>>()

    init {
        requestHomeData(false)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * refresh is passed through to the repository. A failure becomes an Error resource with null
     * data, carrying ErrorParser's code and desc, and that request's stream ends there.
     */
    fun requestHomeData(
        refresh: Boolean,
    ) {
        disposables.add(
            repository.getExclusiveRecommend(channelId, null, refresh)
                .map {
                    Resource(
                        ResourceStatus.Success, it
                    )
                }
                .onErrorReturn {
                    Resource(
                        ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null
                    )
                }
                .doOnNext(homeDataSubject::onNext)
                .subscribe()
        )
    }

    /**
     * Next page of the channel's updated books from offset (the count already shown); an empty
     * page arrives as Loading, errors as an Error resource.
     */
    fun requestMoreRecommends(offset: Int) {
        disposables.add(
            repository.getChannelMoreRecommend(offset, null, channelId, null)
                .map(ExclusiveViewModelRequestMoreRecommendsRecommendRequestClosure)
                .onErrorReturn { Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null) }
                .subscribe(ExclusiveViewModelRequestMoreRecommendsRecommendRequestClosure3(this))
        )
    }

    /**
     * Builds the view model with the store repository from RepositoryProvider and the given
     * channelId; asking for any other ViewModel class throws IllegalArgumentException.
     */
    class ExclusiveViewModelFactory(
        val channelId: String,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ExclusiveViewModel::class.java))
                return ExclusiveViewModel(RepositoryProvider.provideStoreDataRepository(), channelId) as T
            else
                throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
