/*
 * Hides the reader controls by sliding the top bar up and the bottom bar down by their own
 * heights. It then sets both bars and the overlay to GONE.
 */
package app.framework.common.ui.reader

import android.view.View

internal class HideControlsRunnable(
    private val view: View,
    private val fragment: ReaderFragment,
) : Runnable {
    override fun run() {
        fragment.binding.topBar.translationY = -fragment.binding.topBar.height.toFloat()
        fragment.binding.bottomBar.translationY = fragment.binding.bottomBar.height.toFloat()
        fragment.binding.topBar.visibility = View.GONE
        fragment.binding.bottomBar.visibility = View.GONE
        fragment.binding.overlay.visibility = View.GONE
    }
}
