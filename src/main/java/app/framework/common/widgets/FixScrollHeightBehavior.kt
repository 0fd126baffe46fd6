/*
 * An AppBarLayout scrolling behavior that, after the normal positioning, sets the child's bottom
 * padding to the part of the app bar's scroll range not yet scrolled away. It requests a layout
 * only when that value changes.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FixScrollHeightBehavior : AppBarLayout.ScrollingViewBehavior {
    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        dependency as AppBarLayout
        super.onDependentViewChanged(parent, child, dependency)
        val totalScrollRange = dependency.totalScrollRange
        // top runs from 0 when expanded to −totalScrollRange when collapsed. With a range of 300
        // and a top of −120, the padding is 180; fully collapsed, it is 0.
        val offset = totalScrollRange + dependency.top
        val isNeedUpdate: Boolean = (offset != child.paddingBottom)
        if (isNeedUpdate) {
            child.setPadding(
                child.paddingLeft,
                child.paddingTop,
                child.paddingRight,
                offset
            )
            child.requestLayout()
        }
        // Reports a change only when the padding was updated; super's return value is discarded.
        return isNeedUpdate
    }
}
