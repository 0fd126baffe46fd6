package app.highlight

import android.graphics.RectF
import android.view.View
import android.view.animation.Animation
import group.deny.highlight.MarginOffset
import group.deny.highlight.shape.HighlightShape

class HighlightParams {
    var shape: HighlightShape? = null // 高亮形状
    var anchorView: View? = null // 锚点视图
    var targetView: View? = null // 目标视图
    /**
     * Both indices start at -1, which no list position can equal.
     */
    var previousIndex = -1 // 上一个索引
    var currentIndex = -1 // 当前索引

    var animation: Animation? = null // 动画
    /**
     * Each instance gets its own RectF, so changing one never touches another.
     */
    var highlightRect = RectF() // 高亮矩形
    var cornerRadius = 0f // 圆角半径

    var padding = 0f // 内边距

    /** 标签的偏移量*/
    var offsets = MarginOffset(0, 0, 0, 15) // 偏移量

    /** 标签的相对位置*/
    val gravities = arrayListOf(Gravity.Left, Gravity.Top)

    fun setHighLightView(view: View) {
        targetView = view
    }

    /** The tip's place beside the highlighted view, e.g. Left + Center. */
    fun setConstraints(constraints: List<Gravity>) {
        gravities.clear()
        gravities.addAll(constraints)
    }
}
