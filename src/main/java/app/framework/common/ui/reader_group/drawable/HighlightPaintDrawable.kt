/*
 * Hands the paragraph-selection base drawable one fixed-color Paint, created once and returned by
 * every createPaint call.
 */
package app.framework.common.ui.reader_group.drawable

import android.graphics.Color
import android.graphics.Paint
import com.welvano.app.drawable.SelectedParagraphDrawable

class HighlightPaintDrawable : SelectedParagraphDrawable() {
    private val paint = Paint().apply {
            color = Color.parseColor("#6633B5E5")
        }

    override fun createPaint(): Paint = paint
}
