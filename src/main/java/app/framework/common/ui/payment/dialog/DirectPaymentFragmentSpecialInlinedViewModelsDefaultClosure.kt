/*
 * Returns the fragment it was built with each time it is invoked.
 */
package app.framework.common.ui.payment.dialog

import androidx.fragment.app.Fragment

class DirectPaymentFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
