/*
 * Shows a bottom-sheet purchase dialog that lists products, creates an order for the chosen one
 * and reacts to each payment outcome. Arguments set by newInstance are read lazily with defaults
 * and, together with payment clients built for the usable platforms, feed a fragment-scoped
 * PaymentDialogViewModel. onViewCreated sets up the list, the state helper and a refresh receiver,
 * picks the first platform, then subscribes to the view model's subjects on the main thread and
 * hands each emission to a closure class. Payment clients report back through the PaymentListener
 * methods, and the notifyDismiss flag set along the way is what onDismissCallback receives when
 * the dialog closes.
 */
package app.framework.common.ui.payment.dialog

import com.google.android.play.core.assetpacks.ToastUtil
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.framework.common.widgets.DefaultStateHelper
import resource.ResourceStatus
import bd.PaymentListener
import app.model.PaymentChannel
import cd.ActionResult
import cd.OrderExtra
import cd.OrderResult
import cd.RestoreSku
import com.cozyread.app.BuildConfig
import com.cozyread.app.R
import com.facebook.appevents.AppEventsConstants
import com.google.android.gms.common.GoogleApiAvailability
import com.elritix.domain.model.PurchaseProduct
import paymentclient.PaymentClientFactory
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_api.payment.model.ActionStatus
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.ui.payment.LoadingDialog
import app.framework.common.ui.payment.PaymentProduct
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicInteger
import app.ui.binding.ProductPageBinding

class PaymentDialogFragment : BaseBindingDialogFragment<ProductPageBinding>(), PaymentListener {
    companion object {
        /**
         * Every parameter is stored in the bundle even when null, so the lazy argument getters
         * below supply the defaults: order type 1, currency "USD" and empty strings for the text
         * fields.
         */
        fun newInstance(
            skuId: String? = null,
            source: String? = null,
            paymentChannel: String? = null,
            paymentType: String? = null,
            orderType: Int? = null,
            price: String? = null,
            currencyCode: String? = null,
            sourcePage: String? = null,
            eventId: String? = null,
            eventType: String? = null,
            retainId: Int? = null
        ): PaymentDialogFragment {
            val fragment = PaymentDialogFragment()
            fragment.arguments = bundleOf(
                "source" to source,
                "sku_id" to skuId,
                "payment_channel" to paymentChannel,
                "payment_type" to paymentType,
                "order_type" to orderType,
                "price" to price,
                "currency_code" to currencyCode,
                "source_page" to sourcePage,
                "event_id" to eventId,
                "event_type" to eventType,
                "retain_id" to retainId
            )
            return fragment
        }
    }

    /**
     * Set by the refresh broadcast and consumed in onResume, so the dialog only closes once the
     * user is back on the page.
     */
    private var refreshPending: Boolean = false
    /**
     * The product of the purchase in progress; null means a failure is treated as a restore in
     * onPurchaseFailed.
     */
    private var selectedProduct: PurchaseProduct? = null


    /**
     * Assigned in onViewCreated from the first usable platform; reading it earlier throws because
     * it is lateinit.
     */
    lateinit var currPlatform: String
    var paymentChannel: PaymentChannel? = null
    internal var stateHelper: DefaultStateHelper? = null


    // Epoxy相关
    lateinit var controller: PaymentDialogController
    /**
     * Receives notifyDismiss when the dialog is dismissed; false is passed when a purchase or
     * refresh ended the sheet.
     */
    var onDismissCallback: ((Boolean) -> Unit) = {}

    /**
     * Starts true and is only lowered by finishPurchase or the refresh receiver before dismissal.
     */
    private var notifyDismiss = true

    val totalProductList by lazy { ArrayList<PurchaseProduct>() }

    override fun initViews() {

    }

    /**
     * 支付平台
     */
    private val platforms by lazy {
        // A status of 0 means Play services are available (ConnectionResult.SUCCESS).
        val playServicesStatus =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        BuildConfig.PAYMENT_PLATFORMS.toMutableList().apply {
            // Google Play is dropped only when other platforms remain and Play services are
            // unavailable: ["googleplay", "huawei"] becomes ["huawei"], while a lone
            // ["googleplay"] is kept so the list never ends up empty.
            if (size != 1 && playServicesStatus != 0) remove("googleplay")
        }
    }

    internal val source: String? by lazy { arguments?.getString("source") }
    private val sourcePage: String by lazy { arguments?.getString("source_page").orEmpty() }
    internal val skuId: String by lazy { arguments?.getString("sku_id").orEmpty() }
    internal val paymentChannelArg: String by lazy { arguments?.getString("payment_channel").orEmpty() }
    val paymentType: String by lazy { arguments?.getString("payment_type").orEmpty() }
    /**
     * Bundle.getInt returns the default when the value is null, so an order type never passed to
     * newInstance reads as 1.
     */
    private val orderType by lazy { arguments?.getInt("order_type", 1) ?: 1 }
    private val price by lazy { arguments?.getString("price").orEmpty() }
    /**
     * A null currency from newInstance falls back to "USD" for the view model.
     */
    private val currencyCode by lazy { arguments?.getString("currency_code") ?: "USD" }

    // 行为埋点
    private val eventId by lazy { arguments?.getString("event_id") }
    private val eventType by lazy { arguments?.getString("event_type") }
    /**
     * No default is given, so a missing retain id reads as 0 rather than null.
     */
    private val retainId by lazy { arguments?.getInt("retain_id") }

    val paymentLoadingDialog by lazy { PaymentLoadingDialog(requireContext()) }

    /**
     * 用户已购商品
     */
    private val restoreList = arrayListOf<RestoreSku>()

    /**
     * 菊花对话框
     */
    internal val loadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Keeps the OrderExtra passed to launchPurchase, keyed by the product or sku id the order was
     * created for.
     */
    private val orderCallbacks = mutableMapOf<String, OrderExtra?>()

    internal val requestCounter = AtomicInteger(0)

    /**
     * Built on first access, which the view model factory triggers; each client is added as an
     * observer of this fragment's lifecycle so it follows the dialog's start and stop.
     */
    internal val paymentClients: Map<String, IPaymentClient> by lazy {
        PaymentClientFactory.create(
            requireContext(),
            this@PaymentDialogFragment,
            platforms
        ).also {
            it.values.forEach { client ->
                lifecycle.addObserver(client)
            }
        }
    }
    /**
     * ViewModelProvider returns the existing instance for this fragment when there is one, so the
     * factory arguments only matter the first time.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this@PaymentDialogFragment,
            PaymentDialogViewModel.ViewModelFactory(
                paymentClients,
                source,
                platforms,
                skuId,
                orderType,
                price,
                currencyCode
            )
        ).get(PaymentDialogViewModel::class.java)
    }

    /** The channels the server offers the sheet, the first one's platform the default. */
    val paymentChannels = ArrayList<PaymentChannel>()

    /** Cleared once the last purchase check of a purchase has come back. */
    var isPurchasing = false

    /**
     * Ends the sheet after a purchase: [notify] is what its dismiss callback hears (false: no stay
     * offer follows), [refresh] reloads the balance first.
     */
    fun finishPurchase(notify: Boolean, refresh: Boolean) {
        notifyDismiss = notify
        // The balance refresh is requested before dismiss so it is already under way when the
        // dismiss callback runs.
        if (refresh) app.framework.common.injection.RepositoryProvider.store.refreshBalance()
        dismiss()
    }

    // H5 刷新广播：回到页面时关闭弹窗
    private val refreshReceiver = object : BroadcastReceiver() {
        // Only flags are set here; the dialog is closed later in onResume, when the page is
        // visible again.
        override fun onReceive(context: Context, intent: Intent?) {
            refreshPending = true
            notifyDismiss = false
        }
    }

    // region 数据 通知 回调

    override fun onPurchasesUpdated(restoreSkus: List<RestoreSku>) {
    }

    override fun onOrderCreated(result: OrderResult) {
    }

    override fun onProductsLoaded(restoreSubsSkus: List<RestoreSku>) {
    }

    override fun onPaymentResult(result: ActionResult) {
        val status = result.status
        val purchase = result.restoreSku
        when (status) {
            ActionStatus.SUCCESS -> {
                if (purchase != null) {
                    // The purchase is pushed into channelsSubject, whose subscriber in
                    // ensureSubscribe replaces restoreList with it.
                    viewModel.channelsSubject.onNext(listOf(purchase))
                }
            }

            ActionStatus.USER_CANCEL -> {
                if (!isAdded) return
                Toast.makeText(requireContext(), "User canceled", Toast.LENGTH_SHORT).show()
                if (result.skuId.isNotEmpty()) {
                    // The order is cancelled on the current platform's id, or on "googleplay" when
                    // no client matches currPlatform.
                    viewModel.cancelOrder(
                        result.skuId,
                        paymentClients[currPlatform]?.platformId ?: "googleplay"
                    )
                }
                // Clearing the selection before hideLoading means any later failure report is
                // handled as a restore by onPurchaseFailed.
                selectedProduct = null
                hideLoading()
            }

            ActionStatus.NOT_LOGIN -> {
            }

            ActionStatus.PRODUCT_OWNED -> {
                if (!isAdded) return
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT).show()
                // The product is already owned, so the view model is asked to restore the user's
                // bills instead of buying again.
                viewModel.restoreBills()
            }

            else -> showError(result.skuId, result.orderId, result.desc)
        }
    }

    override fun onConnectionLost() {
    }
   //endregion

    /**
     * 购买加载中时关闭弹窗
     */
    private fun hideLoading() {
        // The loading frame is only visible after launchPurchase, so a cancel or error before that
        // leaves the sheet open.
        if (mBinding.flLoadingPurchase.isVisible) {
            dismiss()
        }
    }

    /**
     * 发起购买：显示加载并创建订单
     */
    fun launchPurchase(product: PurchaseProduct?, experimentId: OrderExtra?) {
        mBinding.productPageState.isVisible = false
        mBinding.flLoadingPurchase.isVisible = true
        // The order is created for the chosen product, else for the skuId argument (a preset
        // product bought by payment type). selectedProduct is set afterwards, so it must be
        // assigned before trackStartPurchase reads it.
        createOrderFlow(product?.id ?: skuId, experimentId, currPlatform)
        selectedProduct = product
        trackStartPurchase()
    }

    /**
     * 创建订单
     */
    private fun createOrderFlow(orderId: String?, experimentId: OrderExtra?, platform: String) {
        if (orderId == null) {
            ToastUtil.show(requireContext(), getString(R.string.text_create_order_failed))
            return
        }
        val source = this.source ?: ""
        // The add-to-cart event uses the source argument as content id and always reports "USD",
        // whatever the order's currency.
        AnalyticsTracker.mFbLogger
            .logEvent(
                AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                bundleOf(
                    AppEventsConstants.EVENT_PARAM_CONTENT_TYPE to "product",
                    AppEventsConstants.EVENT_PARAM_CONTENT_ID to source,
                    AppEventsConstants.EVENT_PARAM_CURRENCY to "USD"
                )
            )

        loadingDialog.message = getString(R.string.dialog_text_creating_order)
        loadingDialog.show()

        // Stored before the order request so the extra is already in place when the order result
        // arrives.
        orderCallbacks[orderId] = experimentId

        // A missing or empty channel code is sent as an empty string; the channel currency below
        // is handled the same way.
        val paymentChannelCode = this.paymentChannel?.channelCode?.takeIf { it.isNotEmpty() } ?: ""
        val targetId = orderId
        viewModel.createOrder(
            targetId,
            platform,
            paymentChannelCode,
            this.paymentChannel?.currencyCode?.takeIf { it.isNotEmpty() } ?: "",
            retainId
        )


    }

    /**
     * Callers pass skuId, orderId and the result's desc in that order, so the dialog shows the
     * desc text and the sku id is what onPurchaseFailed matches as errCode.
     */
    private fun showError(
        errCode: String?,
        errMsg: String?,
        isRecoverableError: String?,
    ) {
        if (!isAdded) return
        loadingDialog.dismiss()
        AlertDialog.Builder(requireContext())
            .setMessage(isRecoverableError ?: getString(R.string.dialog_text_error_other))
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .create()
            .show()
        // The failure is reported as not user-cancelled, then hideLoading closes the sheet if a
        // purchase was loading.
        onPurchaseFailed(
            errCode = errCode,
            errMsg = errMsg,
            userCanceled = false
        )
        hideLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Huawei clients get activity results; the "huawei" client is preferred over
        // "google_huawei".
        val client = paymentClients["huawei"]
            ?: paymentClients["google_huawei"]
        client?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Mirrors the registration in onViewCreated so the receiver does not outlive the view.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(refreshReceiver)

        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including finishPurchase and hideLoading, passing whatever
        // notifyDismiss holds at that moment.
        onDismissCallback.invoke(notifyDismiss)
    }

    override fun onResume() {
        super.onResume()
        val client = paymentClients["huawei"]
            ?: paymentClients["google_huawei"]
        // The connection retry goes to the same Huawei client chosen as in onActivityResult.
        client?.retryConnection()
        val width = requireContext().resources.displayMetrics.widthPixels // 屏幕宽度
        // The window is set to the full screen width and anchored to the bottom each time the
        // dialog resumes.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)

        // 收到刷新广播后通知更新并关闭弹窗
        if (refreshPending) {
            // The flag is reset first so a later resume does not close the sheet again;
            // finishPurchase(false, true) refreshes the balance and makes the callback hear false.
            refreshPending = false
            finishPurchase(false, true)
        }
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProductPageBinding =
        ProductPageBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 页面的曝光采取的sensor
        SensorsAnalytics.trackShowQuickPurchase(
            sourcePage,
            source,
            eventId,
            eventType
        )
        // The controller must exist before the RecyclerView below takes its adapter.
        controller = PaymentDialogController().also { paymentController ->
            paymentController.setOnEpoxyItemClickedListener(
                PaymentDialogClickListener2(this)
            )
        }

        mBinding.productList.apply {
            // Item animations are turned off so list updates redraw without animating.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = controller.adapter
            addItemDecoration(PaymentItemDecoration())
        }

        stateHelper =
            DefaultStateHelper(mBinding.productPageState).apply {
                observeLifecycle(viewLifecycleOwner)
                setEmptyContent(
                    R.drawable.img_list_empty_state,
                    getString(R.string.there_is_nothing)
                )
                // On retry the previous channel observer is removed from the view model's
                // disposables before the channels and pay list are requested again, so the old
                // subscription is not kept alongside the new one.
                showErrorWithRetry(
                    getString(R.string.something_went_wrong),
                    View.OnClickListener { viewModel.channelsObserver?.let { viewModel.disposables.remove(it) }; viewModel.requestPaymentChannelsAndPayList(); SensorsDataAutoTrackHelper.trackViewOnClick(it) }
                )
            }

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            refreshReceiver,
            IntentFilter("elritix.intent.action.ACTION_H5_REFRESH")
        )

        // platforms[0] throws if no platform is configured; it must be set before subscribing,
        // since purchases launched from the list read currPlatform.
        currPlatform = platforms[0]
        ensureSubscribe()
    }

    private fun ensureSubscribe() {
        // Each subscription is added to disposables and observes on the main thread, so the
        // closures can touch views safely.
        disposables.add(PaymentDialogFragmentEnsureSubscribeClosure(this)())
        disposables.add(PaymentDialogFragmentEnsureSubscribeClosure2(this)())
        disposables.add(
            viewModel.channelsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The list is replaced rather than appended, so it holds only the latest
                    // emission.
                    restoreList.clear()
                    restoreList.addAll(it)
                }
        )

        // 商品列表
        val productList = viewModel.productInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                PaymentDialogFragmentEnsureSubscribeProductListClosure(this)(resource)
            }
            .subscribe()
        disposables.add(productList)

        // 创建订单结果
        val paymentOrder = viewModel.orderResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                PaymentDialogFragmentEnsureSubscribePaymentOrderClosure(this)(resource)
            }
            .subscribe()
        disposables.add(paymentOrder)

        // 支付结果
        val result = viewModel.completeOrderSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                PaymentDialogFragmentEnsureSubscribeResultClosure(this)(resource)
            }
            .subscribe()
        disposables.add(result)

        // 订单完成
        val purchaseComplete = viewModel.orderListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { orders ->
                PaymentDialogFragmentEnsureSubscribePurchaseCompleteClosure(this)(orders)
            }
            .subscribe()
        disposables.add(purchaseComplete)
    }

    /**
     * 开始购买埋点
     */
    private fun trackStartPurchase() {
        // Nothing is tracked when no product was chosen. Price is in hundredths, so a priceValue
        // of 499 is sent as 4.99, and counts that fail to parse are sent as 0.
        selectedProduct?.let {
            SensorsAnalytics.trackStartPurchase(
                it.coinNum.toIntOrNull() ?: 0,
                it.priceValue / 100f,
                it.premiumNum.toIntOrNull() ?: 0,
                it.id,
                orderType.toString(),
                sourcePage,
                currPlatform,
                eventId,
                eventType,
                source,
            )
        }
    }

    /**
     * With a product selected the failure closes the current purchase; without one, errCode is
     * taken as a restored product id.
     */
    internal fun onPurchaseFailed(errCode: String?, errMsg: String?, userCanceled: Boolean) {
        if (selectedProduct == null) {
            // Only failures whose id is in restoreList are tracked as restores, and each entry is
            // removed so it is reported once.
            val res = restoreList.find { it.productId == errCode }
            if (res == null) return
            restoreList.remove(res)
            // The product details come from totalProductList; an id missing there ends tracking
            // without reporting.
            totalProductList.find { it.id == errCode }.let {
                it ?: return
                SensorsAnalytics.trackRestorePurchase(
                    it.coinNum.toIntOrNull() ?: 0,
                    it.priceValue / 100f,
                    it.premiumNum.toIntOrNull() ?: 0,
                    it.id,
                    userCanceled,
                    if (currPlatform.contains("huawei")) "huawei" else "googleplay",
                    orderType.toString(),
                    sourcePage,
                    errMsg
                )
            }
            return
        }
        // Clearing selectedProduct afterwards sends any later failure down the restore path.
        SensorsAnalytics.completePurchase(errMsg, userCanceled)
        selectedProduct = null
    }
}
