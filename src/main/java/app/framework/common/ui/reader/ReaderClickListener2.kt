/*
 * Handles two buttons, chosen by actionType. Type 0 retries loading when a logged-in user is in
 * the error state; otherwise, still in error, it toggles the top panel by sliding it and hiding or
 * showing the keyboard. Other types reset the state helper and reload through the view model. Each
 * path records the click exactly once.
 */
package app.framework.common.ui.reader

import android.view.View
import androidx.core.view.isVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.util.hideKeyboard
import group.deny.app.util.showKeyboard

class ReaderClickListener2(
    private val fragment: ReaderFragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                fragment.apply {
                    if (isLoggedIn() && mStateHelper.isError()) {
                        retry()
                        // Tracked here because the early return skips the tracking call at the
                        // end.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }

                    // Slide the top panel out, or back in
                    if (mStateHelper.isError()) {
                        // Reached only for a user who is not logged in, since the logged-in error
                        // case returned above; outside the error state, type 0 only tracks the
                        // click.
                        val top = mBinding.topPanel
                        if (top.isShown) {
                            requireView().hideKeyboard()
                            // The panel slides up by its own height so it fully leaves view, and
                            // it is hidden only after the animation ends, so it stays drawn while
                            // moving.
                            top
                                .animate()
                                .translationY(-top.height.toFloat())
                                .withEndAction { top.isVisible = false }
                        } else {
                            val rootView = requireView()
                            rootView.postDelayed({ rootView.showKeyboard() }, 50)
                            // The panel is made visible when the animation starts, so its slide
                            // back to offset 0 can be seen.
                            top
                                .animate()
                                .translationY(0F)
                                .withStartAction { top.isVisible = true }
                        }
                    }
                }
            }
            else -> {
                fragment.apply {
                    mStateHelper.reset()
                    viewModel.reload()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
