/*
 * Drives a payment screen. It loads the server's payment channels and the product list for a
 * chosen channel, checks finished store purchases with the server, and caches restored purchases,
 * publishing each result as a Resource on Rx subjects. Channels "googleplay" and "huawei" get
 * product prices from their IPaymentClient once its ready stream emits. Other channels use the
 * server list with no store details. Callers start work through fetchProducts, selectChannel,
 * createOrder and cancelOrder, or by pushing into restoreSkus and completeOrderSubject. Every
 * subscription is kept in compositeDisposable until onCleared.
 */
package app.framework.common.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import cd.RestoreSku
import com.elritix.domain.model.PurchaseProduct

import com.elritix.data.BenefitsDataRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.UserDataRepository

import com.elritix.domain.model.ActOperation
import app.model.PaymentResult as OrderResult
import app.model.PaymentChannel
import app.model.ActOperationList
import app.model.PaymentOrder
import cd.RestoreSku as RestoreInfo

import group.deny.platform_api.payment.IPaymentClient

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

import kotlin.Pair

import resource.Resource
import resource.ResourceStatus

class PaymentViewModel(
    private val paymentClients: MutableMap<String, IPaymentClient>,
    private val platforms: List<String>,
    val source: String
) : ViewModel() {

    /**
     * Holds the latest product-list request started by selectChannel or fetchProductList. Earlier
     * requests are not cancelled when it is overwritten; they stay in compositeDisposable.
     */
    private var fetchDisposable: AtomicReference<*>? = null
    /**
     * The pending channel request of fetchProducts. The next fetchProducts call removes it from
     * compositeDisposable, which also disposes it.
     */
    internal var channelsDisposable: ConsumerSingleObserver<*>? = null
    /**
     * The listener on the ready stream of the client for the current channel. selectChannel and
     * fetchProducts remove it before setting up a new one, so an old channel's client stops
     * publishing products.
     */
    private var channelReadyDisposable: Disposable? = null
    /**
     * The (code, name) of the channel in use. It is set at once, before its products load, either
     * by selectChannel or to the first server channel in fetchProducts.
     */
    var selectedChannel: Pair<String, String>? = null

    /**
     * Owns every subscription of this view model and is disposed in onCleared. Under RxJava,
     * anything added after that is disposed at once.
     */
    internal val compositeDisposable = CompositeDisposable()
    val paymentRepository: PurchaseDataRepository = RepositoryProvider.providePurchaseRepository()
    private val _userRepository: UserDataRepository = RepositoryProvider.provideUserRepository()

    /**
     * A BehaviorSubject, so a screen that subscribes late still gets the last state: Loading,
     * Success, Empty or Error.
     */
    val productListState = BehaviorSubject.create<Resource<List<PaymentProduct>>>()
    val payListState = BehaviorSubject.create<Resource<ActOperation>>()

    /**
     * Input stream of restored store purchases. Each emitted batch is cached by the pipeline built
     * in init.
     */
    val restoreSkus = PublishSubject.create<List<RestoreSku>>()
    /**
     * Input stream of finished purchases. Each one is sent to the server for checking in init.
     */
    val completeOrderSubject = PublishSubject.create<CompleteOrder>()

    /**
     * Gets Loading and Empty from the restore pipeline and Success or Error from order checking.
     * Both feeds share this one subject.
     */
    val orderResultSubject = BehaviorSubject.create<Resource<OrderResult>>()
    /**
     * A PublishSubject, so only subscribers attached before the activity operations arrive receive
     * them.
     */
    val channelListSubject = PublishSubject.create<ActOperationList>()
    val restoreSubject = BehaviorSubject.create<RestoreInfo>()
    /**
     * Only emits when the server returns at least one channel.
     */
    val channelsSubject = BehaviorSubject.create<List<PaymentChannel>>() // 通道列表Subject
    /**
     * Gets Loading from selectChannel when asked, and Success once a channel's products are
     * published. Nothing is replayed to late subscribers.
     */
    val selectedChannelSubject = PublishSubject.create<Resource<Pair<String, String>>>() // 选中通道 Subject

    /** Another user signed in (the current one is skipped), delivered on the main thread. */
    val loginEvents get() = paymentRepository.coreStore.database.rxUserIdChanged().skip(1)
        .observeOn(AndroidSchedulers.mainThread())

    val createOrderSubject = PublishSubject.create<Resource<PaymentOrder>>()
    /**
     * After each restore batch, gets all cached purchase records, emitted on the io thread.
     */
    val purchaseComplete = PublishSubject.create<List<PaymentOrder>>()

    // Property to store the last attempted order
    var currentOrder: CompleteOrder? = null

    /**
     * fetchProducts runs first, so productListState already holds Loading when the view model is
     * handed out.
     */
    init {
        val benefitsDataRepository: BenefitsDataRepository = RepositoryProvider.provideBenefitsRepository()

        // 1. Request channels and product list based on available platforms
        fetchProducts()

        // Purchases are handled off the main thread
        compositeDisposable.add(
            restoreSkus
                .observeOn(Schedulers.io())
                .doOnNext {
                    // Each batch first sets Loading, on the io thread. Any non-empty batch is then
                    // cached with platforms.first() as its platform, so platforms must not be
                    // empty when purchases arrive.
                    orderResultSubject.onNext(Resource(ResourceStatus.Loading, null))
                }
                .doOnNext { purchases ->
                    if (purchases.isEmpty()) {
                        // Empty does not stop the chain. An empty batch caches nothing but still
                        // republishes the existing records through purchaseComplete.
                        orderResultSubject.onNext(Resource(ResourceStatus.Empty, null))
                    }
                }
                // Each paid purchase is kept locally until the server has completed its order.
                .doOnNext { purchases ->
                    purchases.forEach { paymentRepository.cachePurchase(it.productId, it.purchaseToken, platforms.first(), it.orderId) }
                }
                .doOnNext { purchaseComplete.onNext(paymentRepository.getPurchaseRecords()) }
                .subscribe()
        )
        // flatMapSingle checks orders concurrently, so results can arrive in completion order.
        // currentOrder holds the latest submitted order, not always the one whose result arrives
        // next.
        compositeDisposable.add(
            completeOrderSubject
                .flatMapSingle { completeOrder ->
                    this.currentOrder = completeOrder
                    // A substring match: a channel such as "huawei_iap" takes the paged call,
                    // which also receives the channel itself.
                    if (completeOrder.channel.contains("huawei")) {
                        paymentRepository.searchBooksPaged(
                            completeOrder.packageName,
                            completeOrder.sku,
                            completeOrder.purchaseToken,
                            completeOrder.orderId,
                            source,
                            completeOrder.channel
                        ).map { result ->
                            result.remark = completeOrder.channel
                            // remark carries the channel, so subscribers of orderResultSubject can
                            // tell which store the result belongs to.
                            Resource(ResourceStatus.Success, result)
                        }.onErrorReturn { throwable ->
                            Resource(ResourceStatus.Error(throwable), null)
                        }
                    } else {
                        // Any channel without "huawei" in it, such as "googleplay", is checked
                        // without the channel argument.
                        paymentRepository.searchBooks(
                            completeOrder.packageName,
                            completeOrder.sku,
                            completeOrder.purchaseToken,
                            completeOrder.orderId,
                            source
                        ).map { result ->
                            result.remark = completeOrder.channel
                            // onErrorReturn turns a failed check into an Error resource, so the
                            // completeOrderSubject subscription survives and keeps handling later
                            // orders.
                            Resource(ResourceStatus.Success, result)
                        }.onErrorReturn { throwable ->
                            Resource(ResourceStatus.Error(throwable), null)
                        }
                    }
                }
                .doOnNext { resource ->
                    orderResultSubject.onNext(resource)
                }
                .subscribe()
        )
        // Runs once per view model. Its result goes to channelListSubject on whatever thread the
        // repository emits on.
        compositeDisposable.add(
            benefitsDataRepository.getActOperations(23)
                .subscribe(
                    { operations ->
                        channelListSubject.onNext(operations)
                    },
                    {
                        // Errors fetching activity operations are ignored
                    }
                )
        )
    }

    /**
     * The map is the same instance the factory holds, so clearing it here empties it for any view
     * model the factory creates afterwards.
     */
    override fun onCleared() {
        paymentClients.clear()
        compositeDisposable.dispose()
    }

    /**
     * Switches to another channel and publishes its product list. Store channels go through their
     * client; any other code goes through the server list.
     */
    fun selectChannel(channelCode: String, channelName: String, isLoading: Boolean) {
        this.selectedChannel = Pair(channelCode, channelName)
        if (isLoading) {
            // Loading is sent only when the caller asks for it, so a silent switch shows no
            // spinner.
            selectedChannelSubject.onNext(Resource(ResourceStatus.Loading, null))
        }
        channelReadyDisposable?.let { compositeDisposable.remove(it) }
        if (channelCode == "googleplay" || channelCode == "huawei") {
            Objects.toString(paymentClients[channelCode])
            val client = paymentClients[channelCode]
            // If no client is registered under the code, nothing beyond the optional Loading is
            // published.
            if (client != null) {
                compositeDisposable.add(
                    client.ready
                        .doOnNext {
                            // Runs on every emission of ready, whatever its value, and each run
                            // starts a new server request.
                            fetchProductList(client, channelName)
                        }
                        .subscribe()
                        .also { channelReadyDisposable = it }
                )
            }
        } else {
            // Products come only from the server here, so each PaymentProduct has null store
            // details.
            val disposable = paymentRepository.getProductList(channelCode, "app")
                .map { products -> products.map { PaymentProduct(it, null) } }
                .map { list -> list.toList() }
                .doOnError(PaymentViewModelFetchProductListByChannelClosure3(this, channelCode, channelName))
                .doOnSuccess {
                    // Publishes the selected channel first, then the list.
                    fetchProductList(channelCode, it, channelName)
                }
                .subscribe({}, {})
            // Under RxJava 2 the observer returned by subscribe is an AtomicReference, which this
            // cast relies on. Errors end in the empty error consumer after the doOnError handler.
            this.fetchDisposable = disposable as AtomicReference<*>
            compositeDisposable.add(disposable)
        }
    }

    /**
     * A purchase the user cancelled: its locally kept order for the sku and channel is dropped.
     */
    fun cancelOrder(skuId: String, channel: String) {
        compositeDisposable.add(
            Completable.fromAction(CancelOrderAction(this, skuId, channel)).subscribeOn(Schedulers.io()).subscribe()
        )
    }

    /**
     * Creates the server order for a product in a channel; the result (or its error) goes to
     * createOrderSubject.
     */
    fun createOrder(productId: String, channel: String, paymentType: String, countryCode: String) {
        // createOrder failures become Error resources, so the subscriber receives them as values
        // instead of an onError that would end the subscription.
        compositeDisposable.add(
            paymentRepository.createOrder(productId, channel, 1, null, paymentType, countryCode, null, null)
                .map(PaymentViewModelCreateOrderDisposableClosure)
                .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
                .subscribe(PaymentViewModelCreateOrderDisposableClosure3(this))
        )
    }

    /**
     * Requests the payment channels and the product list of the first channel for the available platforms.
     */
    fun fetchProducts() {
        // Set initial state to loading
        productListState.onNext(Resource(ResourceStatus.Loading, null))
        // Removing the previous request from the composite also disposes it, so calling this again
        // cancels a channel request that is still pending, and the last channel's client listener.
        channelsDisposable?.let {
            compositeDisposable.remove(it)
        }
        channelReadyDisposable?.let { compositeDisposable.remove(it) }

        // Determine paymentType based on available platform clients
        val paymentType = when {
            // Only a single-platform list picks a type. ["huawei"] gives 2 and ["googleplay"]
            // gives 1, while ["googleplay", "huawei"] or an empty list gives 0.
            platforms.size == 1 -> {
                // list containing Google or Huawei
                when {
                    platforms.contains("googleplay") -> 1
                    platforms.contains("huawei") -> 2
                    else -> 0 // Default
                }
            }

            else -> 0
        }

        // Results are moved to the main thread, so all subjects in this callback are fed there.
        channelsDisposable = paymentRepository.getPaymentChannelsPayList(paymentType, "app")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { paymentList ->
                if (paymentList.channels.isNotEmpty()) {
                    channelsSubject.onNext(paymentList.channels)
                    val firstChannelCode = paymentList.channels[0].channelCode
                    val firstChannelName = paymentList.channels[0].channelName
                    // The first server channel becomes the default selection.
                    this.selectedChannel = Pair(firstChannelCode, firstChannelName)

                    // With channels but no products, no new product state is published after
                    // Loading.
                    val productList = paymentList.products
                    if (productList.isNotEmpty()) {
                        // If server list is not empty, use it
                        if (firstChannelCode == "googleplay" || firstChannelCode == "huawei") {
                            // The map keys must match the server's channel codes for a store
                            // client to be found.
                            val client = paymentClients[firstChannelCode]
                            if (client != null) {
                                // Stored in channelReadyDisposable so the next fetchProducts or
                                // selectChannel call removes it. Each ready emission queries the
                                // store again and republishes the list.
                                compositeDisposable.add(
                                    client.ready
                                        .flatMap { client.queryProductDetails(productList) }
                                        .map { details -> Resource(ResourceStatus.Success, details) }
                                        .onErrorReturn { throwable ->
                                            Resource(
                                                ResourceStatus.Error(throwable),
                                                null
                                            )
                                        }
                                        .doOnNext { result ->
                                            productListState.onNext(result)
                                            // The channel is announced after its products, so the
                                            // product state is already current when subscribers
                                            // react.
                                            selectedChannelSubject.onNext(
                                                Resource(
                                                    ResourceStatus.Success,
                                                    Pair(firstChannelCode, firstChannelName)
                                                )
                                            )
                                        }
                                        .subscribe()
                                        .also { channelReadyDisposable = it }
                                )
                            }
                        } else {
                            // Convert server list to PaymentProduct with null details
                            val paymentProducts = productList.map { PaymentProduct(it, null) }
                            // A non-store channel shows the server products as they are, with null
                            // store details.
                            productListState.onNext(Resource(ResourceStatus.Success, paymentProducts))
                            selectedChannelSubject.onNext(
                                Resource(
                                    ResourceStatus.Success,
                                    Pair(
                                        firstChannelCode,
                                        firstChannelName
                                    )
                                )
                            ) // Selected channel is loaded
                        }
                    }
                } else {
                    // No channels.
                    productListState.onNext(Resource(ResourceStatus.Empty, null))
                }
            }
            .doOnError { throwable ->
                // Error fetching channels/products.
                productListState.onNext(
                    Resource(ResourceStatus.Error(throwable), null)
                )
            }
            .subscribe({}, {}) as ConsumerSingleObserver<*>
        // Non-null here because it was assigned just above.
        compositeDisposable.add(channelsDisposable!!)
    }

    /**
     * Fetches the product list of the client's channel and queries the product details from the client.
     */
    private fun fetchProductList(client: IPaymentClient, channelName: String) {
        // Asks the server for the products under the client's own platformId. The store query
        // yields an Observable, hence flatMapObservable.
        val disposable = paymentRepository.getProductList(client.platformId, "app")
            .flatMapObservable { products -> client.queryProductDetails(products) }
            .map { details -> Resource(ResourceStatus.Success, details) }
            .onErrorReturn { throwable ->
                Resource(ResourceStatus.Error(throwable), null)
            }
            .doOnNext { result ->
                productListState.onNext(result)
                // The channel is reported under client.platformId together with the name the
                // caller passed.
                selectedChannelSubject.onNext(
                    Resource(ResourceStatus.Success, Pair(client.platformId, channelName))
                )
            }
            .subscribe()
        // Overwrites the previous request reference without disposing that request.
        this.fetchDisposable = disposable as AtomicReference<*>
        compositeDisposable.add(disposable)
    }

    /**
     * Publishes the loaded product list of a channel without client details.
     */
    private fun fetchProductList(channelCode: String, result: List<PaymentProduct>, channelName: String) {
        // Unlike the client path, the channel is announced before the products.
        selectedChannelSubject.onNext(Resource(ResourceStatus.Success, Pair(channelCode, channelName)))
        productListState.onNext(Resource(ResourceStatus.Success, result))
    }

    /**
     * Restores the bills of every payment client once it is connected.
     */
    fun restorePurchases() {
        // Each call adds one ready listener per client. A listener calls startConnection only when
        // ready emits true, and it stays in compositeDisposable until onCleared.
        paymentClients.forEach { (_, client) ->
            compositeDisposable.add(
                client.ready
                    .doOnNext { isReady ->
                        if (isReady) {
                            client.startConnection()
                        }
                    }
                    .subscribe()
            )
        }
    }

    /**
     * Passes the client map, platforms and source into each new PaymentViewModel.
     */
    class Factory(
        private val paymentClients: MutableMap<String, IPaymentClient>,
        private val platforms: List<String>,
        private val source: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The unchecked cast holds because modelClass is PaymentViewModel or one of its
            // supertypes.
            if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PaymentViewModel(
                    paymentClients,
                    platforms,
                    source
                ) as T
            }
            // Any other requested class is rejected.
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}

/** Pairs each server product with the store's price details for its id (null when the store has none). */
private fun IPaymentClient.queryProductDetails(products: List<PurchaseProduct>) =
    querySkuDetails(skuIds = products.map { it.id })
        .map { details -> products.map { p -> PaymentProduct(p, details.find { it.productId == p.id }) } }
