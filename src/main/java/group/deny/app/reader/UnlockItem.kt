/*
 * Holds an unlock offer's price, discount and text-layout settings, along with reusable drawing
 * objects: a canvas, an antialiased text paint and a Rect. chapterId and drawable are mutable, so
 * callers attach them after construction. buildLayout uses the shared textPaint to wrap text to
 * the reader's content area.
 */
package group.deny.app.reader

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

import app.framework.common.ui.reader.drawable.ChapterUnlockDrawable

import com.welvano.app.drawable.BatteryDrawable
import reader.text.TextLayout

class UnlockItem(
    val price: Int,
    val scale: Float,
    val discountText: String,
    val discountPercent: Int,
    val width: Int,
    val padding: Int,
    val textSize: Int,
    val lineSpacing: Int,
    val maxLines: Int,
    val showDiscount: Boolean
) {
    var drawable: ChapterUnlockDrawable? = null
    var chapterId = 0
    val unlockCache = BatteryDrawable()
    val canvas = Canvas()
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val bounds = Rect()

    /**
     * Wraps str to the content width minus twice the start margin. For example, a content width of
     * 1080 and a margin of 48 give a width of 984. Line spacing is 1.1 times the line height plus
     * 1, output is capped at 10 lines, and the last line is ellipsized at the end. center switches
     * between centred and normal alignment.
     */
    fun buildLayout(textLayout: TextLayout, str: String, center: Boolean): StaticLayout {
        val config = textLayout.optionConfig
        val contentWidth =
            textLayout.contentWidth - 2 * config.getMarginStart()
        return StaticLayout.Builder.obtain(
            str, 0, str.length, textPaint,
            contentWidth.toInt()
        )
            .setAlignment(if (center) Layout.Alignment.ALIGN_CENTER else Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(1f, 1.1f)
            .setMaxLines(10)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()
    }
}
