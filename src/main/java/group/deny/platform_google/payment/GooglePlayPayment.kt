package group.deny.platform_google.payment

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import bd.PaymentListener
import cd.PaymentDiscount
import com.android.billingclient.api.Purchase
import group.deny.platform_api.payment.IPaymentClient
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.standin.UnpaidBillingClient
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class GooglePlayPayment(
    context: Context
) : IPaymentClient(), PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Upper bound for the reconnect backoff: 15 * 60 * 1000 = 900000 ms.
     */
    private val maxRetryDelay: Long = 15 * 60 * 1000 // 15 minutes
    /**
     * Current reconnect delay in ms; doubled after each disconnect, starting at 1 s.
     */
    private var retryDelay: Long = 1000
    private val readySubject = BehaviorSubject.create<Boolean>()
    private val disposables = CompositeDisposable()
    private val handler = Handler(Looper.getMainLooper())
    private var listener: PaymentListener? = null

    private val billingClient: BillingClient = UnpaidBillingClient(this)
    private val billingDelegate: PaymentGateway

    init {
        // Pick the payment gateway from the feature support reported by the billing client
        val result = billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        // A response code of 0 selects GooglePaymentGateway, any other code the legacy gateway.
        billingDelegate = if (result.responseCode == 0) {
            GooglePaymentGateway(billingClient)
        } else {
            LegacyGooglePaymentGateway(billingClient)
        }
    }

    override val platformId: String = "googleplay"

    // Emits only when the billing client reports it is ready
    override val ready: Observable<Boolean>
        get() {
            val subject = readySubject
            // Only true values pass the filter, so subscribers see nothing until setup succeeds.
            return subject.hide().filter { it }
        }

    override fun startConnection() {
        billingDelegate.queryInAppPurchases(true)
    }

    fun setPaymentListener(listener: PaymentListener) {
        this.listener = listener
        billingDelegate.setListener(listener)
    }

    override fun acknowledgePurchase(purchaseToken: String, skuId: String) {
        billingDelegate.acknowledgePurchase(purchaseToken, skuId)
    }

    override fun retryConnection() {
        billingDelegate.onBillingServiceDisconnected()
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        billingDelegate.onDestroy()
    }

    override fun launchPurchaseFlow(
        fragment: Fragment,
        skuId: String,
        requestCode: Int,
        orderId: String
    ) {
        billingDelegate.launchBillingFlow(
            fragment = fragment,
            skuId = skuId,
            skuType = requestCode,
            orderId = orderId
        )
    }

    override fun querySkuDetails(skuType: Int, skuIds: List<String>): Observable<List<PaymentDiscount>> {
        return billingDelegate.querySkuDetails(
            skuType = skuType,
            skuList = ArrayList(skuIds)
        )
    }


    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // A null purchase list is turned into an empty one so the gateway never gets null.
        billingDelegate.onPurchasesUpdated(result, purchases ?: mutableListOf())
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // The purchase queries run only after a successful setup; on failure, false is emitted and
        // is dropped by ready.
        if (result.responseCode == 0) {
            readySubject.onNext(true)
            billingDelegate.queryInAppPurchases(false)
            billingDelegate.querySubscriptions()
        } else {
            readySubject.onNext(false)
        }
    }

    // Reconnects with an exponential backoff
    override fun onBillingServiceDisconnected() {
        handler.postDelayed({ billingClient.startConnection(this) }, retryDelay)
        // Delays run 1 s, 2 s, 4 s and so on until capped at 900 s; the delay is never reset after
        // a successful setup.
        retryDelay = Math.min(retryDelay * 2, maxRetryDelay)
    }

    override fun onCreate(owner: LifecycleOwner) {
        billingClient.startConnection(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Detaches the listener while paused; onResume attaches the stored one again.
        billingDelegate.setListener(null)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The connection is ended before disposing so no callback lands after teardown.
        billingClient.endConnection()
        billingDelegate.setListener(null)
        disposables.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        billingDelegate.setListener(listener)
        // Purchases are queried again on resume only if the last readiness value was true.
        if (readySubject.value == true) {
            billingDelegate.queryInAppPurchases(false)
            billingDelegate.querySubscriptions()
        }
    }

}
