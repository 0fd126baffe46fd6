/*
 * Loads the home recommendation sections and further pages of books from StoreDataRepository, and
 * publishes each result as a Resource on a subject that the fragment observes. requestHomeData
 * runs at construction and again on retry. Its results go to a BehaviorSubject, so a subscriber
 * that arrives later still receives the latest one. Pages from requestMoreRecommends go to a
 * PublishSubject, which reaches only current subscribers. Every request's subscription is held in
 * one CompositeDisposable.
 */
package app.framework.common.ui.home

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import errors.ErrorParser
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import group.deny.app.analytics.AnalyticsTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import app.model.ActOperationList
import app.model.Book
import app.model.StoreRecommend
import resource.Resource
import resource.ResourceStatus

/**
 * channelId is passed to every home-data request.
 */
class HomeViewModel(private val channelId: Int, repository: StoreDataRepository) :
    ViewModel() {

    private val repository: StoreDataRepository = repository

    /**
     * Replays the latest home Resource to each new subscriber, so the fragment receives the result
     * of the load started in init even if it subscribes afterwards.
     */
    val homeDataSubject = BehaviorSubject.create<Resource<List<StoreRecommend>>>()

    val recommendSubject = PublishSubject.create<Resource<List<Book>>>()

    /**
     * Cleared in onCleared, which disposes any request still in flight.
     */
    private val disposables = CompositeDisposable()

    init {
        RepositoryProvider.provideBookRepository()
        PublishSubject.create<Any>()

        // Loading starts as soon as the view model is created, before any view observes it.
        requestHomeData(false)
    }

    public override fun onCleared() {
        disposables.clear()
    }

    fun requestHomeData(refresh: Boolean) {
        repository.getStoreRecommends(null, refresh, channelId)
            .map { Resource(ResourceStatus.Success, it) }
            .onErrorReturn {
                // Turns a failure into an Error item carrying the parsed code and description, so
                // the stream still completes normally and the fragment receives the error as data.
                Resource<List<StoreRecommend>>(
                    ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc),
                    null
                )
            }
            .startWith(Flowable.create(ConditionalSubscriber(refresh), BackpressureStrategy.BUFFER))
            .doOnNext {
                // Each item, including those from the startWith source and the final Success or
                // Error, is pushed to homeDataSubject in order.
                homeDataSubject.onNext(it)
            }
            .doOnComplete { onHomeDataCompleted() }
            .subscribe()
            .let(disposables::add)
    }

    // Runs once the home data stream has completed.
    private fun onHomeDataCompleted() {
    }

    /**
     * Passes only operation lists with a total greater than zero.
     */
    private val logUserActionBannerShowFilter = { it: ActOperationList -> it.total > 0 }

    /**
     * Logs one "event_banner_show" event per operation, with a fixed position and that operation's
     * id as the event id.
     */
    private val logUserActionBannerShowLog = { operations: ActOperationList ->
        operations.list.forEach {
            val eventId = it.id.toString()
            AnalyticsTracker.mFbLogger.logEvent(
                "event_banner_show",
                bundleOf(Pair("position", "21"), Pair("event_id", eventId))
            )
        }
    }

    /**
     * An empty list maps to Loading with null data, which the fragment reads as the end of the list.
     */
    private val requestMoreRecommendsConvert = { it: List<Book> ->
        if (it.isEmpty()) Resource<List<Book>>(ResourceStatus.Loading, null) else Resource<List<Book>>(ResourceStatus.Success, it)
    }
    private val requestMoreRecommendsSubscribe = { resource: Resource<List<Book>> ->
        recommendSubject.onNext(resource)
    }

    /**
     * Next page of the guess-you-like books, from offset (the count already shown); errors arrive
     * as an Error resource.
     */
    fun requestMoreRecommends(offset: Int) {
        // Offset 20, for example, asks for the books after the 20 already shown. Each call adds
        // its own subscription to disposables.
        repository.getStoreMoreRecommend(offset, null, "", null)
            .map(requestMoreRecommendsConvert)
            .onErrorReturn { Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null) }
            .subscribe(requestMoreRecommendsSubscribe)
            .let(disposables::add)
    }

    class Factory(private val channelId: Int) :
        ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                val repository = RepositoryProvider.provideStoreDataRepository()
                HomeViewModel(channelId, repository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
    }
}
