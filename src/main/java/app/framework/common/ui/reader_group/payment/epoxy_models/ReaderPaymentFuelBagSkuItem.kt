/*
 * Frame view that holds a payment product and an optional click listener. Its purchase binding is
 * created on demand by a separate initializer object.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.payment.PaymentProduct
import app.ui.binding.StartPurchaseBinding

class ReaderPaymentFuelBagSkuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: StartPurchaseBinding by lazy(ReaderPaymentFuelBagSkuItemBindingClosure2(context, this))

    /**
     * Reading product before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var product: PaymentProduct

    var listener: View.OnClickListener? = null


}
