/*
 * Loads premium records from the account record source and publishes each result as a Resource on
 * a subject that observers must already be subscribed to. Requests start in init with storage id 0
 * and can be repeated through requestPremiumList. Each request's subscription is tracked in the
 * shared CompositeDisposable, which onCleared empties. The nested factory builds the view model
 * from RepositoryProvider.
 */
package app.framework.common.ui.payment.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AccountRecordSource
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import app.model.PremiumDetail
import resource.Resource

class PremiumViewModel(
    private val userDataRepository: UserDataRepository,
    private val repository: AccountRecordSource
) : ViewModel() {

    val premiumListSubject = io.reactivex.subjects.PublishSubject.create<Resource<List<PremiumDetail>>>()
    internal val disposables = CompositeDisposable()

    init {
        io.reactivex.subjects.PublishSubject.create<Unit>()
        disposables.clear()
        requestPremiumList(0)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestPremiumList(storageId: Int) {

        val observable = repository.listPremiumLog(storageId)
            .map {
                @Suppress("UNCHECKED_CAST") it as List<PremiumDetail>
            }
            .map {
                // An empty list is published as loading rather than success, so observers cannot
                // tell an empty result from one still in progress.
                if (it.isEmpty()) {
                    Resource.loading()
                } else {
                    Resource.success(it)
                }
            }
            .onErrorReturn { Resource.failure(it) }
        val disposable = observable.doOnSuccess {
            premiumListSubject.onNext(it)
        }.subscribe()
        disposables.add(disposable)

    }

    class PremiumViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other class makes the factory throw.
            if (modelClass.isAssignableFrom(PremiumViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PremiumViewModel(
                    RepositoryProvider.provideUserRepository(),
                    RepositoryProvider.provideAccountRecordSource()
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
