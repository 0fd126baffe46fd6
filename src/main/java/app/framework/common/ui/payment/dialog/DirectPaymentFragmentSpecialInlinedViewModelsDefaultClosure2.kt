/*
 * Calls the wrapped producer on every invocation, so the owner is resolved only when called.
 */
package app.framework.common.ui.payment.dialog

import androidx.lifecycle.ViewModelStoreOwner

class DirectPaymentFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
