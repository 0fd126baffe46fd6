package reader.paint

import android.graphics.Paint
import android.text.TextPaint
import kotlin.math.abs

/**
 * The reader's paints: primary for chapter text, secondary for status lines, large for titles.
 * TextLayout sets their typeface, size and colour from OptionConfig; the heights follow them.
 */
class PaintSet {
    val primaryPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val secondaryPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val largePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /** Height of one line of chapter text. */
    val baseHeight: Float
        get() = primaryPaint.fontMetrics.let { abs(it.ascent) + it.descent }

    /** Height of one title line. */
    val lineHeight: Float
        get() = largePaint.fontMetrics.let { abs(it.ascent) + it.descent }

    val descentHeight: Float
        get() = primaryPaint.fontMetrics.descent

    /** Height of one status line (page number, time, battery) in the secondary paint. */
    fun statusTextHeight(): Float = secondaryPaint.fontMetrics.let { abs(it.ascent) + it.descent }

    // The names the page views and items read these by.
    val paint: TextPaint get() = primaryPaint
    val textPaint: TextPaint get() = primaryPaint
    val basePaint: TextPaint get() = primaryPaint
    val titlePaint: TextPaint get() = largePaint
    fun lineHeight(): Float = baseHeight
    fun titleLineHeight(): Float = lineHeight
    fun topOffset(): Float = statusTextHeight()
    fun height(): Float = statusTextHeight()
}
