/*
 * Replaces the fragment's payment channels with a new list, but ignores an empty list so the
 * previous channels stay.
 */
package app.framework.common.ui.reader_group

import app.model.PaymentChannel

internal class WelvaNoFragmentEnsureSubscribeClosure3(private val fragment: WelvaNoFragment) : (List<PaymentChannel>) -> Unit {
    override fun invoke(value: List<PaymentChannel>) {
        if (value.isNotEmpty()) {
            fragment.channels.clear()
            fragment.channels.addAll(value)
        }
    }
}
