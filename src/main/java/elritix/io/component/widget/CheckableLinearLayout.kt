/*
 * Keeps a checked flag on a LinearLayout and adds the platform checked state to its drawable
 * state, so state-list backgrounds and drawables can react when it is checked.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.LinearLayout

class CheckableLinearLayout(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs),
    Checkable {

    private var checked: Boolean = false

    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one spare slot so mergeDrawableStates has room to add the checked state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, checkedStateSet)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            // Rebuilds the drawable state through onCreateDrawableState.
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    companion object {
        private val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    }
}
