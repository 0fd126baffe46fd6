package app.framework.common.ui.payment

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
import clients.PaymentClients
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.BuildConfig
import com.cozyread.app.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.PurchaseProduct
import app.ui.binding.ProductListBinding
import dialog.LoadingDialog
import group.deny.app.analytics.SensorsAnalytics
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import purchase.ActionResult
import purchase.OrderResult
import purchase.RestoreSku
import app.model.PaymentChannel
import java.util.concurrent.atomic.AtomicInteger

class PaymentFragment : BaseBindingFragment<ProductListBinding>(),
    PaymentListener,
    ScreenAutoTracker {

    private lateinit var currPlatform: String
    private val totalProductList by lazy {
        mutableListOf<PurchaseProduct>()
    }
    private val _platforms by lazy {
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        val pl = BuildConfig.PAYMENT_PLATFORMS.toMutableList()
        // Google Play is dropped when other platforms exist and Play services are unavailable
        if (pl.size != 1 && availability != ConnectionResult.SUCCESS) {
            pl.remove("googleplay")
        }
        pl
    }
    private lateinit var controller: PaymentController

    private var payHelper: PaymentChannel? = null

    private val autoBack by lazy {
        arguments?.getBoolean("auto_back") ?: false
    }
    private val source by lazy {
        arguments?.getString("source") ?: "0"
    }
    private val sourcePage by lazy {
        arguments?.getString("source_page") ?: ""
    }
    private val paymentLoadingDialog by lazy {
        PaymentLoadingDialog(requireContext())
    }

    private val dataBufferList = mutableListOf<Any>()

    private var needRefresh = false

    private var currSku: PurchaseProduct? = null

    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    private var showEmptyHintDialog: Boolean = false
    private var getSkusResultCount = 0

    /**
     * The first access creates the clients and registers each one as a lifecycle observer. This
     * happens only once.
     */
    private val paymentClients by lazy {
        val clients = PaymentClients.create(requireContext(), this, _platforms)
        for (paymentClient in clients.values) {
            lifecycle.addObserver(paymentClient)
        }
        clients
    }

    private val viewModel by lazy {
        ViewModelProvider(this, PaymentViewModel.Factory(paymentClients, _platforms, source))
            .get(PaymentViewModel::class.java)
    }
    private val _loadingDialog by lazy { LoadingDialog(requireContext()) }

    private lateinit var stateHelper: DefaultStateHelper

    private val statusCountDown = AtomicInteger(0)
    private val orderProcessCacheMap = mutableMapOf<Any, Any>()

    /**
     * subscriptionSkuList : 单次查询（每个平台）
     * subscriptionAllSkuList : 共享，多次查询
     *
     */
    private val subscriptionSkuList = mutableListOf<RestoreSku>()
    private val subscriptionAllSkuList = mutableListOf<RestoreSku>()

    private val saViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.Factory()
        ).get(SensorsAnalyticsViewModel::class.java)
    }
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

    override fun onOrderResult(orderResult: OrderResult) {
        if (!isAdded) return
    }

    override fun onActionResult(actionResult: ActionResult) {
        val status = actionResult.status
        val sku = actionResult.sku
        when (status) {
            // A successful action is passed on as a restored sku, and the error handling below is
            // skipped.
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
        val productId = actionResult.productId
        when (status) {
            ActionStatus.USER_CANCEL -> {
                if (!isAdded) return
                Toast.makeText(requireContext(), "User canceled", Toast.LENGTH_SHORT).show()
                if (productId.isNotEmpty()) {
                    // If there is no client for currPlatform, the cancel is sent under
                    // "googleplay".
                    viewModel.cancelOrder(productId, paymentClients[currPlatform]?.platformName() ?: "googleplay")
                }
                currSku = null
            }
            ActionStatus.NOT_LOGIN -> {
            }
            ActionStatus.PRODUCT_OWNED -> {
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT)
                    .show()
                viewModel.fetchProducts()
            }
            ActionStatus.UNKNOWN_ERROR -> {
                showPurchaseError(productId, actionResult.orderId, actionResult.message)
            }
            else -> {
                showPurchaseError(productId, actionResult.orderId, actionResult.message)
            }
        }
    }

    private fun showPurchaseError(productId: String, orderId: String, msg: String?) {
        // requireContext throws once the fragment is detached, so nothing is shown then.
        if (!isAdded) {
            return
        }
        _loadingDialog.dismiss()
        val alertMsg =
            (msg ?: getString(R.string.dialog_text_error_other))
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(alertMsg)
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(R.string.dialog_title_error_purchase)
            .show()
        trackPurchaseResult(productId, orderId, false)
    }

    override fun onRestoreSubscriptions(restoreSubsSkus: List<RestoreSku>) {

    }

    override fun onSetupFinished() {
    }

    /**
     * Each platform client reports its restore results separately, so results are buffered until
     * one callback per platform has arrived. With two platforms, the first call only buffers and
     * the second merges both lists, publishes them and resets the counter for the next query.
     */
    override fun onRestoreSkus(restoreSkus: List<RestoreSku>) {
        ++getSkusResultCount
        if (getSkusResultCount == _platforms.size) {
            subscriptionSkuList.addAll(restoreSkus)
            // subscriptionAllSkuList keeps results across queries. Entries leave it only when
            // trackPurchaseResult matches them by product id.
            subscriptionAllSkuList.addAll(subscriptionSkuList)
            if (subscriptionSkuList.isEmpty()) {
                // The empty-result dialog appears only for a restore started from the toolbar
                // menu. The flag is cleared after each completed round.
                if (showEmptyHintDialog) {
                    val d = MaterialAlertDialogBuilder(requireContext())
                        .setMessage(R.string.restore_purchase_message_empty)
                        .setPositiveButton(getString(R.string.confirm), null)
                        .setTitle(R.string.restore_purchase_title)
                    d.create().show()
                }
            } else {
                val mergeList = mutableListOf<RestoreSku>().apply {
                    // The same sku can be reported by more than one platform, so duplicates are
                    // removed before publishing.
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

    private fun trackPurchaseResult(productId: String, orderId: String, result: Boolean) {
        // A null currSku sends tracking down the subscription path. The matched restore entry is
        // removed so that one result is tracked once.
        if (currSku == null) {
            val subSku = subscriptionAllSkuList.find {
                it.productId == productId
            } ?: return
            subscriptionAllSkuList.remove(subSku)
            val product = totalProductList.find {
                it.id == productId
            } ?: return
            val platform = if (currPlatform.contains("huawei")) "huawei" else "googleplay"
            // Coin fields that are not integers are tracked as 0.
            val coinCount = product.coins.toIntOrNull() ?: 0
            // Price is in hundredths, so 499 is tracked as 4.99.
            val amount: Float = product.price / 100.0F
            val giveCoinCount = product.bonusCoins.toIntOrNull() ?: 0
            val mProductId = product.id
            SensorsAnalytics.trackSubscriptionResult(coinCount, amount, giveCoinCount, mProductId, result, platform, "1", sourcePage, orderId)
            return
        }
        SensorsAnalytics.trackPurchaseResult(orderId, result)
        currSku = null
    }

    override fun onDestroyView() {
        // Registration happens in onViewCreated, so it is undone per view to avoid stacking
        // receivers across view recreation.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(h5RefreshReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        (paymentClients["huawei"] ?: paymentClients["google_huawei"])?.onHostResume()

        // The flag is set by the local broadcast while the page may be hidden. The list reloads
        // once on return and then the flag is cleared.
        if (needRefresh) {
            viewModel.productSource.loader.refresh()
            needRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsAnalytics.sensorsApi?.track("view_purchase",
            JSONObject().put("source_page", sourcePage)
        )
        // An item counts as visible once 75% of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(mBinding.productList)

        controller = PaymentController().apply {
            setOnEpoxyItemClickedListener(ItemClickHandler(this@PaymentFragment))
            setOnBannerItemVisibleChangeListener { visible, _ ->
                saViewModel.onBannerVisibleChanged(visible)
            }
        }

        mBinding.productList.run {
            itemAnimator = null
            // Two columns, where the controller's lookup decides which rows span full width.
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            adapter = controller.adapter
            addItemDecoration(PaymentItemDecoration())
        }

        stateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            setErrorState(
                getString(R.string.page_retry),
                View.OnClickListener { viewModel.fetchProducts() }
            )
        }

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(h5RefreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))

        // init toolbar
        mBinding.toolbar.run {
            inflateMenu(R.menu.google_play_billing_menu)
            setOnMenuItemClickListener {
                // Marks this restore as user-initiated so an empty result shows a dialog.
                showEmptyHintDialog = true
                viewModel.restorePurchases()
                true
            }
            setNavigationOnClickListener(BackClickListener(this@PaymentFragment))
        }

        // This throws if no platform is configured. currPlatform is lateinit, so the callbacks
        // that read it fail if they run before this line.
        currPlatform = _platforms[0]

        addDisposable {
            viewModel.productList.subscribe { stateHelper.updateState(it) }
        }

        addDisposable {
            viewModel.loginEvents.subscribe { viewModel.fetchProducts() }
        }

        val productList = viewModel.productList.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { products ->
                products.data?.let { controller.setProducts(it) }
            }
            .subscribe()
        mDisposables.add(productList)

        val paymentOrder = viewModel.paymentOrder.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { order ->
                order.data?.let {
                    paymentClients[currPlatform]?.launchPayFlow(
                        this.requireActivity(),
                        it
                    )
                }
            }
            .subscribe()
        mDisposables.add(paymentOrder)

        val result = viewModel.paymentResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.isLoading) {
                    // The isShowing check keeps repeated loading events from showing the dialog
                    // twice.
                    if (isAdded && !paymentLoadingDialog.isShowing) {
                        paymentLoadingDialog.show()
                    }
                } else {
                    paymentLoadingDialog.dismiss()
                }
            }
            .subscribe()
        mDisposables.add(result)

        val purchaseComplete = viewModel.purchaseComplete.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { orders ->
                paymentLoadingDialog.dismiss()
                // The screen closes after a purchase only when opened with auto_back and at least
                // one order completed.
                if (orders.isNotEmpty() && isAdded && autoBack) {
                    requireActivity().finish()
                }
            }
            .subscribe()
        mDisposables.add(purchaseComplete)

        val actOperation = viewModel.actOperation.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                controller.setActOperation(it)
            }
        mDisposables.add(actOperation)
    }

    override fun getTrackProperties(): JSONObject {
        // The dollar sign is escaped so the key is the literal "$title".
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
    }
}
