package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils as DensityUtils
import group.deny.goodbook.common.config.DimenUtils

/**
 * 间距装饰
 *
 */
class SpacingItemDecoration(builder: Builder) : RecyclerView.ItemDecoration() {

    private val leftMargin: Int = builder.leftMargin // 左边距
    private val rightMargin: Int = builder.rightMargin // 右边距
    private val topMargin: Int = builder.topMargin // 上边距
    private val bottomMargin: Int = builder.bottomMargin // 下边距
    private val horizontalSpacing: Int = builder.horizontalSpacing // item水平方向的间距
    private val verticalSpacing: Int = builder.verticalSpacing // item垂直方向的间距

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val itemCount = parent.adapter?.itemCount ?: 0
        when (layoutManager) {
            is GridLayoutManager -> {
                if (layoutManager.orientation == GridLayoutManager.VERTICAL) {
                    val spanCount = layoutManager.spanCount
                    val position: Int = parent.getChildAdapterPosition(view) // item position
                    val column: Int = position % spanCount // item column
                    // edgeMargin is the left margin; the total below adds the right margin, so
                    // each outer edge gets its own margin.
                    val edgeMargin: Float = DimenUtils.dpToPx(leftMargin).toFloat()
                    val horizontalSpacingPixel: Float = DensityUtils.dpToPxFloat(horizontalSpacing)
                    // total horizontal space of a row, shared evenly by its columns
                    val totalHorizontalSpacing: Float = (spanCount - 1) * horizontalSpacingPixel + edgeMargin + DimenUtils.dpToPx(rightMargin)
                    // Each column's left plus right offset equals this average, so all items get
                    // the same width; e.g. 3 columns, 12px spacing, 16px left and right margins:
                    // (24 + 32) / 3 ≈ 18.7px each.
                    val averageHorizontalSpacing: Float = totalHorizontalSpacing / spanCount
                    // Left offset starts at edgeMargin in column 0 and shrinks per column, so
                    // adjacent right and left offsets add up to horizontalSpacingPixel.
                    outRect.left = ((horizontalSpacingPixel - averageHorizontalSpacing) * column + edgeMargin).toInt()
                    // Chosen so left + right equals the average for every column; the last
                    // column's right comes out as the right margin.
                    outRect.right = ((column + 1) * totalHorizontalSpacing / spanCount -
                            column * horizontalSpacingPixel - edgeMargin).toInt()

                    // Items in the first row get topMargin; later rows get verticalSpacing above
                    // them.
                    if (position < spanCount) { // top edge
                        outRect.top = DensityUtils.dpToPxFloat(topMargin).toInt()
                    } else {
                        outRect.top = DensityUtils.dpToPxFloat(verticalSpacing).toInt()
                    }
                    // Integer division marks the start of the last row; with fewer items than
                    // spanCount the bound is zero, so every item gets the bottom
                    // margin.
                    if (position >= spanCount * ((itemCount - 1) / spanCount)) { // bottom edge
                        outRect.bottom = DensityUtils.dpToPxFloat(bottomMargin).toInt()
                    }
                } else {
                    val spanCount = layoutManager.spanCount
                    val position: Int = parent.getChildAdapterPosition(view) // item position
                    val row = position % spanCount // item row
                    val topMarginPixel: Float = DensityUtils.dpToPxFloat(topMargin)
                    val edgeMargin: Float = topMarginPixel
                    val verticalSpacingPixel: Float = DensityUtils.dpToPxFloat(verticalSpacing)
                    // total vertical space of a column, shared evenly by its rows
                    val totalVerticalSpacing: Float = (spanCount - 1) * verticalSpacingPixel + edgeMargin + DensityUtils.dpToPxFloat(bottomMargin)
                    val averageVerticalSpacing: Float = totalVerticalSpacing / spanCount
                    outRect.top = ((verticalSpacingPixel - averageVerticalSpacing) * row + edgeMargin).toInt()
                    outRect.bottom = ((row + 1) * totalVerticalSpacing / spanCount -
                            row * verticalSpacingPixel - edgeMargin).toInt()

                    // Items in the first column get leftMargin; later columns get
                    // horizontalSpacing before them.
                    if (position < spanCount) { // left edge
                        outRect.left = DensityUtils.dpToPxFloat(leftMargin).toInt()
                    } else {
                        outRect.left = DensityUtils.dpToPxFloat(horizontalSpacing).toInt()
                    }
                    if (position >= spanCount * ((itemCount - 1) / spanCount)) { // right edge
                        outRect.right = DensityUtils.dpToPxFloat(rightMargin).toInt()
                    }
                }
            }
            is LinearLayoutManager -> {
                val position: Int = parent.getChildAdapterPosition(view)
                when (layoutManager.orientation) {
                    LinearLayoutManager.HORIZONTAL -> {
                        // Half the spacing on each side of an item gives a full spacing between
                        // two neighbours, and the ends get the outer margins.
                        outRect.left = if (position == 0) DimenUtils.dpToPx(leftMargin) else DimenUtils.dpToPx(horizontalSpacing)/2
                        outRect.right = if (position == itemCount - 1) DimenUtils.dpToPx(rightMargin) else DimenUtils.dpToPx(horizontalSpacing)/2
                        outRect.top = DimenUtils.dpToPx(topMargin)
                        outRect.bottom = DimenUtils.dpToPx(bottomMargin)
                    }
                    LinearLayoutManager.VERTICAL -> {
                        outRect.left = DimenUtils.dpToPx(leftMargin)
                        outRect.right = DimenUtils.dpToPx(rightMargin)
                        // Half the spacing on each side of an item gives a full spacing between
                        // two neighbours, and the ends get the outer margins.
                        outRect.top = if (position == 0) DimenUtils.dpToPx(topMargin) else DimenUtils.dpToPx(verticalSpacing)/2
                        outRect.bottom = if (position == itemCount - 1) DimenUtils.dpToPx(bottomMargin) else DimenUtils.dpToPx(verticalSpacing)/2
                    }
                }
            }
        }
    }

    /**
     * All values are in dp and default to 0, so a margin or spacing that is not set adds no
     * offset.
     */
    class Builder {
        internal var leftMargin: Int = 0
        internal var rightMargin: Int = 0
        internal var topMargin: Int = 0
        internal var bottomMargin: Int = 0
        internal var horizontalSpacing: Int = 0
        internal var verticalSpacing: Int = 0
    }
}
