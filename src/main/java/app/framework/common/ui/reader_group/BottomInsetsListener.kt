package app.framework.common.ui.reader_group

import android.os.Build
import android.view.View
import android.view.WindowInsets

class BottomInsetsListener : View.OnApplyWindowInsetsListener {
    /**
     * Called when a new set of [WindowInsets] are about to be dispatched to this view.
     *
     * @param v the view
     * @param insets the insets
     * @return insets The insets to be returned from this view. Usually this is [insets],
     * but can be modified to change the insets which will be dispatched to the view's children.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // Only the bottom padding changes: above Android Q it takes the navigation-bar inset,
        // otherwise the system window bottom inset.
        v.setPadding(
            v.paddingLeft, v.paddingTop,
            v.paddingRight, if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                insets.getInsets(WindowInsets.Type.navigationBars()).bottom
            else insets.systemWindowInsetBottom
        )
        // Insets are returned unchanged so children still receive them.
        return insets
    }

}
