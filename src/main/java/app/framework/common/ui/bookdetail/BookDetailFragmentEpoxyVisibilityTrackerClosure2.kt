/*
 * Stateless factory: every call returns a new EpoxyVisibilityTracker.
 */
package app.framework.common.ui.bookdetail

import com.airbnb.epoxy.EpoxyVisibilityTracker

internal object BookDetailFragmentEpoxyVisibilityTrackerClosure2 : () -> EpoxyVisibilityTracker {
    override fun invoke() = EpoxyVisibilityTracker()
}
