/*
 * Tears down the payment view: detaches the state helper from the lifecycle, then removes the
 * payment layout from its parent.
 */
package app.framework.common.ui.reader_group.extra

import androidx.lifecycle.findViewTreeLifecycleOwner
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.PaymentBinding
import com.welvano.app.extra.ExtraView

internal class ReaderAdvertisingManagementReaderPaymentViewClosure6(
    private val parentView: ExtraView,
    private val binding: PaymentBinding,
    private val stateHelper: DefaultStateHelper,
) : () -> Unit {
    override fun invoke() {
        /*销毁payment view之前先销毁来自它的状态监听*/
        parentView.findViewTreeLifecycleOwner()?.apply {
            lifecycle.removeObserver(stateHelper)
            stateHelper.statusLayout = null
        }

        parentView.removeView(binding.root)
    }
}
