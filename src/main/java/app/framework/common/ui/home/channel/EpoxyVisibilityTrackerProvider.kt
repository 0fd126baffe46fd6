/*
 * Supplies a new EpoxyVisibilityTracker on each call, so no tracker is shared between callers.
 */
package app.framework.common.ui.home.channel

import com.airbnb.epoxy.EpoxyVisibilityTracker

object EpoxyVisibilityTrackerProvider : Function0<EpoxyVisibilityTracker> {
    override fun invoke(): EpoxyVisibilityTracker {
        return EpoxyVisibilityTracker()
    }
}
