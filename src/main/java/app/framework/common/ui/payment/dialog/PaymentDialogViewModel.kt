/*
 * Drives a payment sheet for one sku through RxJava. Construction asks the repository for payment
 * channels and a pay list, then wires the channel and order-request subjects. Each public method
 * starts one repository call and turns its outcome into a Resource (Loading2, Success or Error)
 * pushed into a subject the UI observes. An order request pushed into orderRequestSubject is sent
 * through one of two repository calls, chosen by channel, and the result lands in
 * completeOrderSubject. All subscriptions kept in disposables end together in onCleared.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.payment.CompleteOrder as PaymentRequest

import cd.RestoreSku as PurchaseInfo

import com.elritix.data.PurchaseDataRepository
import com.elritix.data.UserDataRepository

import group.deny.platform_api.payment.IPaymentClient

import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.PublishSubject

import io.reactivex.android.schedulers.AndroidSchedulers

import app.model.PaymentResult as CompleteOrderResult
import app.model.PaymentChannel as PayListItem
import app.model.PaymentOrder

import resource.Resource
import resource.ResourceStatus as ResourceState

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicReference

class PaymentDialogViewModel(
    val paymentClients: Map<String, IPaymentClient>,
    val source: String?,
    val platforms: List<String>,
    val skuId: String,
    val amount: Int,
    val price: String,
    val currencyCode: String
) : ViewModel() {
    /**
     * Set to each order request as it enters the completion pipeline, before its repository call
     * runs, so it holds the most recent request even while that call is pending.
     */
    var currentOrder: PaymentRequest? = null
    var reference: AtomicReference<Any?>? = null
    /**
     * Kept so that a repeated channel request can first drop the previous subscription from
     * disposables.
     */
    var channelsObserver: ConsumerSingleObserver<*>? = null
    /** The product list's request for a sheet without a preset product. */
    var purchaseRef: io.reactivex.disposables.Disposable? = null

    val disposables = CompositeDisposable()
    val repository: PurchaseDataRepository = RepositoryProvider.providePurchaseRepository()
    val userDataRepository: UserDataRepository = RepositoryProvider.provideUserRepository()

    /**
     * PublishSubjects reach only observers subscribed at emission time, so the Loading2 value sent
     * during init reaches no later subscriber. payListSubject, a BehaviorSubject, replays its
     * latest list instead.
     */
    val productInfoSubject: io.reactivex.subjects.PublishSubject<Resource<List<PaymentProduct>>> =
        io.reactivex.subjects.PublishSubject.create()
    val orderResultSubject: io.reactivex.subjects.PublishSubject<Resource<PaymentOrder>> =
        io.reactivex.subjects.PublishSubject.create()
    val channelSelectionSubject: PublishSubject<Resource<Pair<String, String>>> =
        PublishSubject.create()
    val channelsSubject = PublishSubject.create<List<PurchaseInfo>>()
    val orderRequestSubject = PublishSubject.create<PaymentRequest>()
    val completeOrderSubject =
        io.reactivex.subjects.PublishSubject.create<Resource<CompleteOrderResult>>()
    val orderListSubject: PublishSubject<List<PaymentOrder>> = PublishSubject.create()
    val payListSubject: io.reactivex.subjects.BehaviorSubject<List<PayListItem>> =
        io.reactivex.subjects.BehaviorSubject.create()

    fun fetchProductInfo(client: IPaymentClient, channel: String, channelUrl: String) {
        // Product info for skuId and channel is expanded into a stream by the first closure. The
        // second closure turns errors into an item, and each item goes to the third closure with
        // client and channelUrl.
        val productInfo = repository.getProductInfo(skuId, channel)
                .flatMapObservable(PaymentDialogViewModelFetchProductInfoProductInfoClosure(client, this))
            .onErrorReturn(PaymentDialogViewModelFetchProductInfoProductInfoClosure2
        )
            .doOnNext(PaymentDialogViewModelFetchProductInfoProductInfoClosure3(this, client, channelUrl))
            .subscribe()
        disposables.add(productInfo)
    }

    init {
        // Runs before the subject pipelines below are wired, so the channel request is already in
        // flight when they attach.
        requestPaymentChannelsAndPayList()
        // channelsSubject items are handled on the io scheduler by the two closures in turn.
        disposables.add(
            channelsSubject.observeOn(Schedulers.io())
                .doOnNext(PaymentDialogViewModelPurchaseActionDisposableClosure(this))
                .doOnNext(PaymentDialogViewModelPurchaseActionDisposableClosure2(this))
                .subscribe()
        )
        // Each failure is mapped to an Error Resource inside flatMapSingle, so one failed call
        // does not end the pipeline and later requests are still handled.
        disposables.add(
            orderRequestSubject
                .flatMapSingle { orderRequest: PaymentRequest ->
                    currentOrder = orderRequest
                    // The match ignores case, so "Huawei" or "HUAWEI" also takes this branch, the
                    // only one that passes the channel to the repository.
                    if (orderRequest.channel.equals("huawei", ignoreCase = true)) {
                        repository.searchBooksPaged(
                            orderRequest.packageName,
                            orderRequest.sku,
                            orderRequest.purchaseToken,
                            orderRequest.orderId,
                            source,
                            orderRequest.channel
                        ).map {
                            // The result's remark is overwritten with the request's channel in
                            // both branches.
                            it.remark = orderRequest.channel
                            Resource(ResourceState.Success, it)
                        }.onErrorReturn { Resource(ResourceState.Error(it), null) }
                    } else {
                        repository.searchBooks(
                            orderRequest.packageName,
                            orderRequest.sku,
                            orderRequest.purchaseToken,
                            orderRequest.orderId,
                            source
                        ).map {
                            it.remark = orderRequest.channel
                            Resource(ResourceState.Success, it)
                        }.onErrorReturn { Resource(ResourceState.Error(it), null) }
                    }
                }
                .doOnNext {
                    completeOrderSubject.onNext(it)
                }
                .subscribe()
        )
    }

    fun requestPaymentChannelsAndPayList() {
        // Sent first, so observers see a loading state before any channel result or error.
        val startValue = Resource<List<PaymentProduct>>(ResourceState.Loading2, null)
        productInfoSubject.onNext(startValue)

        // Only a single supported platform narrows the request: 1 for Google Play, 2 for Huawei
        var channelsPlatform = 0
        // Examples: ["huawei"] gives 2, ["googleplay","huawei"] gives 0, an empty list gives 0,
        // and one unknown name gives 0.
        if (platforms.size == 1) {
            when {
                platforms.contains("googleplay") -> channelsPlatform = 1
                platforms.contains("huawei") -> channelsPlatform = 2
            }
        }

        channelsObserver?.let {
            // CompositeDisposable.remove also disposes it, which cancels a still-pending earlier
            // request.
            disposables.remove(it)
        }
        channelsObserver =
            repository.getPaymentChannelsPayList(channelsPlatform, "dialog")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(PaymentDialogViewModelRequestPaymentChannelsAndPayListClosure2(this))
                .doOnError {
                    // A failed channel request is reported on productInfoSubject, the same subject
                    // that carried the Loading2 value.
                    productInfoSubject.onNext(
                        Resource(
                            ResourceState.Error(
                                it
                            ), null
                        )
                    )
                }
                .subscribe() as ConsumerSingleObserver<*>
        disposables.add(channelsObserver!!)
    }

    override fun onCleared() {
        // clear disposes every held subscription but leaves the composite usable.
        disposables.clear()
    }

    fun fetchProductInfoByChannel(channel: String, channelName: String) {
        val productInfo = repository.getProductInfo(skuId, channel)
            .map(PaymentDialogViewModelFetchProductInfoByChannelProductInfoClosure)
            .map(PaymentDialogViewModelFetchProductInfoByChannelProductInfoClosure2)
            .doOnError {
                productInfoSubject.onNext(Resource(ResourceState.Error(it), null))
                // The channel pair is sent as Success on both outcomes, so the selection is
                // recorded even when product info fails.
                channelSelectionSubject.onNext(Resource(ResourceState.Success, Pair(channel, channelName)))
            }
            .doOnSuccess {
                productInfoSubject.onNext(it)
                channelSelectionSubject.onNext(Resource(ResourceState.Success, Pair(channel, channelName)))
            }
            .subscribe()
        disposables.add(productInfo)
    }

    fun directPayFetchProducts(channel: String, channelUrl: String) {
        // Runs SkuChannelRunnable with this model, channel and channelUrl on the io scheduler.
        io.reactivex.Completable.fromAction(
            SkuChannelRunnable(
                this,
                channel,
                channelUrl
            )
        ).subscribeOn(Schedulers.io()).subscribe()
    }

    fun restoreBills() {
        // Subscribes to every client's ready stream. Each emission is handed to a closure that
        // gets only that client.
        paymentClients.forEach { (_, client) ->
            disposables.add(
                client.ready
                    .doOnNext(PaymentDialogViewModelRestoreBillsSubscribeClosure1x1x1(client))
                    .subscribe()
            )
        }
    }

    class ViewModelFactory(
        val paymentClients: Map<String, IPaymentClient>,
        val source: String?,
        val platforms: List<String>,
        val skuId: String,
        val amount: Int,
        val price: String,
        val currencyCode: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts this class or any of its supertypes. Any other requested
            // class throws.
            if (modelClass.isAssignableFrom(PaymentDialogViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PaymentDialogViewModel(
                    paymentClients,
                    source,
                    platforms,
                    skuId,
                    amount,
                    price,
                    currencyCode
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

    /**
     * A purchase the user cancelled: its locally kept order for the sku and channel is dropped.
     */
    fun cancelOrder(skuId: String, channel: String) {
        disposables.add(
            io.reactivex.Completable.fromAction { repository.coreStore.database.saveSkuInfo(skuId, channel) }
                .subscribeOn(Schedulers.io()).subscribe()
        )
    }

    fun createOrder(
        productId: String,
        channel: String?,
        paymentType: String = "",
        countryCode: String = "",
        retainId: Int? = null
    ) {
        // A null channel is sent as an empty string. paymentType and countryCode default to empty
        // and retainId to null.
        disposables.add(
            // amount is the sheet's order type (4 for a fuel bag), sent as the order's type.
            repository.createOrder(productId, channel.orEmpty(), amount, null, paymentType, countryCode, null, retainId)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn { Resource(ResourceState.Error(it), null) }
                .doOnSuccess {
                    // Gets Success or Error, never a stream error, because onErrorReturn converts
                    // failures first.
                    orderResultSubject.onNext(it)
                }
                .subscribe()
        )
    }
}
