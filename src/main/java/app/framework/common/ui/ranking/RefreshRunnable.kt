/*
 * Runs only when the fragment is attached and visible. It clears and rechecks Epoxy visibility,
 * then removes the fragment's model build listener. Otherwise it does nothing.
 */
package app.framework.common.ui.ranking

class RefreshRunnable(val fragment: RankingFragment) : Runnable {
    override fun run() {
        if (!fragment.isDetached) {
            if (fragment.isVisible) {
                fragment.epoxyVisibilityTracker.clearVisibilityStates()
                fragment.epoxyVisibilityTracker.requestVisibilityCheck()
                fragment.mController.removeModelBuildListener(fragment.mModelBuildListener)
            }
        }
    }
}
