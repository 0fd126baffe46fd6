package group.deny.highlight.shape

import android.graphics.Path
import android.graphics.RectF

/**
 * @Description: 圆角矩形高亮
 *
 * @property radiusX      圆角半径（x）
 * @property radiusY      圆角半径（y）
 * @param blurRadius      阴影模糊半径
 */
internal class RoundRectHighlightShape(
    private val radiusX: Float,
    private val radiusY: Float,
    blurRadius: Float,
) : HighlightShape(blurRadius) {

    override fun updatePath(rect: RectF) {
        // The rect is stored before the path is rebuilt.
        this.rect = rect
        // Without the reset, each update would append another rounded rectangle to the shared
        // path.
        path.reset()
        // Both corner radii are fixed at construction and applied to every rect passed in.
        path.addRoundRect(rect, radiusX, radiusY, Path.Direction.CW)
    }
}
