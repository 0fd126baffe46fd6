/*
 * Supplies a new EpoxyVisibilityTracker on every invocation; nothing is cached, so each caller
 * gets its own tracker.
 */
package app.framework.common.ui.payment

import com.airbnb.epoxy.EpoxyVisibilityTracker

/**
 * 对应 PaymentFragment 的 provide EpoxyVisibilityTracker
 */
internal object PaymentFragmentEpoxyVisibilityTrackerClosure2 : () -> EpoxyVisibilityTracker {
    override fun invoke(): EpoxyVisibilityTracker {
        return EpoxyVisibilityTracker()
    }
}
