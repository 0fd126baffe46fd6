/*
 * Holds one HighlightImpl, built from either a fragment or an activity, and passes block
 * registration and clearing straight to it.
 */
package group.deny.highlight

import androidx.fragment.app.FragmentActivity
import app.framework.common.BaseBindingFragment

class HighlightHolder {
    val highlightImpl: HighlightImpl

    constructor(fragment: BaseBindingFragment<*>) {
        highlightImpl = HighlightImpl(fragment)
    }

    constructor(activity: FragmentActivity) {
        highlightImpl = HighlightImpl(activity)
    }

    fun addBlock(doBlock: () -> Any?) = highlightImpl.highlight(doBlock)

    fun clear() = highlightImpl.clear()
}
