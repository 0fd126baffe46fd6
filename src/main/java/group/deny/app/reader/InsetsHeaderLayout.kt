/*
 * A LinearLayout that adds the top system window inset to its existing top padding on the first
 * inset dispatch only. insetsApplied makes later dispatches leave padding alone so the inset is
 * not added twice. Every dispatch is still forwarded to the default handling.
 */
package group.deny.app.reader

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class InsetsHeaderLayout(context: Context?, set: AttributeSet?) : LinearLayout(context, set) {
    var insetsApplied = false

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (!insetsApplied) {
            insetsApplied = true
            val systemWindowInsetTop = insets.systemWindowInsetTop
            setPadding(paddingLeft, paddingTop + systemWindowInsetTop, paddingRight, paddingBottom)
        }
        return super.onApplyWindowInsets(insets)
    }
}
