/*
 * Loads pages of unlock records from the account repository and reports each request on
 * resultSubject, first as Loading and then as Success with the list or as Error. Creating the view
 * model starts the first request. The fragment's refresh and load-more actions call
 * requestCostBook with an offset.
 */
package app.framework.common.ui.subscribe.record

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AccountRecordSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.CostBook
import app.remote.AccountRepository
import resource.Resource
import resource.ResourceStatus

class SubscribeRecordViewModel(repository: AccountRecordSource) : ViewModel() {
    private val repository: AccountRepository = repository
    val disposables = CompositeDisposable()
    /**
     * A PublishSubject sends only to current subscribers, so a result emitted before the fragment
     * subscribes is not replayed.
     */
    val resultSubject = PublishSubject.create<Resource<List<CostBook>>>()

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SubscribeRecordViewModel::class.java)) {
                // The source comes from RepositoryProvider; any other requested class throws
                // IllegalArgumentException.
                return SubscribeRecordViewModel(RepositoryProvider.provideAccountRecordSource()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }

    }

    init {
        requestCostBook()
    }

    override fun onCleared() {

    }

    fun requestCostBook(offset: Int = 0) {
        resultSubject.onNext(Resource(ResourceStatus.Loading, null))
        // onErrorReturn turns a failure, including a failed cast in map, into an Error resource,
        // so the stream does not fail and the bare subscribe() needs no error handler; doOnSuccess
        // pushes the result.
        repository.listCostBooks(offset)
                .map {
                    @Suppress("UNCHECKED_CAST")
                    return@map Resource(ResourceStatus.Success, it as List<CostBook>)
                }
                .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
                .doOnSuccess { r: Resource<List<CostBook>> ->
                    resultSubject.onNext(r)
                }
                .subscribe()
                .also {
                    disposables.add(it)
                }
    }
}
