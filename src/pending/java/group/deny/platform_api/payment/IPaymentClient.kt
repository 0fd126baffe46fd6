package group.deny.platform_api.payment

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.g_2
import cd.PaymentDiscount
import io.reactivex.internal.operators.observable.h_2
import jd.Observable

/**
 * Base for a payment platform client that also receives the lifecycle callbacks of an owner; b and
 * e are final so subclasses can only hook the others.
 */
abstract class IPaymentClient : g_2 {

    abstract val platformId: String

    abstract val ready: h_2<Boolean>

    abstract fun startConnection()

    abstract fun acknowledgePurchase(purchaseToken: String, data: String)

    abstract fun retryConnection()

    abstract fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    abstract fun launchPurchaseFlow(
        fragment: Fragment,
        productId: String,
        requestCode: Int,
        orderId: String = ""
    )

    /**
     * skuType defaults to 0, so skuIds must be passed by name when it is left out.
     */
    abstract fun querySkuDetails(skuType: Int = 0, skuIds: ArrayList<String>): Observable<List<PaymentDiscount>>

    final override fun b(owner: LifecycleOwner) {
        super.b(owner)
    }

    override fun c(owner: LifecycleOwner) {
        super.c(owner)
    }

    final override fun e(owner: LifecycleOwner) {
        super.e(owner)
    }

    override fun f(owner: LifecycleOwner) {
        super.f(owner)
    }

    override fun g(owner: LifecycleOwner) {
        super.g(owner)
    }

    override fun h(owner: LifecycleOwner) {
        super.h(owner)
    }
}
