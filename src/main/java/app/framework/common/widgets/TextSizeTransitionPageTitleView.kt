package app.framework.common.widgets

import android.content.Context
import kotlin.math.sqrt
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 文本大小渐变的指示器标题, 使用时可添加 颜色设置 [setNormalColor] 和 [setSelectedColor]
 */
class TextSizeTransitionPageTitleView(context: Context) : SimplePagerTitleView(context) {

    var normalTextSize = 12f // 正常状态文本尺寸
    var selectedTextSize = 12f // 被选中时文本尺寸

    // 选中时是否加粗
    var stressIfSelected = false

    /**
     * Resets scale to 1 and pivots on the bottom centre, so the text grows and shrinks upward from
     * its base rather than around its middle.
     */
    override fun onLeft(index: Int, totalCount: Int) { // 离开
        super.onLeft(index, totalCount)
        scaleX = 1.0f
        scaleY = 1.0f
        pivotY = measuredHeight.toFloat()
        pivotX = measuredWidth.toFloat() / 2
        if (stressIfSelected) {
            paint.isFakeBoldText = false
            invalidate()
        }
    }

    /**
     * Scale falls from the full selected factor at percent 0 to 1 at percent 1, mirroring onEnter.
     */
    override fun onLeave(percent: Float) { // 离开
        scaleX = 1.0f + (1.0f - percent) * (sqrt(selectedTextSize - normalTextSize) / normalTextSize)
        scaleY = scaleX
    }

    override fun onEntered(index: Int, totalCount: Int) { // 进入
        super.onEntered(index, totalCount)
        // Example: normal 12, selected 16 gives 1 + sqrt(4) / 12 ≈ 1.167.
        scaleX = 1.0f + sqrt(selectedTextSize - normalTextSize) / normalTextSize
        scaleY = scaleX
        pivotY = measuredHeight.toFloat()
        pivotX = measuredWidth.toFloat() / 2
        if (stressIfSelected) {
            paint.isFakeBoldText = true
            invalidate()
        }
    }

    override fun onEnter(percent: Float) { // 进入
        // Scale rises linearly with percent, from 1 at 0 to the same factor onEntered sets at 1.
        scaleX = 1 + (sqrt(selectedTextSize - normalTextSize) / normalTextSize) * percent
        scaleY = scaleX
    }
}
