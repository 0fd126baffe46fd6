package app.framework.common.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import billing.RestoreSku

import com.elritix.data.BenefitsDataRepository
import com.elritix.data.PaymentDataRepository
import com.elritix.data.UserDataRepository

import entity.ActOperation
import entity.OrderResult
import app.model.PaymentChannel
import entity.RestoreInfo

import group.deny.platform_api.payment.IPaymentClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

import kotlin.Pair

import resource.Resource
import resource.ResourceStatus

/**
 * Loads payment channels and their products, selects a channel, and completes orders through the
 * server. State is published to observers through Rx subjects. paymentClients is keyed by channel
 * code, for example "googleplay" or "huawei".
 */
class PaymentViewModel(
    private val paymentClients: MutableMap<String, IPaymentClient>,
    private val platforms: List<String>,
    val source: String
) : ViewModel() {

    /**
     * Holds the most recent product fetch. Each new fetch replaces it, while the composite keeps
     * every fetch until the view model is cleared.
     */
    private var fetchDisposable: AtomicReference<*>? = null
    /**
     * Kept separately so a repeated channel request can be removed from the composite.
     */
    private var channelsDisposable: ConsumerSingleObserver<*>? = null
    private var selectedChannel: Pair<String, String>? = null

    private val compositeDisposable = CompositeDisposable()
    private val paymentRepository: PaymentDataRepository = RepositoryProvider.paymentRepository()
    private val _userRepository: UserDataRepository = RepositoryProvider.userRepository()

    val productListState = BehaviorSubject.create<Resource<List<PaymentProduct>>>()
    val payListState = BehaviorSubject.create<Resource<ActOperation>>()

    private val fetchProductsSubject = PublishSubject.create<List<RestoreSku>>()
    private val completeOrderSubject = PublishSubject.create<CompleteOrder>()

    val orderResultSubject = BehaviorSubject.create<Resource<OrderResult>>()
    val channelListSubject = PublishSubject.create<List<ActOperation>>()
    val restoreSubject = BehaviorSubject.create<RestoreInfo>()
    val channelsSubject = PublishSubject.create<List<PaymentChannel>>() // 通道列表Subject
    val selectedChannelSubject = PublishSubject.create<Resource<Pair<String, String>>>() // 选中通道 Subject

    // Property to store the last attempted order
    private var currentOrder: CompleteOrder? = null

    init {
        val benefitsDataRepository: BenefitsDataRepository = RepositoryProvider.benefitsRepository()

        // 1. Request channels and product list based on available platforms
        requestPaymentChannelsAndPayList()

        // Purchases are handled off the main thread
        compositeDisposable.add(
            fetchProductsSubject
                .observeOn(Schedulers.io())
                .doOnNext {
                    // Loading is always emitted first, so an empty purchase list shows Loading and
                    // then Empty.
                    orderResultSubject.onNext(Resource(ResourceStatus.Loading, null))
                }
                .doOnNext { purchases ->
                    if (purchases.isEmpty()) {
                        orderResultSubject.onNext(Resource(ResourceStatus.Empty, null))
                    }
                }
                .subscribe()
        )
        compositeDisposable.add(
            completeOrderSubject
                .flatMapSingle { completeOrder ->
                    this.currentOrder = completeOrder
                    // This is a substring match, so any channel code containing "huawei" goes
                    // through completeChannelOrder with the channel passed along. All other
                    // channels use completeOrder without it.
                    if (completeOrder.channel.contains("huawei")) {
                        paymentRepository.completeChannelOrder(
                            completeOrder.packageName,
                            completeOrder.sku,
                            completeOrder.purchaseToken,
                            completeOrder.orderId,
                            source,
                            completeOrder.channel
                        ).map { result ->
                            result.setRemark(completeOrder.channel)
                            Resource(ResourceStatus.Success, result)
                        }.onErrorReturn { throwable ->
                            Resource(ResourceStatus.Error(throwable.errorCode(), throwable.describeThrowable()), null)
                        }
                    } else {
                        paymentRepository.completeOrder(
                            completeOrder.packageName,
                            completeOrder.sku,
                            completeOrder.purchaseToken,
                            completeOrder.orderId,
                            source
                        ).map { result ->
                            result.setRemark(completeOrder.channel)
                            Resource(ResourceStatus.Success, result)
                        }.onErrorReturn { throwable ->
                            Resource(ResourceStatus.Error(throwable.errorCode(), throwable.describeThrowable()), null)
                        }
                    }
                }
                .doOnNext { resource ->
                    orderResultSubject.onNext(resource)
                }
                .subscribe()
        )
        // Errors are consumed here so a failed request does not reach RxJava's global error
        // handler. channelListSubject then receives nothing.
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

    override fun onCleared() {
        // The map is the same instance the factory was given, so clearing it also empties the
        // caller's map.
        paymentClients.clear()
        compositeDisposable.dispose()
    }

    fun selectChannel(channelCode: String, channelName: String, isLoading: Boolean) {
        this.selectedChannel = Pair(channelCode, channelName)
        if (isLoading) {
            // Loading is emitted only on request, so a silent channel switch goes straight to the
            // result.
            selectedChannelSubject.onNext(Resource(ResourceStatus.Loading, null))
        }
        // Only googleplay and huawei query product details through a client. Every other code
        // loads products from the server with null details. If no client is registered for the
        // code, nothing is published after the optional Loading.
        if (channelCode == "googleplay" || channelCode == "huawei") {
            Objects.toString(paymentClients[channelCode])
            val client = paymentClients[channelCode]
            if (client != null) {
                compositeDisposable.add(
                    client.connect()
                        .doOnNext {
                            // This runs on every emission of connect(), so each reconnect fetches
                            // the product list again.
                            fetchProductList(client, channelName)
                        }
                        .subscribe()
                )
            }
        } else {
            val disposable = paymentRepository.getPurchaseProducts(channelCode, "app")
                .map { products -> products.map { PaymentProduct(it, null) } }
                .map { list -> list.toList() }
                .doOnError { throwable ->
                    selectedChannelSubject.onNext(
                        Resource(
                            ResourceStatus.Error(throwable.errorCode(), throwable.describeThrowable()),
                            Pair(channelCode, channelName)
                        )
                    )
                }
                .doOnSuccess {
                    fetchProductList(channelCode, it, channelName)
                }
                .subscribe()
            this.fetchDisposable = disposable as AtomicReference<*>
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Requests the payment channels and the product list of the first channel for the available platforms.
     */
    fun requestPaymentChannelsAndPayList() {
        // Set initial state to loading
        productListState.onNext(Resource(ResourceStatus.Loading, null))
        // Removing the previous request from the composite also disposes it, so calling this again
        // cancels a channel request that is still pending.
        channelsDisposable?.let {
            compositeDisposable.remove(it)
        }

        // Determine paymentType based on available platform clients
        val paymentType = when {
            // Only a single available platform selects a platform-specific channel type:
            // googleplay gives 1, huawei gives 2. Two or more platforms, or any other single
            // platform, fall back to 0.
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

        // Results are delivered on the main thread, so all subjects below emit there.
        channelsDisposable = paymentRepository.getPaymentChannels(paymentType, "app")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { paymentList ->
                if (paymentList.channels.isNotEmpty()) {
                    channelsSubject.onNext(paymentList.channels)
                    // The first channel returned becomes the selected channel by default.
                    val firstChannelCode = paymentList.channels[0].code
                    val firstChannelName = paymentList.channels[0].name
                    this.selectedChannel = Pair(firstChannelCode, firstChannelName)

                    val productList = paymentList.list
                    // With an empty product list nothing more is published, so productListState
                    // stays at Loading.
                    if (productList.isNotEmpty()) {
                        // If server list is not empty, use it
                        if (firstChannelCode == "googleplay" || firstChannelCode == "huawei") {
                            val client = paymentClients[firstChannelCode]
                            if (client != null) {
                                compositeDisposable.add(
                                    client.connect()
                                        .flatMap { client.queryProductDetails(productList) }
                                        .map { details -> Resource(ResourceStatus.Success, details) }
                                        .onErrorReturn { throwable ->
                                            Resource(
                                                ResourceStatus.Error(throwable.errorCode(), throwable.describeThrowable()),
                                                null
                                            )
                                        }
                                        .doOnNext { result ->
                                            productListState.onNext(result)
                                            // The selected channel is reported as Success for both
                                            // successful and failed product results. Only
                                            // productListState carries the error.
                                            selectedChannelSubject.onNext(
                                                Resource(
                                                    ResourceStatus.Success,
                                                    Pair(firstChannelCode, firstChannelName)
                                                )
                                            )
                                        }
                                        .subscribe()
                                )
                            }
                        } else {
                            // Convert server list to PaymentProduct with null details
                            val paymentProducts = productList.map { PaymentProduct(it, null) }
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
                    Resource(ResourceStatus.Error(throwable.errorCode(), throwable.describeThrowable()), null)
                )
            }
            .subscribe() as ConsumerSingleObserver<*>
        compositeDisposable.add(channelsDisposable!!)
    }

    /**
     * Fetches the product list of the client's channel and queries the product details from the client.
     */
    private fun fetchProductList(client: IPaymentClient, channelName: String) {
        val disposable = paymentRepository.getPurchaseProducts(client.channelCode(), "app")
            .flatMapObservable { products -> client.queryProductDetails(products) }
            .map { details -> Resource(ResourceStatus.Success, details) }
            .onErrorReturn { throwable ->
                Resource(ResourceStatus.Error(throwable.errorCode(), throwable.describeThrowable()), null)
            }
            .doOnNext { result ->
                productListState.onNext(result)
                // The channel code comes from the client itself, not from the code passed to
                // selectChannel.
                selectedChannelSubject.onNext(
                    Resource(ResourceStatus.Success, Pair(client.channelCode(), channelName))
                )
            }
            .subscribe()
        this.fetchDisposable = disposable as AtomicReference<*>
        compositeDisposable.add(disposable)
    }

    /**
     * Publishes the loaded product list of a channel without client details.
     */
    private fun fetchProductList(channelCode: String, result: List<PaymentProduct>, channelName: String) {
        // Observers see the selected channel before its product list.
        selectedChannelSubject.onNext(Resource(ResourceStatus.Success, Pair(channelCode, channelName)))
        productListState.onNext(Resource(ResourceStatus.Success, result))
    }

    /**
     * Restores the bills of every payment client once it is connected.
     */
    fun restoreBills() {
        // A purchase restore is requested for every registered client, but only when its connect()
        // emits true. Each later true emission requests a restore again.
        paymentClients.forEach { (_, client) ->
            compositeDisposable.add(
                client.connect()
                    .doOnNext { isReady ->
                        if (isReady) {
                            client.restorePurchases()
                        }
                    }
                    .subscribe()
            )
        }
    }

    /**
     * Supplies the same client map, platform list and source to every view model it creates.
     */
    class Factory(
        private val paymentClients: MutableMap<String, IPaymentClient>,
        private val platforms: List<String>,
        private val source: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that PaymentViewModel can be assigned to is accepted. Other classes are
            // rejected.
            if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PaymentViewModel(
                    paymentClients,
                    platforms,
                    source
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
