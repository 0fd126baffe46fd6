package app.framework.common.ui.home

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ext.describeThrowable
import app.framework.common.ext.errorCode
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import group.deny.app.analytics.AnalyticsTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.ActOperationList
import app.model.Book
import app.model.StoreRecommend
import repository.StoreRepository
import resource.Resource
import resource.ResourceStatus

class HomeViewModel(private val channelId: Int, repository: StoreDataRepository) :
    ViewModel() {

    private val repository: StoreRepository = repository

    /**
     * Keeps the latest resource, so a late subscriber still receives the current home data.
     */
    private val homeDataSubject = BehaviorSubject.create<Resource<List<StoreRecommend>>>()

    /**
     * Delivers only to subscribers present at emission time; nothing is replayed.
     */
    private val recommendSubject = PublishSubject.create<Resource<List<Book>>>()

    private val disposables = CompositeDisposable()

    init {
        RepositoryProvider.provideRepository()
        PublishSubject.create<Any>()

        // Loads home data as soon as the view model is created, without forcing a refresh.
        requestHomeData(false)
    }

    override fun onCleared() {
        disposables.e()
    }

    fun requestHomeData(refresh: Boolean) {
        repository.getStoreRecommends(null, refresh, channelId)
            .map { Resource(ResourceStatus.Success, it) }
            .onErrorReturn {
                Resource<List<StoreRecommend>>(
                    ResourceStatus.Error(it.errorCode(), it.describeThrowable()),
                    null
                )
            }
            .startWith(HomeStartPublisher(refresh))
            .doOnNext {
                homeDataSubject.onNext(it)
            }
            .doOnComplete { onHomeDataCompleted() }
            .subscribe()
            .let(disposables::b)
    }

    // Runs once the home data stream has completed.
    private fun onHomeDataCompleted() {
    }

    private val logUserActionBannerShowFilter = { it: ActOperationList -> it.total > 0 }

    private val logUserActionBannerShowLog = { operations: ActOperationList ->
        operations.list.forEach {
            val eventId = it.id.toString()
            AnalyticsTracker.mFbLogger.a(
                bundleOf(Pair("position", "21"), Pair("event_id", eventId)),
                "event_banner_show"
            )
        }
    }

    /**
     * An empty list maps to Empty with null data rather than Success.
     */
    private val requestMoreRecommendsConvert = { it: List<Book> ->
        if (it.isEmpty()) Resource<List<Book>>(ResourceStatus.Empty, null) else Resource<List<Book>>(ResourceStatus.Success, it)
    }
    private val requestMoreRecommendsSubscribe = { resource: Resource<List<Book>> ->
        recommendSubject.onNext(resource)
    }

    class Factory(private val channelId: Int) :
        ViewModelProvider.Factory {

        /**
         * Only HomeViewModel is supported; any other class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                val repository = RepositoryProvider.provideStoreDataRepository()
                HomeViewModel(channelId, repository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
    }
}
