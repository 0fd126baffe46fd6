/*
 * Stateless factory that returns a new EpoxyVisibilityTracker on every call, so callers never
 * share one tracker.
 */
package app.framework.common.ui.library

import com.airbnb.epoxy.EpoxyVisibilityTracker

internal object LibraryFragmentEpoxyVisibilityTrackerClosure2: () -> EpoxyVisibilityTracker {
    override fun invoke(): EpoxyVisibilityTracker {
        return EpoxyVisibilityTracker()
    }
}
