package reader.text

import android.graphics.Canvas
import android.text.TextPaint
import textlayout.TextLine
import textlayout.isLastTextLine
import textlayout.lineStart
import textlayout.start
import kotlin.math.abs

/**
 * Draws one laid-out line of a text at its top; lines that don't end a paragraph are justified
 * by spreading the spare width over the gaps between runs.
 */
object TextDrawer {

    fun drawTextRun(
        canvas: Canvas, text: String, line: TextLine, width: Int, indentWidth: Float,
        paint: TextPaint, justify: Boolean
    ) {
        val runs = line.words
        val space = if (!line.isLastTextLine && justify && runs.size > 1) {
            (width - line.width) / (runs.size - 1)
        } else 0f
        val baseline = line.top + abs(paint.ascent())
        var x = 0f
        for (run in runs) {
            if (run.lineStart) x += indentWidth
            canvas.drawText(text, run.start, run.start + run.length, x, baseline, paint)
            x += run.width + space
        }
    }
}
