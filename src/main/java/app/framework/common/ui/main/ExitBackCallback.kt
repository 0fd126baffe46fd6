/*
 * Handles the system back press by giving the activity two chances to consume it, plain handleBack
 * and then handleBack with clearSelectEdit. Only if both decline does it show a BottomDialog whose
 * dismiss listener can finish the activity.
 */
package app.framework.common.ui.main

import androidx.activity.OnBackPressedCallback
import h2.BottomDialog

class ExitBackCallback(
    private val activity: MainActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // The activity gets the first chance to consume the back press
        if (activity.handleBack() || activity.handleBack(
                clearSelectEdit = true
            )
        ) {
            return
        }
        BottomDialog().also {
            it.setDismissListener(ExitDialogListener(activity))
        }.show(activity.supportFragmentManager, "ExitDialog")
    }
}
