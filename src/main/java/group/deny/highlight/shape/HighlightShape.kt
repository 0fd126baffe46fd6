/*
 * Base for highlight shapes, holding the target rectangle, a lazily created path and a white
 * anti-aliased dithered paint shared by subclasses, which override updatePath to store the rect
 * and rebuild the path.
 */
package group.deny.highlight.shape

import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

/**
 * @Description: 高亮形状基类
 *
 * @param blurRadius 模糊半径
 */
open class HighlightShape(blurRadius: Float) {

    /**
     * 高亮区域
     */
    var rect: RectF? = null

    /**
     * 获取路径
     */
    val path: Path
        get() = pathLazy.value

    private val pathLazy = lazy { Path() }

    /**
     * 画笔
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.isDither = true
        this.color = Color.WHITE
    }

    init {
        // Zero or negative radius leaves the paint with no mask filter.
        if (blurRadius > 0f) {
            paint.maskFilter =
                BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID)
        }
    }

    /**
     * 更新路径
     */
    open fun updatePath(rect: RectF) {
        throw NullPointerException()
    }
}
