package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import elritix.io.component.widget.FlowLayout

/**
 * A flow layout that shows one line of children (a book's tags under its title); the children
 * that do not fit on it are not shown.
 */
class LineLimitFlowLayout(context: Context, attrs: AttributeSet?) : FlowLayout(context, attrs) {
    override fun getMaxLines(): Int = 1
}
