/*
 * Forwards each activity operation list unchanged to the fragment's controller, which sets the
 * banner.
 */
package app.framework.common.ui.payment

import app.model.ActOperationList

internal class PaymentFragmentEnsureSubscribeActOperationClosure(private val fragment: PaymentFragment) : (ActOperationList) -> Unit {
    override fun invoke(actOperationList: ActOperationList) {
        fragment.controller.setActBanner(actOperationList)
    }
}
