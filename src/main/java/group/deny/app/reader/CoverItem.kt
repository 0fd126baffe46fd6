package group.deny.app.reader

import group.deny.reader.config.isDarkTheme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint

import androidx.core.content.ContextCompat

import com.cozyread.app.R

import group.deny.goodbook.common.config.dpToPx
import group.deny.goodbook.common.config.sp as spToPx
import textlayout.TextLine
import app.model.Book
import reader.text.TextLayout
import app.framework.common.ui.reader_group.extra.ReaderAdvertisingManagement

import kotlin.math.abs

class CoverItem(
    val book: Book,
    val context: Context
) {

    val textPaint = TextPaint()
    /**
     * These strings are read once, at construction, and reused for every draw.
     */
    val copyrightText: String = context.getString(R.string.copyright_reader)
    val ageWarningOne: String = context.getString(R.string.age_warning_one)
    val ageWarningTwo: String = context.getString(R.string.age_warning_two)
    /**
     * The icon is chosen from the book's age class and may be null, which draw2 checks through
     * hasWarning before drawing it.
     */
    val coverDrawable: Drawable? = ContextCompat.getDrawable(context, ReaderAdvertisingManagement.getAgeWarningIcon(book.ageClass, false))

    // 背景
    val mBackgroundImage: Drawable by lazy(CoverItemMBackgroundImageClosure2(this))

    // 夜间模式背景
    val mNightBackgroundImage: Drawable by lazy(CoverItemMNightBackgroundImageClosure2(this))

    // 没有封面状态
    val mEmptyCover: Drawable by lazy(CoverItemMEmptyCoverClosure2(this))

    // 封面阴影
    val mCoverShader: Drawable by lazy(CoverItemMCoverShaderClosure2(this))

    // 封面阴影(夜间模式)
    val mNightCoverShader: Drawable by lazy(CoverItemMNightCoverShaderClosure2(this))

    /**
     * Title lines drawn centred under the cover. draw2 only reads this list, so the list must be
     * filled before drawing or no title appears.
     */
    val lines = ArrayList<TextLine>()
    /**
     * This one canvas is pointed at each output bitmap in draw2 and released again at its end.
     */
    val canvas = Canvas()
    /**
     * Scratch rectangle reused to measure each string before centring it.
     */
    val bounds = Rect()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The cover page's bitmap callback draws it so, once the view has its background and layout. */
    fun update(background: Drawable?, bitmap: Bitmap, coverBitmap: Bitmap?, layout: TextLayout?) {
        // When either value is missing nothing is drawn, and the bitmap keeps its previous
        // contents.
        if (background != null && layout != null) draw2(background, bitmap, coverBitmap, layout)
    }

    fun draw2(background: Drawable, bitmap: Bitmap, coverBitmap: Bitmap?, layout: TextLayout) {
        // Worked example: with w=1000 and bottomY=2000, coverTop is 344, the shadow spans x
        // 260..740, shadowHeight is about 166.7 and diffShadowHeight is about 68.3.
        val w = layout.contentWidth

        // 底部
        val bottomY = layout.bottomY

        // 封面顶部
        val coverTop = bottomY * 0.172f

        // 封面左边
        val coverLeft = w * 0.26
        // 封面右边
        val coverRight = w * 0.74
        // 封面阴影高度
        val shadowHeight = 0.5 * w / 3

        // 封面阴影比封面高度多的部分
        val diffShadowHeight = 25 * shadowHeight / 61

        // Binding the bitmap first sends every draw below into it. The background goes down first
        // so that later layers cover it.
        canvas.setBitmap(bitmap)
        background.draw(canvas)
        val paintSet = layout.paintSet
        val optionConfig = layout.optionConfig
        // 夜间模式
        if (optionConfig.isDarkTheme) {
            mNightBackgroundImage.draw(canvas)
            // The shadow ends diffShadowHeight below the cover's bottom edge, which is coverTop +
            // w*0.4*4/3. With w=1000 and coverTop=344, shadowBottom is about 945.6 and the
            // shadow's top is about 779.
            val shadowBottom = w * 0.4 * 4 / 3 + coverTop + diffShadowHeight
            mNightCoverShader.setBounds(
                (coverLeft).toInt(),
                (shadowBottom - shadowHeight).toInt(),
                (coverRight).toInt(), shadowBottom.toInt()
            )
            mNightCoverShader.draw(canvas)
        } else {
            mBackgroundImage.draw(canvas)
            val shadowBottom = w * 0.4 * 4 / 3 + coverTop + diffShadowHeight
            mCoverShader.setBounds(
                (coverLeft).toInt(),
                (shadowBottom - shadowHeight).toInt(),
                (coverRight).toInt(), shadowBottom.toInt()
            )
            mCoverShader.draw(canvas)
        }

        // 封面
        if (coverBitmap != null) {
            // The bitmap is drawn at its own pixel size with no scaling. The placeholder, by
            // contrast, is bounded to x 0.3w..0.7w with a height of 4/3 of that width.
            canvas.drawBitmap(coverBitmap, w * 0.3f, coverTop, null)
        } else {
            mEmptyCover.setBounds(
                (w * 0.3).toInt(),
                coverTop.toInt(),
                (w * 0.7).toInt(),
                (coverTop + w * 0.40 * 4 / 3).toInt()
            )
            mEmptyCover.draw(canvas)
        }

        // Copies the layout's text paint so the title follows the reader style. Size and alignment
        // are then overridden on this copy only.
        textPaint.set(paintSet.textPaint)
        textPaint.textSize = 24f.spToPx()
        // 对齐居中
        textPaint.textAlign = Paint.Align.CENTER

        // The first title baseline sits 20dp below the cover's bottom edge. Each title line then
        // moves it down by one line height.
        var preLineY = 20f.dpToPx() + w * 0.40f * 4 / 3 + coverTop
        val gap = paintSet.lineHeight()

        //书名
        for (item in lines) {
            //计算开头位置 X，居中显示
            val startX = ((w - item.width) / 2)
            layout.drawLine(canvas, book.bookName, item, startX, preLineY)
            preLineY += gap
        }

        //作者名字
        paint.textSize = 14f.spToPx()
        paint.color = ContextCompat.getColor(
            context,
            if (optionConfig.isDarkTheme) R.color.color_99fff else R.color.color_22162E
        )
        val isOriginal = book.isOriginal
        val authorName = book.authorName
        // 是原创小说且作者名不为空
        var isOriginalAndNotEmptyAuthor = false
        // The author line appears only when isOriginal is 1, authorId is positive and the name is
        // non-empty. In every other case no author is drawn.
        if (isOriginal == 1
            && book.authorId > 0
            && authorName.isNotEmpty()
        ) {
            isOriginalAndNotEmptyAuthor = true
        }

        if (isOriginalAndNotEmptyAuthor) {
            paint.getTextBounds(authorName, 0, authorName.length, bounds)
            // The baseline sits 8dp plus the measured text height below the position after the
            // last title line. The x position centres the text using its measured width.
            canvas.drawText(
                authorName,
                (w - bounds.width()) / 2,
                8f.dpToPx() + bounds.height() + preLineY,
                paint
            )
        }

        textPaint.isFakeBoldText = false
        paint.textSize = 9f.spToPx()
        // Height of 9sp text from top to bottom. It serves as the step for stacking the bottom
        // lines upward.
        val textFontHeight = paint.fontMetricsInt.run {
            bottom - top
        }
        val ageClass = book.ageClass
        if (ageClass.isNotEmpty() and ageClass.isNotBlank()) {
            paint.color = ContextCompat.getColor(
                context,
                if (optionConfig.isDarkTheme) R.color.color_4dfff else R.color.color_4d000
            )

            // 存在"\n"换行时为 true
            val twoLineAgeWarning = ageWarningOne.contains("\n")
            // If ageWarningOne contains a newline, it is split at the first one. warningOne gets
            // the text before it, and warningTwo gets the rest starting at the newline. Without a
            // newline both stay empty, which selects the single-string branch below.
            val warningOne = if (twoLineAgeWarning)
                ageWarningOne.substring(0, ageWarningOne.indexOf("\n")) else ""
            val warningTwo = if (twoLineAgeWarning)
                ageWarningOne.substring(
                    ageWarningOne.indexOf("\n"),
                    ageWarningOne.length
                ) else ""
            val warningText = ageWarningTwo
            val hasWarning = coverDrawable != null
            // iconBottom is the baseline of the lowest text line. It sits above bottomY by one
            // text height, five bottom margins and two end margins. Each line above it is one
            // further step of 1.5dp plus textFontHeight higher.
            val iconBottom = bottomY - textFontHeight - optionConfig.getMarginBottom() * 5 - optionConfig.getMarginEnd() * 2
            if (warningOne.isNotEmpty() and warningTwo.isNotEmpty()) {
                //内容分级
                paint.getTextBounds(warningText, 0, warningText.length, bounds)
                canvas.drawText(
                    warningText,
                    0,
                    warningText.length,
                    (w - bounds.width()) / 2f,
                    (iconBottom.toFloat()),
                    paint
                )
                //分级说明 2 (小字)
                paint.getTextBounds(warningOne, 0, warningOne.length, bounds)
                // warningOne is placed two steps above iconBottom and warningTwo one step above,
                // so the split text reads in order above ageWarningTwo.
                canvas.drawText(
                    warningOne,
                    0,
                    warningOne.length,
                    (w - bounds.width()) / 2f,
                    iconBottom - (1.5f.dpToPx() + textFontHeight) - (1.5f.dpToPx() + textFontHeight),
                    paint
                )
                //分级说明 1 (小字)
                paint.getTextBounds(warningTwo, 0, warningTwo.length, bounds)
                canvas.drawText(
                    warningTwo,
                    0,
                    warningTwo.length,
                    (w - bounds.width()) / 2f,
                    iconBottom - (1.5f.dpToPx() + textFontHeight),
                    paint
                )
                // 图标
                if (hasWarning) {
                    val iconLeft = (w - coverDrawable!!.intrinsicWidth) / 2f
                    // The icon's bottom clears three steps plus 2dp, which puts it above all three
                    // text lines. The two-line branch uses two steps instead.
                    val iconBottom2 = iconBottom - (1.5f.dpToPx() + textFontHeight) * 3 - 2f.dpToPx()
                    coverDrawable.setBounds(
                        iconLeft.toInt(), (iconBottom2 - coverDrawable.intrinsicHeight).toInt(),
                        (iconLeft + coverDrawable.intrinsicWidth).toInt(), iconBottom2.toInt()
                    )
                    // In the dark theme an alpha of 150 out of 255 dims the icon; otherwise it is
                    // fully opaque.
                    coverDrawable.alpha = if (optionConfig.isDarkTheme) 150 else 255
                    coverDrawable.draw(canvas)
                }
            } else {
                paint.getTextBounds(warningText, 0, warningText.length, bounds)
                canvas.drawText(
                    warningText,
                    0,
                    warningText.length,
                    (w - bounds.width()) / 2f,
                    (iconBottom.toFloat()),
                    paint
                )
                paint.getTextBounds(ageWarningOne, 0, ageWarningOne.length, bounds)
                canvas.drawText(
                    ageWarningOne,
                    0,
                    ageWarningOne.length,
                    (w - bounds.width()) / 2f,
                    iconBottom - (1.5f.dpToPx() + textFontHeight),
                    paint
                )
                if (hasWarning) {
                    val iconLeft = (w - coverDrawable!!.intrinsicWidth) / 2f
                    val iconBottom2 = iconBottom - (1.5f.dpToPx() + textFontHeight) * 2 - 2f.dpToPx()
                    coverDrawable.setBounds(
                        iconLeft.toInt(), (iconBottom2 - coverDrawable.intrinsicHeight).toInt(),
                        (iconLeft + coverDrawable.intrinsicWidth).toInt(), iconBottom2.toInt()
                    )
                    coverDrawable.alpha = if (optionConfig.isDarkTheme) 150 else 255
                    coverDrawable.draw(canvas)
                }
            }
        } else {
            val cx = w / 2
            // cy marks the text's top edge. Adding the magnitude of the base paint's ascent turns
            // it into a baseline, so the glyph tops reach cy.
            val cy = bottomY - textFontHeight - optionConfig.getMarginBottom()
            val text = copyrightText
            val textPaint = paintSet.titlePaint
            textPaint.set(paintSet.basePaint)
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(text, cx, cy + abs(paintSet.basePaint.ascent()), textPaint)
        }

        // Unbinding drops the canvas's reference to the caller's bitmap.
        canvas.setBitmap(null)
    }
}
