/*
 * Restores pending purchases: each CompleteOrder pushed into restoreOrders gets a repository
 * keyword, is looked up through the purchase repository, and is acknowledged by the payment client
 * matching its channel. The init block builds this pipeline once, so callers only emit orders.
 * Separately, restoreBills reconnects every payment client whenever that client's ready stream
 * emits. After each acknowledgement, a signed-in user's VIP promotions are fetched into a private
 * subject. One CompositeDisposable holds every subscription, and onCleared clears it.
 */
package app.framework.common.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.CompleteOrder
import app.model.PaymentResult
import app.model.UserVipOwner
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.VipDataRepository
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import resource.Resource

class RestoreBillViewModel(
    private val orderRepository: PurchaseDataRepository,
    private val paymentClients: Map<String, IPaymentClient>,
    private val vipRepository: VipDataRepository,
    private val accountRepository: SystemDataRepository,
) : ViewModel() {

    /**
     * This holds the init pipeline, every per-client ready subscription and each promotion fetch
     * added from inside doOnNext.
     */
    private val disposables = CompositeDisposable()
    val restoreOrders = PublishSubject.create<CompleteOrder>()
    private val vipOwnerSubject = PublishSubject.create<UserVipOwner>()
    val restoreResultSubject = PublishSubject.create<Resource<PaymentResult>>()

    init {
        disposables.add(restoreOrders.observeOn(Schedulers.io())
            .map {
                // The looked-up keyword replaces the order id, and the other fields are copied
                // unchanged into a fresh CompleteOrder.
                var keyword = orderRepository.getSearchKeyword(it.sku, it.channel)
                CompleteOrder(
                    packageName = it.packageName,
                    sku = it.sku,
                    purchaseToken = it.purchaseToken,
                    orderId = keyword,
                    channel = it.channel
                )
            }
            .flatMapSingle {
                // This is a substring test, so a channel such as "huawei_iap" takes the paged
                // search, which also receives the channel. Any other channel uses searchBooks.
                // Because flatMapSingle subscribes to each lookup as it arrives, results may come
                // out in a different order from the input orders.
                if (it.channel.contains("huawei"))
                    orderRepository.searchBooksPaged(
                        it.packageName,
                        it.sku,
                        it.purchaseToken,
                        it.orderId,
                        null,
                        it.channel
                    ).doOnSuccess { b -> b.remark = it.channel }
                else
                    orderRepository.searchBooks(
                        it.packageName,
                        it.sku,
                        it.purchaseToken,
                        it.orderId,
                        null
                    ).doOnSuccess { b -> b.remark = it.channel }
            }
            .doOnNext {
                // The channel stored in remark selects the client that completes the purchase
                paymentClients[it.remark]?.acknowledgePurchase(it.purchaseToken, it.skuId)
                // Refresh the VIP owner only for a signed-in user
                if (RepositoryProvider.getUserId() > 0) {
                    // Each promotion fetch is added to the shared disposables, so onCleared also
                    // stops fetches that are still running.
                    disposables.add(vipRepository.getPromotions()
                        .doOnSuccess { b -> vipOwnerSubject.onNext(b) }
                        .subscribe())
                }
            }
            .subscribe())

    }

    /**
     * Each call subscribes once more to every client's ready stream, and each emission calls
     * startConnection on that client.
     */
    fun restoreBills() {
        paymentClients
            .forEach { client ->
                val temp: IPaymentClient = client.value
                disposables.add(temp.ready
                    .doOnNext {
                        temp.startConnection()
                    }
                    .subscribe())
            }

    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory(private val paymentClients: Map<String, IPaymentClient>) :
        ViewModelProvider.Factory {

        /**
         * isAssignableFrom accepts RestoreBillViewModel or any of its supertypes. Any other class
         * reaches the exception.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RestoreBillViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RestoreBillViewModel(
                    RepositoryProvider.providePurchaseRepository(),
                    paymentClients,
                    VipDataRepository(RepositoryProvider.store),
                    RepositoryProvider.provideSystemRepository(),
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
