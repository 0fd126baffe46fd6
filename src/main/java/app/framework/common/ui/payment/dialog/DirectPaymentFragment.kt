/*
 * Shows a bottom-anchored dialog that buys one preset product through one payment channel, with
 * the product, channel, price and tracking data all read from fragment arguments. The view model
 * and the payment clients are built lazily from those arguments and from the platforms the build
 * allows. onViewCreated subscribes to four view-model subjects on the main thread and, once the
 * channel's client reports ready, starts fetching products. selectProduct asks the view model to
 * create an order, the clients report back through onPaymentResult, and finishPurchase closes the
 * analytics for that attempt. A local broadcast sets needsRefresh, which onResume turns into a
 * balance refresh and a dismissal.
 */
package app.framework.common.ui.payment.dialog

import com.google.android.play.core.assetpacks.ToastUtil
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.framework.common.BaseBindingDialogFragment
import app.framework.common.ui.dialog.SwitchClickListener
import app.framework.common.widgets.DefaultStateHelper
import bd.PaymentListener
import cd.ActionResult
import cd.OrderResult
import cd.PaymentDiscount
import cd.RestoreSku
import com.cozyread.app.R
import com.google.android.gms.common.GoogleApiAvailability
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.elritix.domain.model.PurchaseProduct
import paymentclient.PaymentClientFactory
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicInteger
import com.cozyread.app.BuildConfig
import app.ui.binding.ProductPageBinding as FragmentDirectPaymentLayoutBinding

@SensorsDataIgnoreTrackAppViewScreen
class DirectPaymentFragment :
    BaseBindingDialogFragment<FragmentDirectPaymentLayoutBinding>(),
    PaymentListener {

    /**
     * Set by selectProduct and cleared by finishPurchase; while it is null, finishPurchase takes
     * the restore-tracking path instead of completing a normal purchase.
     */
    var selectedProduct: PurchaseProduct? = null

    /**
     * The factory reads the lazy argument values and paymentClients, which calls requireContext,
     * so viewModel must not be touched before the fragment is attached.
     */
    val viewModel: PaymentDialogViewModel by viewModels {
        PaymentDialogViewModel.ViewModelFactory(
            paymentClients = paymentClients,
            source = source,
            platforms = platforms,
            skuId = skuId,
            amount = orderType,
            price = price,
            currencyCode = currencyCode,
        )
    }

    val totalProductList by lazy(DirectPaymentFragmentTotalProductListClosure2)

    /**
     * Example: PAYMENT_PLATFORMS ["googleplay", "huawei"] with a nonzero Play services status
     * gives ["huawei"]; a one-entry list is kept even when Play services are missing, so the
     * dialog always has at least one platform left.
     */
    private val platforms by lazy {
        val playServicesStatus = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(requireContext())
        BuildConfig.PAYMENT_PLATFORMS.toMutableList().apply {
            // Drop Google Play when Play services are unavailable and other platforms remain
            if (size != 1 && playServicesStatus != 0) {
                remove("googleplay")
            }
        }
    }

    val source by lazy { arguments?.getString("source") }

    private val sourcePage: String by lazy {
        arguments?.getString("source_page")
            ?: ""
    }

    val skuId by lazy {
        arguments?.getString("sku_id")
            ?: ""
    }

    val paymentChannel: String by lazy {
        arguments?.getString("payment_channel")
            ?: ""
    }

    val paymentType: String by lazy {
        arguments?.getString("payment_type")
            ?: ""
    }

    /**
     * Falls back to 1 when the key is missing or there are no arguments; the factory receives it
     * as amount, and analytics receive it as a string.
     */
    private val orderType by lazy { arguments?.getInt("order_type", 1) ?: 1 }

    private val price by lazy {
        arguments?.getString("price")
            ?: ""
    }

    private val currencyCode by lazy { arguments?.getString("currency_code") ?: "USD" }

    private val eventId by lazy { arguments?.getString("event_id") }

    private val eventType by lazy { arguments?.getString("event_type") }

    private val countryCode by lazy { arguments?.getString("country_code") ?: "" }

    var stateHelper: DefaultStateHelper? = null

    /**
     * The fragment is passed as the listener, so client callbacks arrive in onPaymentResult and
     * the other PaymentListener methods. Each client observes the fragment's own lifecycle, not
     * the view's.
     */
    val paymentClients: Map<String, IPaymentClient> by lazy {
        PaymentClientFactory.create(requireContext(), this, platforms).also { clients ->
            clients.values.forEach { lifecycle.addObserver(it) }
        }
    }

    /**
     * Only raises a flag; the refresh and dismissal wait until onResume, so no UI work happens
     * inside the broadcast.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            needsRefresh = true
        }
    }

    val counter = AtomicInteger(0)

    /**
     * Insertion-ordered and keyed by sku. A second attempt on the same sku replaces the earlier
     * discount, and a null discount is stored as is.
     */
    val requestDiscountBySku = LinkedHashMap<String, PaymentDiscount?>()

    override fun initView() {}

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDirectPaymentLayoutBinding {

        return FragmentDirectPaymentLayoutBinding.bind(
            inflater.inflate(
                R.layout.fragment_direct_payment_layout,
                container,
                false
            )
        )
    }

    /**
     * super runs first so mBinding exists. The receiver registered here is paired with the
     * unregister in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsAnalytics.trackShowQuickPurchase(
            sourcePage,
            source,
            eventId,
            eventType
        )

        // The helper is bound to viewLifecycleOwner, so it follows the view, which can be
        // destroyed before the fragment.
        stateHelper = DefaultStateHelper(mBinding.productPageState).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(
                image = R.drawable.img_list_empty_state,
                desc = getString(R.string.there_is_nothing)
            )
            showErrorWithRetry(
                getString(R.string.something_went_wrong),
                SwitchClickListener(this@DirectPaymentFragment, 12)
            )
        }

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            refreshReceiver,
            IntentFilter("elritix.intent.action.ACTION_H5_REFRESH")
        )

        // observeOn makes each handler run on the main thread no matter which thread the subject
        // emits on; hide() keeps the subject from being cast back and fed from here.
        val productList = viewModel.productInfoSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DirectPaymentFragmentEnsureSubscribeProductListClosure(this))
            .subscribe()
        // Each subscription goes into the fragment's disposables.
        disposables.add(productList)

        val paymentOrder = viewModel.orderResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DirectPaymentFragmentEnsureSubscribePaymentOrderClosure(this))
            .subscribe()
        disposables.add(paymentOrder)

        val result = viewModel.completeOrderSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DirectPaymentFragmentEnsureSubscribeResultClosure(this))
            .subscribe()
        disposables.add(result)

        val purchaseComplete = viewModel.orderListSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DirectPaymentFragmentEnsureSubscribePurchaseCompleteClosure(this))
            .subscribe()
        disposables.add(purchaseComplete)

        // The client is looked up by the payment_channel argument. If no client exists for it, for
        // example because Google Play was dropped from platforms, no product fetch starts.
        val billing = viewModel.paymentClients[paymentChannel]
        if (billing != null) {
            val fetchProducts = billing.ready
                .doOnNext(PaymentDialogViewModelDirectPayFetchProductsSubscribeClosure1x1(billing, viewModel))
                .subscribe()
            // This disposable is owned by the view model, not the fragment, so it outlives this
            // view.
            viewModel.disposables.add(fetchProducts)
        }
    }

    /**
     * The order is created for the skuId argument, not product.id. The product itself is used only
     * for analytics and for selectedProduct.
     */
    fun selectProduct(product: PurchaseProduct?, playResult: PaymentDiscount?) {
        mBinding.productPageState.setVisibility(View.GONE)
        mBinding.flLoadingPurchase.setVisibility(View.VISIBLE)
        val productId = skuId
        val payment = paymentChannel
        if (productId != null) {
            // The logged currency is the literal "USD", and the content id falls back to "0" when
            // source is null.
            AnalyticsTracker.mFbLogger.logEvent(
                "fb_mobile_add_to_cart",
                bundleOf(
                    "fb_content_type" to "product",
                    "fb_content_id" to (source ?: "0"),
                    "fb_currency" to "USD",
                )
            )
            // The discount is stored under the sku before the order request goes out.
            requestDiscountBySku.put(productId, playResult)
            viewModel.createOrder(productId, payment, paymentType, countryCode)
        } else {
            ToastUtil.show(
                requireContext(),
                getString(R.string.text_create_order_failed)
            )
        }
        // Assigned only after the order request, so finishPurchase can tell a purchase started
        // here from a restored one.
        selectedProduct = product
        product?.run {
            // Example: priceValue 499 is tracked as 4.99; a coinNum or premium that is not an
            // integer, such as "abc", is tracked as 0.
            SensorsAnalytics.trackStartPurchase(
                product.coinNum.toIntOrNull() ?: 0,
                product.priceValue / 100F,
                product.premium.toIntOrNull() ?: 0,
                product.id,
                orderType.toString(),
                sourcePage,
                paymentChannel,
                eventId,
                eventType,
                source
            )
        }
    }

    /**
     * Entries are matched by productId and removed in finishPurchase, so each restored sku is
     * tracked at most once.
     */
    val restoreListOrderIds = java.util.ArrayList<RestoreSku>()

    /**
     * These listener callbacks are deliberately no-ops in this dialog.
     */
    override fun onProductsLoaded(restoreSubsSkus: List<RestoreSku>) = Unit

    override fun onPurchasesUpdated(restoreSkus: List<RestoreSku>) = Unit

    override fun onOrderCreated(result: OrderResult) = Unit

    /**
     * On SUCCESS the purchase is only pushed to channelsSubject as a one-element list;
     * finishPurchase is not called on that path, and nothing happens when restoreSku is null.
     */
    override fun onPaymentResult(result: ActionResult) {
        val statusCode = result.status
        val purchase = result.restoreSku

        when (statusCode) {
            ActionStatus.SUCCESS -> {
                if (purchase != null) {
                    viewModel.channelsSubject.onNext(listOf(purchase))
                }
            }

            ActionStatus.USER_CANCEL -> {
                val skuId = result.skuId
                // Purchase cancelled by user
                dismiss()
                // Guards the requireContext calls below; if the fragment is no longer added,
                // neither the order cancellation nor finishPurchase runs.
                if (!isAdded) return
                Toast.makeText(
                    requireContext(),
                    getString(R.string.cancel),
                    Toast.LENGTH_SHORT
                ).show()
                // An empty sku skips the cancel request but still ends the analytics. The platform
                // id falls back to "googleplay" when the channel has no client.
                if (skuId.isNotEmpty()) {
                    viewModel.cancelOrder(
                        skuId,
                        paymentClients[paymentChannel]
                            ?.platformId ?: "googleplay"
                    )
                }
                finishPurchase(skuId, null, false)
                return
            }

            ActionStatus.NOT_LOGIN -> Unit

            ActionStatus.PRODUCT_OWNED -> {
                // Product already owned - restore purchases
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT).show()
                // Restores existing purchases instead of showing an error; the toast text is
                // hard-coded.
                viewModel.restoreBills()
                return
            }

            // UNKNOWN_ERROR and every other status take the same path: an error dialog followed by
            // a failed finishPurchase.
            ActionStatus.UNKNOWN_ERROR -> {
                showPurchaseError(
                    result.skuId,
                    result.orderId,
                    result.desc
                )
            }

            else -> {
                showPurchaseError(
                    result.skuId,
                    result.orderId,
                    result.desc
                )
            }
        }
    }

    override fun onConnectionLost() = Unit

    /**
     * If the fragment is detached, it returns before both the dialog and finishPurchase, so that
     * attempt is never tracked. A null errorMsg falls back to the generic error text.
     */
    fun showPurchaseError(skuId: String, transactionId: String?, errorMsg: String?) {

        if (!isAdded) return

        val message = errorMsg ?: getString(R.string.dialog_text_error_other)

        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .create()
            .show()

        finishPurchase(
            skuId,
            transactionId,
            false
        )
    }

    /**
     * This method has two paths. With a selected product it reports completion and clears the
     * selection. Without one, it tracks a restore only if the sku is in restoreListOrderIds and
     * also in totalProductList; otherwise nothing is recorded.
     */
    fun finishPurchase(skuId: String, transactionId: String?, success: Boolean) {
        if (selectedProduct == null) {
            val restoreSkuInfo =
                restoreListOrderIds.firstOrNull { it.productId == skuId }
            if (restoreSkuInfo != null) {
                restoreListOrderIds.remove(restoreSkuInfo)

                val product = totalProductList.firstOrNull { it.id == skuId }
                if (product != null) {
                    SensorsAnalytics.trackRestorePurchase(
                        product.coinNum.toIntOrNull() ?: 0,
                        product.priceValue / 100F,
                        product.premium.toIntOrNull() ?: 0,
                        product.id,
                        success,
                        if (!paymentChannel.contains("huawei")) {
                            "googleplay"
                        } else {
                            "huawei"
                        },
                        orderType.toString(),
                        sourcePage,
                        transactionId,
                    )
                }
            }
            return
        }
        SensorsAnalytics.completePurchase(
            transactionId,
            success
        )
        // Cleared so that later callbacks for other skus go down the restore path.
        selectedProduct = null
    }

    /**
     * Activity results go to the "huawei" client, or to "google_huawei" if that is absent. Reading
     * paymentClients here creates the clients if they do not exist yet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])
            ?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * The receiver is unregistered before super so requireContext is still valid.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(refreshReceiver)
        super.onDestroyView()
    }

    var needsRefresh = false

    /**
     * Each resume asks the Huawei-type client to reconnect and re-applies full-width,
     * bottom-gravity layout, since the dialog window is only available after it is shown.
     */
    override fun onResume() {
        super.onResume()
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])
            ?.retryConnection()
        val width = requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // Example: a refresh broadcast arrives while another screen is on top; on return the
        // balance is refreshed, the dialog is dismissed and the flag is cleared.
        if (needsRefresh) {
            app.framework.common.injection.RepositoryProvider.store.refreshBalance()
            dismiss()
            needsRefresh = false
        }
    }
}
