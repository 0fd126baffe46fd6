/*
 * Creates a fresh EpoxyVisibilityTracker each time it is invoked, acting as a factory.
 */
package app.framework.common.ui.ranking

import com.airbnb.epoxy.EpoxyVisibilityTracker

internal object RankingFragmentEpoxyVisibilityTrackerClosure2 : () -> EpoxyVisibilityTracker {
    override fun invoke(): EpoxyVisibilityTracker {
        return EpoxyVisibilityTracker()
    }
}
