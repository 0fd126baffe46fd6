/*
 * Stores a new act-operation list on the fragment and its payment page, and refreshes the payment
 * pages only if the page already held one.
 */
package app.framework.common.ui.reader_group

import app.model.ActOperationList

internal class WelvaNoFragmentEnsureSubscribeActOperationClosure(private val fragment: WelvaNoFragment) : (ActOperationList) -> Unit {
    override fun invoke(value: ActOperationList) {
        // An equal list is ignored, so repeated emissions do nothing.
        if (fragment.actOperation != value) {
            fragment.actOperation = value
            // Refresh only when an operation was already shown before
            val actOpened = fragment.paymentPage.actOperation != null
            fragment.paymentPage.actOperation = value
            if (actOpened) {
                fragment.refreshPaymentPages()
            }
        }
    }
}
