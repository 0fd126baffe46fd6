/*
 * Turns a highlight rectangle into a circular path, with blur turned off.
 */
package group.deny.highlight.shape

import android.graphics.Path
import android.graphics.RectF
import kotlin.math.max

/**
 * @Description: 圆形高亮形状
 */
internal class CircleHighlightShape : HighlightShape(blurRadius = 0F) {
    override fun updatePath(rect: RectF) {
        this.rect = rect
        path.reset()
        // Radius is half the larger side, so a 100 by 40 rect gives radius 50.
        path.addCircle(
            (rect.left + rect.right) / 2,
            (rect.top + rect.bottom) / 2,
            max(rect.height(), rect.width()) / 2,
            Path.Direction.CW
        )
    }
}
