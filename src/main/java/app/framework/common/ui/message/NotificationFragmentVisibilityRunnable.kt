/*
 * Unless the fragment is detached or not visible, asks the visibility tracker for a check and
 * enables its change tracking. It then removes the fragment's model build listener from the
 * controller.
 */
package app.framework.common.ui.message

class NotificationFragmentVisibilityRunnable(
  private val fragment: NotificationFragment
) : Runnable {

  override fun run() {
    if (fragment.isDetached || !fragment.isVisible) return
    fragment.epoxyVisibilityTracker.value.requestVisibilityCheck()
    fragment.epoxyVisibilityTracker.value.onChangedEnabled = true
    fragment.controller.removeModelBuildListener(fragment.modelBuildListener)
  }
}
