/*
 * Keeps a checked flag on an AppCompatTextView and adds the platform checked state to its drawable
 * state, so state-list text colours and backgrounds follow it.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

class CheckableTextView(context: Context, attrs: AttributeSet) :
        AppCompatTextView(context, attrs), Checkable {

    private var checked: Boolean = false

    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One spare slot is reserved so mergeDrawableStates can add the checked state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, checkedStateSet)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Equal values return early, so no drawable state is rebuilt when nothing changed.
        if (this.checked != checked) {
            this.checked = checked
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
