/*
 * Hides the reader's top bar, bottom bar and overlay when run, reading each view again from the
 * fragment's binding.
 */
package app.framework.common.ui.reader_group

import android.view.View

class LayoutHideRunnable(val fragment: WelvaNoFragment, val view: View) : Runnable {
    // Moves the top and bottom bars off screen and hides the menu views.
    override fun run() {
        // Offsetting each bar by its own height puts it just past the screen edge; a height of 0
        // before layout leaves it in place.
        WelvaNoFragment.getBinding(fragment).topBar.translationY = -WelvaNoFragment.getBinding(fragment).topBar.height.toFloat()
        WelvaNoFragment.getBinding(fragment).bottomBar.translationY = (WelvaNoFragment.getBinding(fragment).bottomBar.height).toFloat()
        WelvaNoFragment.getBinding(fragment).topBar.visibility = View.GONE
        WelvaNoFragment.getBinding(fragment).bottomBar.visibility = View.GONE
        WelvaNoFragment.getBinding(fragment).overlayView.visibility = View.GONE
    }
}
