package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

/**
 * Keeps one Checkable child checked at a time, tracked by view id.
 */
class RadioGroupLayout(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs),
    View.OnClickListener {

    private var checkedId: Int = View.NO_ID
    private var listener: OnCheckedChangeListener? = null
    /**
     * Children added through this overload get an id and this group as their click listener.
     */
    override fun addView(child: View) {
        super.addView(child)
        child.apply {
            // An id is required because the selection is stored and looked up by id.
            if (this.id == -1) this.id = View.generateViewId()
            this.setOnClickListener(this@RadioGroupLayout)
        }
    }

    override fun onClick(v: View) {
        // Clicks on children that are not Checkable are ignored.
        if (v is Checkable) setChecked(v.id)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        (0 until childCount).forEach { i ->
            (getChildAt(i) as View).apply {
                // Inflated children are wired the same way as ones added through addView.
                if (id == -1) id = View.generateViewId()
                setOnClickListener(this@RadioGroupLayout)
            }
        }
    }

    fun setChecked(id: Int) {
        // Choosing the current id again only reports a reselect and changes no state.
        if (id == checkedId) {
            listener?.onReselected()
            return
        }

        // An unknown id or a non-Checkable view leaves the selection unchanged.
        findViewById<View>(id)?.let { view ->
            if (view is Checkable) {
                // The new view is checked first, then the old one is cleared, and the listener is
                // told last, after checkedId is updated.
                view.isChecked = true
                if (checkedId != View.NO_ID) (findViewById<View>(checkedId) as? Checkable)?.isChecked =
                    false
                checkedId = id
                listener?.onCheckedChanged(this@RadioGroupLayout, id)
            }
        }
    }

    fun setOnCheckedChangeListener(l: OnCheckedChangeListener?) {
        listener = l
    }

    interface OnCheckedChangeListener {
        /**
         * Called when the checked radio button has changed.
         *
         * @param group     the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        fun onCheckedChanged(group: RadioGroupLayout, checkedId: Int)

        /**
         * Called when the checked radio button has reselected.
         *
         */
        fun onReselected()
    }
}
