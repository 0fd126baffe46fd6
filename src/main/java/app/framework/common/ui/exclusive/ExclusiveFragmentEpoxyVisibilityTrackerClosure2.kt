/*
 * Builds a new EpoxyVisibilityTracker on every call, so each caller gets its own instance.
 */
package app.framework.common.ui.exclusive

import com.airbnb.epoxy.EpoxyVisibilityTracker

object ExclusiveFragmentEpoxyVisibilityTrackerClosure2 : () -> EpoxyVisibilityTracker {
    override fun invoke(): EpoxyVisibilityTracker =
        EpoxyVisibilityTracker()
}
