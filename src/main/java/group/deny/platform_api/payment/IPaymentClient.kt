package group.deny.platform_api.payment

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import cd.PaymentDiscount
import io.reactivex.Observable

/**
 * Base for a payment platform client that also receives the lifecycle callbacks of an owner; onStart
 * and onStop are final so subclasses can only hook the others.
 */
abstract class IPaymentClient : DefaultLifecycleObserver {

    abstract val platformId: String

    abstract val ready: Observable<Boolean>

    abstract fun startConnection()

    abstract fun acknowledgePurchase(purchaseToken: String, data: String)

    abstract fun retryConnection()

    abstract fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    abstract fun launchPurchaseFlow(
        fragment: Fragment,
        productId: String,
        requestCode: Int = 0,
        orderId: String = ""
    )

    /**
     * skuType defaults to 0, so skuIds must be passed by name when it is left out.
     */
    abstract fun querySkuDetails(skuType: Int = 0, skuIds: List<String>): Observable<List<PaymentDiscount>>

    final override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    final override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }
}
