/*
 * Draws an optional image inset inside the comment-marker bounds, and hands the base class a paint
 * built from the given color at 9sp text size.
 */
package app.framework.common.ui.reader_group.drawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import com.welvano.app.drawable.CommentBaseDrawable
import group.deny.goodbook.common.config.DimenUtils as DensityUtils
import group.deny.goodbook.common.config.DimenUtils

class LabelDrawable(
    private val image: Drawable?, private val color: Int
) : CommentBaseDrawable() {

    private val padding = DimenUtils.dpToPx(4)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@LabelDrawable.color
        textSize = DensityUtils.spToPx(9F)
    }

    override fun createPaint(): Paint = paint

    override fun drawContent(canvas: Canvas) {
        // Insets every side by 4dp: at one pixel per dp, bounds 0,0,40,40 give the image
        // 4,4,36,36. A null image draws nothing.
        image?.setBounds(
            bounds.left + padding,
            bounds.top + padding,
            bounds.right - padding,
            bounds.bottom - padding,
        )
        image?.draw(canvas)
    }
}
