package app.framework.common.ui.home.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ThrowableConsumer
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.discover.ErrorConsumerWrapper
import app.model.Book
import app.model.SubRecommend
import com.elritix.data.StoreDataRepository
import functions.IndexedFunction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.d_2
import io.reactivex.subjects.PublishSubject
import repository.StoreRepository
import resource.Resource
import resource.ResourceStatus

class ChannelRecommendViewModel(repository: StoreDataRepository, val channelId: String) : ViewModel() {
    /**
     * Builds only ChannelRecommendViewModel; asking for any other class throws
     * IllegalArgumentException.
     */
    class Factory(val channelId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChannelRecommendViewModel::class.java)) {
                // This cast holds because modelClass was checked to be assignable from this type.
                return ChannelRecommendViewModel(RepositoryProvider.storeDataRepository(), channelId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    val repository: StoreRepository = repository
    val disposables = CompositeDisposable()
    val stateSubject = io.reactivex.subjects.a_2<Resource<SubRecommend>>()
    val recommendSubject = PublishSubject<Resource<List<Book>>>()

    override fun onCleared() {
        disposables.e()
    }

    fun requestChannelRecommend() {
        // A successful repository result is wrapped as a Success Resource.
        val request = SingleMap(
            repository.readMessage(channelId, null),
            ErrorConsumerWrapper(1) { recommend: SubRecommend -> Resource(ResourceStatus.Success, recommend) }
        )
        // SingleOnErrorReturn turns a failure into a value instead of an error, so stateSubject
        // receives an item for every request.
        val subscription = d_2(
            SingleOnErrorReturn(request, IndexedFunction(4), null),
            ThrowableConsumer(20) { resource: Resource<SubRecommend> -> stateSubject.onNext(resource) }
        ).i()
        // The subscription is kept in disposables, which onCleared hands to e().
        disposables.b(subscription)
    }

    /**
     * Initializers run in textual order, so this block must stay below disposables and
     * stateSubject, which the first request uses.
     */
    init {
        requestChannelRecommend()
    }
}
