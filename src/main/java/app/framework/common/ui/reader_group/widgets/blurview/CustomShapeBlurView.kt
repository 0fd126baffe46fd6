/*
 * Draws the blurred frame from RealtimeBlurView into a rectangle sized to this view, then draws
 * the overlay color over it. When there is no bitmap, drawing is left to the parent class. The
 * paint and rectangle are fields reused on every call, so the paint is reset before each fill.
 */
package app.framework.common.ui.reader_group.widgets.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

import group.deny.goodbook.common.config.DimenUtils as DensityUtils

class CustomShapeBlurView(
    context: Context?,
    attrs: AttributeSet?
) : RealtimeBlurView(context, attrs) {

    val shapePaint = Paint()
    val shapeRect = RectF()

    override fun drawBlurredBitmap(blurCanvas: Canvas, blurBitmap: Bitmap?, overlayColor: Int) {
        if (blurBitmap == null) {
            super.drawBlurredBitmap(blurCanvas, blurBitmap, overlayColor)
            return
        }

        // Left and top stay at 0 from the RectF default, so only right and bottom are set. They
        // follow the view's current size each time.
        shapeRect
            .apply {
                right = this@CustomShapeBlurView.width.toFloat()
                bottom = this@CustomShapeBlurView.height.toFloat()
            }

        shapePaint.apply {
            reset()
            isAntiAlias = true
        }

        with(shapePaint) {
            val shader = BitmapShader(
                blurBitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
            ).also { shader ->
                shader.setLocalMatrix(Matrix().apply {
                    // Stretches the bitmap to cover the rectangle. For example, a 400x200 view
                    // over a 100x50 blurred bitmap gives a scale of 4 on both axes.
                    postScale(
                        shapeRect.width() / blurBitmap.width,
                        shapeRect.height() / blurBitmap.height,
                    )
                })
            }

            this.shader = shader
            // The corner radii come from dpToPx(0f).
            blurCanvas.drawRoundRect(shapeRect, DensityUtils.dpToPx(0f), DensityUtils.dpToPx(0f), this)
        }

        shapePaint.apply {
            // Clears the bitmap shader set above so that the overlay that follows is drawn as a
            // plain color fill.
            reset()
            isAntiAlias = true
        }

        // Drawn after the blur so the overlay color sits on top of it.
        blurCanvas.drawRoundRect(shapeRect, DensityUtils.dpToPx(0f), DensityUtils.dpToPx(0f), shapePaint.apply { color = overlayColor })
    }
}
