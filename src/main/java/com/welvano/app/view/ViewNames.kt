package com.welvano.app.view

import com.welvano.app.drawable.BatteryDrawable
import com.welvano.app.drawable.ChapterEndAdDrawable
import com.welvano.app.drawable.CommentBaseDrawable
import com.welvano.app.model.ChapterContent
import com.welvano.app.model.PageItem
import group.deny.reader.config.OptionConfig
import reader.paint.PaintSet
import textlayout.TextLine
import textlayout.TextPageBase
import textlayout.TextWord

// The names under which ReaderView, PageView and GestureHandler read the layout models, the
// options, the drawables and each other.

/** The comment badge and the selection end of a paragraph sit on its last line, after its text. */
val TextLine.isIndented: Boolean get() = endOfParagraph
val TextLine.hasComment: Boolean get() = endOfParagraph
val TextLine.startIndex: Int get() = offsetInText
val TextLine.end: Int get() = offsetInText + words.sumOf { it.length }
val TextWord.advance: Float get() = width

/** 0 on a chapter's first page, the one that carries the title. */
val TextPageBase.TextPage.kind: Int get() = indexOfPage
val TextPageBase.TextPage.position: Int get() = offsetInText
val TextPageBase.TextPage.start: Int get() = offsetInText

/** The space left under the page's text, where the chapter-end ad is centred. */
val TextPageBase.TextPage.headerHeight: Float get() = remainingSpace

fun PaintSet.lineStep(): Float = titleLineHeight()
fun PaintSet.titleHeight(): Float = height()

fun OptionConfig.horizontalPadding(): Int = getMarginStart()
fun OptionConfig.verticalPadding(): Int = getMarginTop()
fun OptionConfig.topOffset(): Int = getMarginTopExtra()

var CommentBaseDrawable.commentCount: Int
    get() = number
    set(value) { number = value }

var BatteryDrawable.batteryLevel: Int
    get() = level.toInt()
    set(value) { level = value.toFloat() }

fun ChapterEndAdDrawable.adHeight(): Int = intrinsicHeight
fun ChapterEndAdDrawable.drawAd(canvas: android.graphics.Canvas) = draw(canvas)
fun ChapterEndAdDrawable.clickRect(): android.graphics.Rect = getTextRect()

val ChapterContent.bookmarks: MutableList<Int> get() = bookmarkPosition
val ChapterContent.relationBookHeight: Float get() = titleHeight

val PageItem.chapterIndex: Int get() = chapterId

fun PageView.invalidateIfSized() {
    if (mViewWidth > 0 && mViewHeight > 0) invalidate()
}
fun PageView.getShield(): Boolean = shield
fun PageView.setShield(shield: Boolean) { this.shield = shield }
fun PageView.setCheckMode(checkMode: Boolean) { this.checkMode = checkMode }
fun PageView.setRender(render: Render) { this.render = render }
fun PageView.setShowParagraphComments(show: Boolean) { showParagraphComments = show }
val PageView.drawCache get() = commentRects
val PageView.pageType: PageItem.PageStyle get() = currentPageItem.style
val PageView.textOfParagraph: String get() = getTextOfParagraph()
val PageView.selectionText: String get() = getSelectionText()

val ReaderView.onEndAdClickListener: (() -> Unit)? get() = getOnEndAdClickListener()
val ReaderView.onStartReadClickListener: (() -> Unit)? get() = getOnStartReadClickListener()
val ReaderView.centerRect get() = rect
fun ReaderView.tryPreChapter(): Boolean = tryPreChapterRequest()
fun ReaderView.Companion.scrollerOf(reader: ReaderView) = reader.mScroller
fun ReaderView.Companion.minFlingVelocityOf(reader: ReaderView): Int = reader.mMinFlingVelocity
