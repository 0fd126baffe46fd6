/*
 * Drives a reader payment dialog: it loads payment channels and their products, lets the store
 * clients for "googleplay" and "huawei" supply product data once they report ready, and publishes
 * each state through Rx subjects that the screen observes. Construction starts the channel request
 * and subscribes to the restore, purchase and act-operation streams. Every subscription is added
 * to one CompositeDisposable, and onCleared disposes it. Work for other channels goes straight
 * through the purchase repository. Factory builds the model from a client map, a platform list and
 * a source.
 */
package app.framework.common.ui.reader_group.payment

import errors.ErrorParser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.CompleteOrder as PaymentRequest
import app.framework.common.ui.payment.PaymentProduct

import cd.RestoreSku

import app.model.ActOperationList
import app.model.PaymentChannel
import app.model.PaymentOrder
import app.model.PaymentResult

import resource.Resource
import resource.ResourceStatus

import com.elritix.data.BenefitsDataRepository

import group.deny.platform_api.payment.IPaymentClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Objects

/**
 * paymentClients is keyed by channel code and looked up with "googleplay" and "huawei". platforms
 * decides the flag sent for the channel list, and source is passed to every order created.
 */
class ReaderPaymentDialogViewModel(
    val paymentClients: Map<String, @JvmSuppressWildcards IPaymentClient>,
    val platforms: List<String>,
    val source: String?,
) : ViewModel() {

    /**
     * Holds the latest channel-list subscription so that a new request can remove it first.
     * CompositeDisposable.remove also disposes it.
     */
    var subscriber: Disposable? = null
    /**
     * Holds the latest product-list subscription from fetchProductListByChannel. In the
     * store-client branch it is set inside the ready callback, so it points at the newest inner
     * request.
     */
    var channelDisposable: Disposable? = null
    val benefitsRepository: BenefitsDataRepository = RepositoryProvider.provideBenefitsRepository()
    /**
     * Replays the latest act operations to new observers. refreshOrRetry treats a null value as
     * "not loaded yet".
     */
    val actOperationSubject: BehaviorSubject<ActOperationList> = BehaviorSubject.create()
    val disposables = CompositeDisposable()

    val purchaseRepository = RepositoryProvider.providePurchaseRepository()
    val userRepository = RepositoryProvider.provideUserRepository()
    val productListSubject: BehaviorSubject<Resource<List<PaymentProduct>>> =
        BehaviorSubject.create()
    /**
     * PublishSubjects reach only current subscribers, while the BehaviorSubjects here also replay
     * their last value to late ones.
     */
    val orderSubject: PublishSubject<Resource<PaymentOrder>> = PublishSubject.create()
    val restoreSubject: PublishSubject<List<RestoreSku>> = PublishSubject.create()
    val purchaseSubject: PublishSubject<PaymentRequest> = PublishSubject.create()
    val paymentResultSubject: BehaviorSubject<Resource<PaymentResult>> =
        BehaviorSubject.create()
    val orderListSubject: PublishSubject<List<PaymentOrder>> = PublishSubject.create()
    val channelsSubject: BehaviorSubject<List<PaymentChannel>> = BehaviorSubject.create()
    /**
     * Carries the selected channel as a (code, name) pair. It is set to Loading at the start of
     * each per-channel fetch.
     */
    val completeSubject: BehaviorSubject<Resource<Pair<String, String>>> = BehaviorSubject.create()
    var paymentOrder: PaymentRequest? = null

    /**
     * The channel request starts before the pipelines are wired. Its results go only to subjects,
     * so the order of these steps does not lose data.
     */
    init {
        requestPaymentChannelsAndPayList()

        // Restored skus are moved to the io scheduler before both handlers run, and each handler
        // receives this view model.
        disposables.add(restoreSubject.observeOn(Schedulers.io())
            .doOnNext(ReaderPaymentDialogViewModelPurchaseActionDisposableClosure(this))
            .doOnNext(ReaderPaymentDialogViewModelPurchaseActionDisposableClosure2(this))
            .subscribe())

        // Each purchase request becomes one Single, and the following handler sees its result.
        disposables.add(purchaseSubject
            .flatMapSingle(ReaderPaymentDialogViewModelCompleteOrderActionDisposableClosure(this))
            .doOnNext(ReaderPaymentDialogViewModelCompleteOrderActionDisposableClosure2(this))
            .subscribe())

        disposables.add(benefitsRepository.getActOperations(29)
            .subscribe(ReaderPaymentDialogViewModelRequestActOperationSubscribeClosure(this),
                ReaderPaymentDialogViewModelRequestActOperationSubscribeClosure2))
    }

    /**
     * Only the subscriptions are ended; the subjects are not completed.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Pushes Loading to completeSubject first, so observers see the pending state before either
     * branch publishes.
     */
    fun fetchProductListByChannel(channelCode: String, channelName: String, notDiscount: Boolean) {
        completeSubject.onNext(Resource(ResourceStatus.Loading, null))
        // The two store channels need their client ready before products can be fetched. Any other
        // code is served by the repository alone.
        if (channelCode == "googleplay" || channelCode == "huawei") {
            Objects.toString(paymentClients[channelCode])
            paymentClients[channelCode]?.run {
                // Every ready emission starts a new product request, so repeated emissions lead to
                // repeated requests.
                disposables.add(observeReady().doOnNext { ready: Boolean? ->
                    purchaseRepository.getProductList(
                        platformId,
                        "app"
                    )
                        .flatMapObservable(ReaderPaymentDialogViewModelFetchProductListClosure(this))
                        .map(ReaderPaymentDialogViewModelFetchProductListClosure2)
                        .onErrorReturn(ReaderPaymentDialogViewModelFetchProductListClosure3)
                        .doOnNext(
                            ReaderPaymentDialogViewModelFetchProductListClosure4(
                                this@ReaderPaymentDialogViewModel, this, channelName
                            )
                        )
                        .subscribe().let { channelDisposable = it; disposables.add(it) }
                }.subscribe())
            }
        } else purchaseRepository.getProductList(channelCode, "app")
            .map(ReaderPaymentDialogViewModelFetchProductListByChannelClosure)
            .map(ReaderPaymentDialogViewModelFetchProductListByChannelClosure2)
            .doOnError(
                ReaderPaymentDialogViewModelFetchProductListByChannelClosure3(
                    this, channelCode, channelName
                )
            )
            .doOnSuccess(
                ReaderPaymentDialogViewModelFetchProductListByChannelClosure4(
                    this, channelCode, channelName
                )
            )
            .subscribe({}, {}).let { channelDisposable = it; disposables.add(it) }
    }

    /**
     * Retries after a failure by starting the channel list over and, where needed, the act
     * operations.
     */
    fun refreshOrRetry() {
        // Disposing the in-flight product request keeps a late result from overwriting the list
        // requested next.
        channelDisposable?.let { disposables.remove(it) }
        requestPaymentChannelsAndPayList()
        if (actOperationSubject.value == null) refreshActOperation()
    }

    // The reader screen reads these under its own names.
    fun refresh() = refreshOrRetry()
    fun restorePurchases() = restoreBills()
    val actOperation get() = actOperationSubject
    val paymentResult get() = paymentResultSubject
    val restoredPurchases get() = restoreSubject
    val completeOrderSubject get() = paymentResultSubject
    val fetchProductsSubject get() = productListSubject
    val productList get() = productListSubject
    val channelSubject get() = completeSubject
    val selectedChannel get() = completeSubject
    val createOrderSubject get() = orderSubject
    val actOperations get() = actOperationSubject
    val paymentRepository get() = purchaseRepository
    /** Creates the order of a product on a platform, with the channel's code and pay type (see the companion's createOrder). */
    fun createOrder(productId: String, platform: String, channelCode: String?, payType: String?) =
        createOrder(this, productId, platform, channelCode, payType)
    /** A purchase the user cancelled: its locally kept order for the sku and channel is dropped (as CancelOrderAction does). */
    fun cancelOrder(skuId: String, channel: String) {
        // Runs the database write on the io scheduler, off the calling thread.
        disposables.add(
            io.reactivex.Completable.fromAction { purchaseRepository.coreStore.database.saveSkuInfo(skuId, channel) }
                .subscribeOn(Schedulers.io()).subscribe()
        )
    }

    /**
     * Each refreshed list replaces the replayed value in actOperationSubject.
     */
    fun refreshActOperation() {
        benefitsRepository.refreshActOperation()
            .subscribe(
                { actOperationSubject.onNext(it) },
                ReaderPaymentDialogViewModelRefreshActOperationSubscribeClosure2
            )
            .let { disposables.add(it) }
    }

    fun requestPaymentChannelsAndPayList() {
        // When no user is logged in, nothing is published and the product list keeps its earlier
        // state.
        if (!RepositoryProvider.isLoggedIn()) return
        productListSubject.onNext(Resource(ResourceStatus.Loading, null))
        // Disposes any earlier channel request, so only one result stream feeds
        // productListSubject.
        subscriber?.let { disposables.remove(it) }
        // 1 when only Google Play is offered, 2 when only Huawei is offered, else 0
        purchaseRepository.getPaymentChannelsPayList(
            when {
                // The size check comes first. For example, ["huawei", "googleplay"] sends 0,
                // ["googleplay"] sends 1, and ["other"] reaches the else branch and sends 0.
                platforms.size != 1 -> {
                    0
                }
                platforms.contains("googleplay") -> {
                    1
                }
                platforms.contains("huawei") -> {
                    2
                }
                else -> {
                    0
                }
            }, "app")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Both lists must be non-empty. Otherwise the product list is published as Empty
                // and no channel is selected.
                if (it.channels.isNotEmpty() && it.products.isNotEmpty()) {
                    channelsSubject.onNext(it.channels)
                    // The first channel in the list is taken as the default selection.
                    val channelCode = it.channels[0].channelCode
                    val channelName = it.channels[0].channelName
                    if (it.products.isNotEmpty()) {
                        if (channelCode == "googleplay" || channelCode == "huawei") {
                            // When no client is registered for that code, nothing is published, so
                            // productListSubject stays at Loading.
                            paymentClients[channelCode]?.let { manager ->
                                disposables.add(manager.observeReady()
                                    .flatMap(
                                        ReaderPaymentDialogViewModelFetchFirstProductsSubscribeClosure2x1(
                                            manager, it.products
                                        )
                                    )
                                    .map(ReaderPaymentDialogViewModelFetchFirstProductsSubscribeClosure2x2)
                                    .onErrorReturn(ReaderPaymentDialogViewModelFetchFirstProductsSubscribeClosure2x3)
                                    .doOnNext(
                                        ReaderPaymentDialogViewModelFetchFirstProductsSubscribeClosure2x4(
                                            this, channelCode, channelName
                                        )
                                    )
                                    .subscribe())
                            }
                        } else {
                            // Outside the store channels, each product is wrapped with null as its
                            // second argument and published directly. The channel pair follows it.
                            productListSubject.onNext(
                                Resource(
                                    ResourceStatus.Success,
                                    it.products.map { p -> PaymentProduct(p, null) })
                            )
                            completeSubject.onNext(
                                Resource(
                                    ResourceStatus.Success, Pair(channelCode, channelName)
                                )
                            )
                        }
                    }
                } else {
                    // Empty is distinct from Error: the request succeeded, but there was nothing
                    // to offer.
                    productListSubject.onNext(
                        Resource(ResourceStatus.Empty, null)
                    )
                }
            }.doOnError { e ->
                productListSubject.onNext(
                    Resource(ResourceStatus.Error(ErrorParser.parse(e).code, ErrorParser.parse(e).desc), null)
                )
            }
            .subscribe({}, {})
            .let { subscriber = it; disposables.add(it) }
    }

    /**
     * Each client, on every ready emission, runs the restore handler for that client.
     */
    fun restoreBills() {
        paymentClients.forEach { (_, value) ->
            disposables.add(value.observeReady()
                .doOnNext(ReaderPaymentDialogViewModelRestoreBillsSubscribeClosure1x1x1(value))
                .subscribe())
        }
    }

    companion object {
        /**
         * Static so that callers holding only the model can create an order. Every null string
         * argument is replaced with an empty string before it is sent.
         */
        @JvmStatic
        fun createOrder(
            model: ReaderPaymentDialogViewModel,
            type: String?,
            channel: String,
            bno: String?,
            extra: String?
        ) {
            model.disposables.add(model.purchaseRepository.createOrder(
                type.orEmpty(), channel, 1, model.source, bno.orEmpty(), extra.orEmpty(), null, null
            ).map(ReaderPaymentDialogViewModelCreateOrderDisposableClosure)
                .onErrorReturn {
                    // A failure becomes an Error resource, so the success handler runs for failed
                    // orders as well as successful ones.
                    Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null)
                }
                .doOnSuccess(ReaderPaymentDialogViewModelCreateOrderDisposableClosure3(model))
                .subscribe())
        }
    }

    /**
     * Passes the same three arguments to every model it creates.
     */
    class Factory(
        val paymentClients: Map<String, @JvmSuppressWildcards IPaymentClient>,
        val platforms: List<String>,
        val source: String?,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The check also accepts a supertype such as ViewModel, because it asks whether the
            // requested class can hold this model.
            if (modelClass.isAssignableFrom(ReaderPaymentDialogViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST") return ReaderPaymentDialogViewModel(
                    paymentClients,
                    platforms,
                    source
                ) as T
            }
            // Any other requested class fails here, since this factory builds only one kind of
            // model.
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
