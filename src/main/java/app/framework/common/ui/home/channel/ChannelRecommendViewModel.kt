/*
 * Loads a store channel's recommendation page and later pages of books, and publishes them as
 * Resources for a screen to observe. The first page is requested once at construction and again on
 * refresh. Its result, success or error, goes to stateSubject, a BehaviorSubject, so a late
 * subscriber still receives the latest state. Later pages go to recommendSubject, a
 * PublishSubject, where an empty page arrives as Empty. Every Rx subscription is added to
 * disposables, which onCleared clears.
 */
package app.framework.common.ui.home.channel

import io.reactivex.subjects.BehaviorSubject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.SubRecommend
import com.elritix.data.StoreDataRepository
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.subjects.PublishSubject
import app.remote.StoreRepository
import resource.Resource
import resource.ResourceStatus

class ChannelRecommendViewModel(repository: StoreDataRepository, val channelId: String) : ViewModel() {
    /**
     * Builds the view model with the repository from RepositoryProvider and the given channel id.
     * Requesting any other class throws IllegalArgumentException.
     */
    class Factory(val channelId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChannelRecommendViewModel::class.java)) {
                return ChannelRecommendViewModel(RepositoryProvider.provideStoreDataRepository(), channelId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    val repository: StoreRepository = repository
    val disposables = CompositeDisposable()
    val stateSubject = BehaviorSubject.create<Resource<SubRecommend>>()
    val recommendSubject = PublishSubject.create<Resource<List<Book>>>()

    override fun onCleared() {
        disposables.clear()
    }

    fun requestChannelRecommend() {
        // The chain is built from the Single operator classes directly. The map wraps the page in
        // a Success resource, the error-return turns any failure into an Error resource with null
        // data, and the success hook pushes either one onto stateSubject. No Loading state is
        // emitted here.
        val request = SingleMap(
            repository.getChannelRecommend(channelId, null),
            Function { recommend: SubRecommend -> Resource(ResourceStatus.Success, recommend) }
        )
        // Because errors are already turned into resources, subscribe needs no error consumer.
        val subscription = SingleDoOnSuccess(
            SingleOnErrorReturn(request, Function { Resource<SubRecommend>(ResourceStatus.Error(it), null) }, null),
            Consumer { resource: Resource<SubRecommend> -> stateSubject.onNext(resource) }
        ).subscribe()
        // The subscription is kept in disposables, which onCleared clears.
        disposables.add(subscription)
    }

    /** The first page again (retry and pull-to-refresh). */
    fun requestRecommends() = requestChannelRecommend()

    /** The channel's next books from offset (the count already shown); an empty page ends the list. */
    fun requestMoreRecommends(offset: Int) {
        // Failures become Error resources, so the stream never ends with an error. The disposable
        // joins the same disposables as the first-page request.
        repository.getStoreMoreRecommend(offset, null, channelId, null)
            .map { if (it.isEmpty()) Resource<List<Book>>(ResourceStatus.Empty, null) else Resource(ResourceStatus.Success, it) }
            .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
            .subscribe { resource: Resource<List<Book>> -> recommendSubject.onNext(resource) }
            .let(disposables::add)
    }

    /**
     * This block sits after the field declarations, so stateSubject and disposables already exist
     * when the first request runs at construction time.
     */
    init {
        requestChannelRecommend()
    }
}
