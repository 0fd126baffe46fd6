/*
 * A ScrollView whose height can be capped by a styled attribute. The cap is read once at
 * construction and applied on each measure pass.
 */
package app.framework.common.ui.reader_group.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

import app.framework.common.R

class MaxScrollView(
    context: Context,
    attrs: AttributeSet?
) : ScrollView(context, attrs) {

    val maxHeight: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxScrollView)
        // Reads index 0 of the styleable and falls back to 0 when it is absent. A value of 0 or
        // less, such as a match_parent or wrap_content constant, turns the cap off.
        this.maxHeight = array.getLayoutDimension(0, 0)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        if (maxHeight > 0) {
            // Replaces the parent's spec outright, so with a 300px cap and 500px of content the
            // view measures at most 300px and scrolls the rest.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
