/*
 * Clears the fragment's Epoxy visibility states and requests a fresh visibility check. It then
 * unregisters fragment.modelBuildListener from the controller, so later builds no longer notify
 * that listener. A detached or hidden fragment makes it return without doing anything.
 */
package app.framework.common.ui.exclusive

class ExclusiveRefreshRunnable(
    val fragment: ExclusiveFragment,
) : Runnable {
    override fun run() {
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        fragment.epoxyVisibilityTracker.clearVisibilityStates()
        fragment.epoxyVisibilityTracker.requestVisibilityCheck()
        fragment.exclusiveController.removeModelBuildListener(fragment.modelBuildListener)
    }
}
