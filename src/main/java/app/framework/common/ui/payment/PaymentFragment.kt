/*
 * Runs a store screen: it lists purchasable products, starts purchases through one payment client
 * per configured platform, and reports outcomes to analytics. The payment clients are built lazily
 * from the platform list and added as lifecycle observers. The same map goes to PaymentViewModel,
 * whose Rx subjects onViewCreated subscribes to on the main thread. Purchase and restore callbacks
 * arrive through the PaymentListener methods. onPurchasesUpdated waits for one reply per platform
 * before it merges and pushes restored SKUs, and a local broadcast marks the list stale so it is
 * fetched again on the next resume.
 */
package app.framework.common.ui.payment

import androidx.core.os.bundleOf
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.widgets.DefaultStateHelper
import bd.PaymentListener
import paymentclient.PaymentClientFactory
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.BuildConfig
import com.cozyread.app.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.PurchaseProduct
import app.ui.binding.ProductListBinding
import app.framework.common.ui.payment.dialog.PaymentLoadingDialog
import group.deny.app.analytics.SensorsAnalytics
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import cd.ActionResult
import cd.OrderResult
import cd.RestoreSku
import cd.PaymentDiscount
import app.model.PaymentChannel
import java.util.concurrent.atomic.AtomicInteger
import resource.Resource
import resource.ResourceStatus

/**
 * Acts as the PaymentListener for every created payment client and as a ScreenAutoTracker page for
 * analytics.
 */
class PaymentFragment : BaseBindingFragment<ProductListBinding>(),
    PaymentListener,
    ScreenAutoTracker {

    /**
     * Set to the first platform in onViewCreated. Reading it earlier, as onPaymentResult and
     * trackPurchaseResult do, throws UninitializedPropertyAccessException.
     */
    lateinit var currPlatform: String
    /**
     * trackPurchaseResult searches this by product id to find the coin counts and price of a
     * restored purchase.
     */
    val totalProductList by lazy {
        mutableListOf<PurchaseProduct>()
    }
    /**
     * Worked example: ["googleplay", "huawei"] on a device without Play services becomes
     * ["huawei"]. A one-entry list such as ["googleplay"] is kept as is, so the list never empties
     * here. It is computed once, on first access, which needs an attached context.
     */
    private val _platforms by lazy {
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        val pl = BuildConfig.PAYMENT_PLATFORMS.toMutableList()
        // Google Play is dropped when other platforms exist and Play services are unavailable
        if (pl.size != 1 && availability != ConnectionResult.SUCCESS) {
            pl.remove("googleplay")
        }
        pl
    }
    lateinit var controller: PaymentController

    var currChannel: PaymentChannel? = null

    /**
     * Each argument falls back to a default when the bundle or key is missing: false, "0" and "".
     */
    val autoBack by lazy {
        arguments?.getBoolean("auto_back") ?: false
    }
    val source by lazy {
        arguments?.getString("source") ?: "0"
    }
    val sourcePage by lazy {
        arguments?.getString("source_page") ?: ""
    }
    private val paymentLoadingDialog by lazy {
        PaymentLoadingDialog(requireContext())
    }

    private val dataBufferList = mutableListOf<Any>()

    /**
     * Set by h5RefreshReceiver and consumed in onResume, so a refresh requested while hidden runs
     * once the page is visible again.
     */
    private var needRefresh = false

    /**
     * A null value makes trackPurchaseResult take the restore path, not the normal purchase
     * completion path.
     */
    var currSku: PurchaseProduct? = null

    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    var showEmptyHintDialog: Boolean = false
    /**
     * Counts onPurchasesUpdated replies in the current round. It is reset to 0 once it equals the
     * number of platforms.
     */
    private var getSkusResultCount = 0

    /**
     * Keyed by platform name; onResume, onActivityResult and onPaymentResult look clients up by
     * key. The first access needs a context and registers every client with this fragment's
     * lifecycle.
     */
    val paymentClients by lazy {
        val clients = PaymentClientFactory.create(requireContext(), this, _platforms)
        for (paymentClient in clients.values) {
            lifecycle.addObserver(paymentClient)
        }
        clients
    }

    /**
     * The factory gets the same client map and platform list, so the view model and this fragment
     * work on the same client instances.
     */
    val viewModel by lazy {
        ViewModelProvider(this, PaymentViewModel.Factory(paymentClients, _platforms, source))
            .get(PaymentViewModel::class.java)
    }
    val loadingDialog by lazy { LoadingDialog(requireContext()) }

    internal lateinit var stateHelper: DefaultStateHelper

    /**
     * Incremented once for each order pushed to completeOrderSubject in the purchaseComplete
     * handler.
     */
    val statusCountDown = AtomicInteger(0)
    val pendingResults = mutableMapOf<String, PaymentDiscount?>()

    /**
     * subscriptionSkuList : 单次查询（每个平台）
     * subscriptionAllSkuList : 共享，多次查询
     *
     */
    private val subscriptionSkuList = mutableListOf<RestoreSku>()
    /**
     * trackPurchaseResult removes entries from this list as it tracks them, so each restored SKU
     * is reported at most once.
     */
    private val subscriptionAllSkuList = mutableListOf<RestoreSku>()

    internal val saViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.Factory()
        ).get(SensorsAnalyticsViewModel::class.java)
    }
    /**
     * Only sets a flag here; the actual fetch is deferred to onResume.
     */
    private val h5RefreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            needRefresh = true
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProductListBinding {
        return ProductListBinding.bind(
            inflater.inflate(
                R.layout.fragment_payment_layout,
                container,
                false
            )
        )
    }

    override fun onOrderCreated(orderResult: OrderResult) {
        if (!isAdded) return
    }

    /**
     * SUCCESS is handled first: a non-null SKU is pushed as a one-item list into restoreSkus, the
     * same stream restored purchases use. SUCCESS with a null SKU simply returns.
     */
    override fun onPaymentResult(actionResult: ActionResult) {
        val status = actionResult.status
        val sku = actionResult.restoreSku
        when (status) {
            ActionStatus.SUCCESS -> {
                sku?.let {
                    val orderList = listOf(it)
                    viewModel.restoreSkus.onNext(orderList)
                }
                return
            }
            else -> {
            }
        }
        val productId = actionResult.skuId
        when (status) {
            ActionStatus.USER_CANCEL -> {
                if (!isAdded) return
                Toast.makeText(requireContext(), "User canceled", Toast.LENGTH_SHORT).show()
                if (productId.isNotEmpty()) {
                    // Uses the current platform's client id, and "googleplay" when no client
                    // exists under currPlatform.
                    viewModel.cancelOrder(productId, paymentClients[currPlatform]?.platformId ?: "googleplay")
                }
                currSku = null
            }
            // A NOT_LOGIN result does nothing here.
            ActionStatus.NOT_LOGIN -> {
            }
            ActionStatus.PRODUCT_OWNED -> {
                if (!isAdded) return
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT)
                    .show()
                // Refetches the products so the list matches what the user now owns.
                viewModel.fetchProducts()
            }
            ActionStatus.UNKNOWN_ERROR -> {
                showPurchaseError(productId, actionResult.orderId.orEmpty(), actionResult.desc)
            }
            else -> {
                showPurchaseError(productId, actionResult.orderId.orEmpty(), actionResult.desc)
            }
        }
    }

    /**
     * The isAdded check comes first because getString and requireContext throw once the fragment
     * is detached.
     */
    private fun showPurchaseError(productId: String, orderId: String, msg: String?) {
        if (!isAdded) {
            return
        }
        loadingDialog.dismiss()
        val alertMsg =
            (msg ?: getString(R.string.dialog_text_error_other))
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(alertMsg)
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(R.string.dialog_title_error_purchase)
            .show()
        trackPurchaseResult(productId, orderId, false)
    }

    override fun onProductsLoaded(restoreSubsSkus: List<RestoreSku>) {

    }

    override fun onConnectionLost() {
    }

    /**
     * Worked example with two platforms: the first reply makes the count 1, so its SKUs are only
     * appended. The second makes it 2, so its SKUs are appended and the whole batch is also kept
     * in subscriptionAllSkuList. The batch is then either reported as empty or deduplicated by
     * equals and pushed to restoreSkus. The flag, buffer and counter are reset after each full
     * round.
     */
    override fun onPurchasesUpdated(restoreSkus: List<RestoreSku>) {
        ++getSkusResultCount
        if (getSkusResultCount == _platforms.size) {
            subscriptionSkuList.addAll(restoreSkus)
            subscriptionAllSkuList.addAll(subscriptionSkuList)
            if (subscriptionSkuList.isEmpty()) {
                // The empty-result dialog appears only when the restore was started from the
                // toolbar menu, which sets this flag.
                if (showEmptyHintDialog) {
                    val d = MaterialAlertDialogBuilder(requireContext())
                        .setMessage(R.string.restore_purchase_message_empty)
                        .setPositiveButton(getString(R.string.confirm), null)
                        .setTitle(R.string.restore_purchase_title)
                    d.create().show()
                }
            } else {
                val mergeList = mutableListOf<RestoreSku>().apply {
                    addAll(subscriptionSkuList.distinct())
                }
                viewModel.restoreSkus.onNext(mergeList)
            }
            showEmptyHintDialog = false
            subscriptionSkuList.clear()
            getSkusResultCount = 0
        } else {
            subscriptionSkuList.addAll(restoreSkus)
        }
    }

    /**
     * When currSku is null, the result is treated as a restore. The call needs a matching entry in
     * subscriptionAllSkuList and in totalProductList, and otherwise returns without tracking
     * anything. With a purchase in progress, it reports completion and clears currSku.
     */
    fun trackPurchaseResult(productId: String, orderId: String, result: Boolean) {
        if (currSku == null) {
            val subSku = subscriptionAllSkuList.find {
                it.productId == productId
            } ?: return
            subscriptionAllSkuList.remove(subSku)
            val product = totalProductList.find {
                it.id == productId
            } ?: return
            val platform = if (currPlatform.contains("huawei")) "huawei" else "googleplay"
            // Coin fields that are not numeric count as 0.
            val coinCount = product.coinNum.toIntOrNull() ?: 0
            // Converts minor units to the main unit, for example 499 becomes 4.99.
            val amount: Float = product.priceValue / 100.0F
            val giveCoinCount = product.premiumNum.toIntOrNull() ?: 0
            val mProductId = product.id
            SensorsAnalytics.trackRestorePurchase(coinCount, amount, giveCoinCount, mProductId, result, platform, "1", sourcePage, orderId)
            return
        }
        SensorsAnalytics.completePurchase(orderId, result)
        currSku = null
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated and runs before super while the context is
        // still available.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(h5RefreshReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        (paymentClients["huawei"] ?: paymentClients["google_huawei"])?.retryConnection()

        if (needRefresh) {
            viewModel.fetchProducts()
            needRefresh = false
        }
    }

    /**
     * The controller must exist before the RecyclerView setup, because both the span lookup and
     * the adapter come from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsAnalytics.sensorsApi?.track("view_purchase",
            JSONObject().put("source_page", sourcePage)
        )
        // An item counts as a partial impression once 75% of it is visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(mBinding.productList)

        controller = PaymentController().apply {
            setOnEpoxyItemClickedListener(ItemClickHandler(this@PaymentFragment))
            setOnBannerItemVisibleChangeListener(PaymentFragmentEnsureViewClosure1x2(this@PaymentFragment))
        }

        mBinding.productList.run {
            itemAnimator = null
            // Two columns; the controller's span lookup decides which items take the full width.
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            adapter = controller.adapter
            addItemDecoration(PaymentItemDecoration())
        }

        stateHelper = DefaultStateHelper(mBinding.productPageState).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            showErrorWithRetry(
                getString(R.string.page_retry),
                View.OnClickListener { viewModel.fetchProducts() }
            )
        }

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(h5RefreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))

        // init toolbar
        mBinding.toolbar.run {
            inflateMenu(R.menu.google_play_billing_menu)
            // Marks this restore as started by the user, so an empty result gets a dialog.
            setOnMenuItemClickListener {
                showEmptyHintDialog = true
                viewModel.restorePurchases()
                true
            }
            setNavigationOnClickListener(BackClickListener(this@PaymentFragment))
        }

        // Taken after any Play removal in _platforms.
        currPlatform = _platforms[0]

        addDisposable {
            viewModel.loginEvents.subscribe { viewModel.fetchProducts() }
        }

        addDisposable(PaymentFragmentEnsureSubscribeClosure(this))

        // Each subscription observes on the main thread and is added to disposables.
        val productList = viewModel.productListState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { products ->
                PaymentFragmentEnsureSubscribeProductListClosure(this)(products)
            }
            .subscribe()
        disposables.add(productList)

        val paymentOrder = viewModel.createOrderSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { order ->
                PaymentFragmentEnsureSubscribePaymentOrderClosure(this)(order)
            }
            .subscribe()
        disposables.add(paymentOrder)

        val result = viewModel.orderResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(PaymentFragmentEnsureSubscribeResultClosure(this))
            .subscribe()
        disposables.add(result)

        // Closes the loading dialog and sends each finished order for server completion. It also
        // closes the activity when auto_back was passed and at least one order came back.
        val purchaseComplete = viewModel.purchaseComplete.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { orders ->
                paymentLoadingDialog.dismiss()
                // Each kept purchase is completed with the server.
                orders.forEach {
                    // Counted before it is sent, so the result handler knows when the last one is back.
                    statusCountDown.getAndIncrement()
                    viewModel.completeOrderSubject.onNext(CompleteOrder(requireContext().packageName, it.skuId, it.note, it.id, it.channel))
                }
                if (orders.isNotEmpty() && isAdded && autoBack) {
                    requireActivity().finish()
                }
            }
            .subscribe()
        disposables.add(purchaseComplete)

        val actOperation = viewModel.channelListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                controller.setActBanner(it)
            }
        disposables.add(actOperation)
    }

    override fun getTrackProperties(): JSONObject {
        // Together with getScreenUrl, names this screen "pay" for automatic page tracking.
        return JSONObject().put("\$title", "pay")
    }

    override fun getScreenUrl(): String {
        return "pay"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])
            ?.handleActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val INITIAL_INDEX = 0

        /** The store page with the values PayActivity passes on: back after paying, source, page, event. */
        fun newInstance(
            autoBack: Boolean,
            source: String?,
            sourcePage: String,
            eventId: String?,
            eventType: String?,
        ) = PaymentFragment().apply {
            // The first three keys must match the names read by the autoBack, source and
            // sourcePage properties.
            arguments = bundleOf(
                "auto_back" to autoBack,
                "source" to source,
                "source_page" to sourcePage,
                "event_id" to eventId,
                "event_type" to eventType,
            )
        }
    }
}

