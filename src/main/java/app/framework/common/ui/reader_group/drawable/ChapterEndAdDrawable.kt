/*
 * Draws a chapter-end pill: a fully rounded bar tinted with the layout's day or night color, with
 * an icon and one line of text drawn on top in the accent color. A single TextPaint serves both
 * the fill and the text, so drawContent must set the fill color, draw the bar, and only then
 * switch to the accent color. The text is measured once, at construction, at 14sp. On each draw
 * that measurement decides the layout: either the text is ellipsized and left-aligned after the
 * icon, or it is drawn whole with icon and text centered as a group.
 */
package app.framework.common.ui.reader_group.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.cozyread.app.R
import group.deny.goodbook.common.config.DimenUtils as DensityUtils
import group.deny.goodbook.common.config.DimenUtils
import group.deny.reader.config.isNightMode
import reader.text.TextLayout

class ChapterEndAdDrawable(
    private val context: Context,
    private val layout: TextLayout,
    private val text: String,
) : com.welvano.app.drawable.ChapterEndAdDrawable() {

    private val startMargin = DimenUtils.dpToPx(42)
    private val height = DensityUtils.dpToPx(40F)
    private val iconWidth = DensityUtils.dpToPx(20F)
    private val iconHeight = DensityUtils.dpToPx(20F)
    private val gap = DimenUtils.dpToPx(4)
    private val horizontalPadding = DimenUtils.dpToPx(12)

    private val textBounds = Rect()

    private val decorationImage = lazy {
        ContextCompat.getDrawable(
            context, R.drawable.icon_ad_chapter_end
        )!!
    }

    private val rect = RectF()

    /**
     * Returns a fresh copy of the last drawn bar, rounded outward to whole pixels; before the
     * first drawContent call the rect is still empty.
     */
    override fun getTextRect(): Rect {
        return Rect().also { rect.roundOut(it) }
    }

    override fun getTextPaint(): TextPaint {
        return textPaint
    }

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DensityUtils.spToPx(14F)
        getTextBounds(text, 0, text.length, textBounds)
    }

    override fun getContentHeight() = height.toInt()

    override fun drawContent(canvas: Canvas) {

        textPaint.color = ContextCompat.getColor(
            context,
            (if (layout.optionConfig.isNightMode) R.color.color_reader_ad_night else R.color.color_reader_ad_day)
        )

        rect.set(
            startMargin.toFloat(),
            bounds.top.toFloat(),
            layout.contentWidth - startMargin.toFloat(),
            bounds.top + height
        )
        // A corner radius of half the height turns the bar into a capsule.
        canvas.drawRoundRect(rect, height / 2, height / 2, textPaint)

        textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)

        // Vertical offsets, for example: a 40px bar with 14px-high text and a 20px icon gives the
        // text 13px of space above, so its baseline lands at top + 14 + 13 = top + 27, and gives
        // the icon 10px above and below.
        val drawTextTop = (height - textBounds.height()) / 2
        val drawIconOffset = (height - iconHeight) / 2

        // Width left for the text once both margins, both paddings, the icon and the gap are
        // removed; at one pixel per dp, a 360px content width leaves 360 - 84 - 24 - 20 - 4 = 228.
        val displayTextWidth =
            layout.contentWidth - startMargin * 2 - horizontalPadding * 2 - iconWidth - gap

        /*标题是否需要省略*/
        val needEllipsize = textBounds.width() > displayTextWidth

        if (needEllipsize) {
            val ellipsizeText =
                TextUtils.ellipsize(text, textPaint, displayTextWidth, TextUtils.TruncateAt.END)
                    .toString()

            val ellipsizeTextBounds = Rect()
            textPaint.getTextBounds(ellipsizeText, 0, ellipsizeText.length, ellipsizeTextBounds)

            val iconLeft = bounds.left + startMargin + horizontalPadding
            decorationImage.value.setBounds(
                iconLeft,
                bounds.top + drawIconOffset.toInt(),
                iconLeft + iconWidth.toInt(),
                bounds.top + height.toInt() - drawIconOffset.toInt()
            )

            decorationImage.value.draw(canvas)

            /*文字*/
            val textLeft = iconLeft + iconWidth + gap

            canvas.drawText(
                ellipsizeText,
                textLeft,
                bounds.top + textBounds.height() + drawTextTop,
                textPaint
            )

        } else {

            // Centers icon, gap and text as one group: bounds 360 wide, text 200 and gap 4 give
            // textMargin 156 and iconLeft (156 - 20) / 2 = 68, so the text runs from 92 to 292.
            val textMargin = (bounds.width() - textBounds.width() - gap).toInt()
            val iconLeft = (textMargin - iconWidth.toInt()) / 2

            decorationImage.value.setBounds(
                bounds.left + iconLeft,
                bounds.top + drawIconOffset.toInt(),
                bounds.left + iconLeft + iconWidth.toInt(),
                bounds.top + height.toInt() - drawIconOffset.toInt()
            )

            decorationImage.value.draw(canvas)

            val textLeft = bounds.left + iconLeft + iconWidth + gap
            canvas.drawText(
                text, textLeft, bounds.top + textBounds.height() + drawTextTop, textPaint
            )
        }
    }
}
