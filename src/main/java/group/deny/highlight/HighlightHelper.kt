package group.deny.highlight

import androidx.fragment.app.Fragment

/**
 * The fragment form of the highlight overlay the ranking screen uses for its sub-ranking popup:
 * one step built from [setParams], shown over the fragment's window; [clear] closes it.
 */
class HighlightHelper(fragment: Fragment) {
    val highlightImpl = HighlightImpl(fragment)

    fun enableHighlight(enable: Boolean) = highlightImpl.setEnableHighlight(enable)

    fun interceptBackPressed(intercept: Boolean) = highlightImpl.setInterceptBackPressed(intercept)

    fun setParams(block: () -> Any?) = highlightImpl.highlight(block)

    fun setOnClose(callback: () -> Unit) {
        highlightImpl.onDismissCallback = callback
    }

    fun show() = highlightImpl.show()

    /** Closes the overlay. */
    fun clear() = highlightImpl.clear()
}
