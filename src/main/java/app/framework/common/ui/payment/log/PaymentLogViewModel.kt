/*
 * Loads payment records a page at a time and publishes each request's state through a
 * BehaviorSubject, so a subscriber always gets the most recent state first.
 */
package app.framework.common.ui.payment.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.PurchaseDetail
import com.elritix.data.AccountRecordSource
import app.remote.AccountRepository
import io.reactivex.disposables.CompositeDisposable
import resource.Resource
import resource.ResourceStatus

class PaymentLogViewModel(repository: AccountRecordSource) : ViewModel() {

    private val repository: AccountRepository = repository

    val disposables = CompositeDisposable()

    val resultSubject =
        io.reactivex.subjects.BehaviorSubject.create<Resource<List<PurchaseDetail>>>()

    fun requestPaymentList(lastId: Int) {
        val currentType = Resource<List<PurchaseDetail>>(ResourceStatus.Loading, null)

        // Loading goes out before the request starts, so observers see it ahead of the result.
        resultSubject.onNext(currentType)

        val disposable = repository.listPurchaseDetail(lastId).map {
            @Suppress("UNCHECKED_CAST")
            Resource(
                ResourceStatus.Success,
                it as List<PurchaseDetail>
            )
        }.onErrorReturn {
            // Failures become an Error resource with code 0 and the exception's message, or an
            // empty one. The subject itself therefore never errors and stays usable for later
            // requests.
            Resource<List<PurchaseDetail>>(ResourceStatus.Error(0, it.message.orEmpty()), null)
        }.doOnSuccess {
            resultSubject.onNext(it)
        }.subscribe()
        disposables.add(disposable)
    }

    init {
        // The first page is requested as soon as the model is created, before any view subscribes.
        requestPaymentList(0)
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PaymentLogViewModel::class.java)) {
                return PaymentLogViewModel(
                    RepositoryProvider.provideAccountRecordSource()
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
