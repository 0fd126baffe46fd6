/*
 * Builds a new EpoxyVisibilityTracker on every call, so each caller gets its own tracker.
 */
package app.framework.common.ui.search.result

import com.airbnb.epoxy.EpoxyVisibilityTracker

internal object SearchResultFragmentEpoxyVisibilityTrackerClosure2 : Function0<EpoxyVisibilityTracker> {
  override fun invoke(): EpoxyVisibilityTracker = EpoxyVisibilityTracker()
}
