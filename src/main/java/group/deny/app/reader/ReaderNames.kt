package group.deny.app.reader

import android.text.TextPaint
import android.graphics.Canvas
import app.framework.common.ui.reader.drawable.ChapterUnlockDrawable
import app.model.Book
import com.welvano.app.drawable.BatteryDrawable
import com.welvano.app.drawable.CommentBaseDrawable
import group.deny.reader.config.OptionConfig
import reader.text.TextDrawer
import reader.text.TextLayout
import textlayout.TextLine
import textlayout.TextPageBase

// The names under which the page view and its chapter pages read the layout models, the options,
// the page drawables and the book.

/** Top of the line on its page. */
val TextLine.y: Float get() = top

/** The comment badge and the selection end of a paragraph sit on its last line, after its text. */
val TextLine.x: Float get() = width
val TextLine.isCenter: Boolean get() = endOfParagraph
val TextLine.isParagraphStart: Boolean get() = endOfParagraph
val TextLine.start: Int get() = offsetInText

val TextPageBase.TextPage.offset: Int get() = offsetInText

/** 0 on a chapter's first page, the one that carries the title. */
val TextPageBase.TextPage.type: Int get() = indexOfPage

val OptionConfig.normalTextColor: Int get() = getTextColor()
val OptionConfig.textColor: Int get() = getTextColor()
val OptionConfig.backgroundColor: Int get() = getBackgroundColor()

fun TextLayout.getLineWidth(): Float = lineWidth

fun TextDrawer.drawText(
    canvas: Canvas, text: String, line: TextLine, width: Float, indentWidth: Float, paint: TextPaint, justify: Boolean
) = drawTextRun(canvas, text, line, width.toInt(), indentWidth, paint, justify)

/** The battery level shown in the status line, 0 to 100. */
var BatteryDrawable.progress: Int
    get() = level.toInt()
    set(value) { level = value.toFloat() }

/** The comment count a paragraph badge shows. */
var CommentBaseDrawable.position: Int
    get() = number
    set(value) { number = value }

val ChapterPage.pageCount: Int get() = getPageCount()
val ChapterPage.nonTextPageCount: Int get() = getNonTextPageCount()
fun ChapterPage.seekTo(index: Int) = setPageIndex(index)

/** The paragraph whose comment badge was tapped last. */
var ChapterPage.clickedParagraph: Int
    get() = lastIndex
    set(value) { lastIndex = value }

val UnlockItem.autoUnlockDrawable: ChapterUnlockDrawable? get() = drawable
val UnlockItem.progressBar: BatteryDrawable get() = unlockCache

val Book.bookName: String get() = name
val Book.authorId: Int get() = userId

/** The chapters with a leading cover page, which the book cover is drawn on. */
val ChapterPage.showAd: Boolean get() = hasTitlePage

/** What a chapter page draws its summary for (the feedback bag implements it under this name). */
typealias PageOwner = ChapterPage.PageOwner
