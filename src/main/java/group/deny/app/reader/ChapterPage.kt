/*
 * Models one chapter for a paged reader. parseText splits the chapter text into word tokens,
 * updateLayout turns those tokens and the title into lines and page blocks, and drawCurrentPage or
 * drawTextPage paints the current page onto a bitmap. parseText must run before updateLayout,
 * because layout reads textTokens and seekToOffset(-1) reads textLength. pageItems, pageIndex and
 * currentOffset are the shared position state: each layout rebuilds pageItems and re-seeks
 * currentOffset to choose pageIndex, and navigation keeps the two in step. A leading blank page is
 * drawn by handing the bitmap straight to bitmapCallback.
 */
package group.deny.app.reader

import group.deny.reader.config.isDarkTheme
import textlayout.paragraphIndex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.framework.common.ui.reader.RestrictedChapterDrawable
import group.deny.goodbook.common.config.dp
import group.deny.goodbook.common.config.sp
import group.deny.goodbook.common.config.dpToPx
import textlayout.TextPageBase as Page
import textlayout.TextLine
import app.framework.common.ui.reader_group.drawable.LabelDrawable
import com.welvano.app.drawable.BatteryDrawable
import app.framework.common.ui.reader_group.drawable.HighlightPaintDrawable as SelectedParagraphDrawable
import app.ui.drawable.RoundRectBackgroundDrawable
import reader.text.TextLayout
import reader.text.TextParser as TextSegmenter
import reader.text.TextDrawer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.min

/**
 * bookmarkPositions are character offsets into the content text and are matched against page start
 * offsets. showLineNumbers turns the paragraph count badges on or off, isCoverPage replaces the
 * body with the restriction notice, and showSummary draws text pages as a title and content
 * summary.
 */
class ChapterPage(
  val chapterIndex: Int,
  val title: String,
  val content: String,
  val reversedNumbering: Boolean = false,
  var showLineNumbers: Boolean = true,
  val bookmarkPositions: MutableList<Int> = mutableListOf(),
  val isCoverPage: Boolean,
  val languageId: Int,
  val showSummary: Boolean = false,
) {
    /**
     * The chapter loader's names: a shielded chapter shows the restriction notice (isCoverPage), a
     * chapter that is not ready to read shows its unlock summary, readingStyle is the language.
     */
    constructor(
        chapterId: Int, title: String, content: String, isFirstChapter: Boolean, isReverseNumbering: Boolean,
        readingStyle: Int, isContentReady: Boolean, bookmarks: MutableList<Int> = mutableListOf(), isShield: Boolean = false
    ) : this(chapterId, title, content, isReverseNumbering, true, bookmarks, isShield, readingStyle, !isContentReady) {
        // This runs after every property initializer, so the false default declared below does not
        // overwrite it.
        this.isFirstChapter = isFirstChapter
    }

    /**
     * This is read only through hasTitlePage during updateLayout, so a change takes effect at the
     * next layout.
     */
    var isFirstChapter = false

    /**
     * This is the length of getContentText(), so it is the placeholder message's length when the
     * content is blank. seekToOffset uses it to resolve -1.
     */
    var textLength = 0L
    @JvmField
    var pageIndex = 0
    /**
     * This is the character offset the reader is at. updateLayout re-seeks it, so the position
     * survives a relayout with new margins or text size.
     */
    var currentOffset = 0
    var bitmapCallback: BitmapCallback? = null
    /**
     * drawCurrentPage casts this to PageOwnerHolder and its host to BookPageView2 for summary
     * pages, so any other owner type throws there.
     */
    var pageOwner: PageOwner? = null
    /**
     * One canvas serves every drawTextPage call and is pointed at the caller's bitmap each time.
     */
    val canvas = Canvas()
    /**
     * This is set only at the end of updateLayout, after pages and pageIndex are rebuilt.
     */
    var laidOut = false
    var contentWidth = 0f
    /**
     * This is the height of one body line, not of the page. It sets the height of the selection
     * band and centers the paragraph badges.
     */
    var contentHeight = 0f
    var selectedParagraph = -1
    /**
     * Cache of paragraph badge rectangles keyed by paragraph index; entries are cleared on each
     * relayout.
     */
    var lastIndex = -1
    /**
     * This is cleared and refilled on each non-cover drawTextPage call. It holds the bookmark
     * offsets that fall on the drawn page, not line indices.
     */
    val highlightedLines = mutableSetOf<Int>()
    /**
     * This is drawn to the right of the clock on every text page. Its progress is clamped by
     * setProgress.
     */
    val progressBar = BatteryDrawable()
    val dottedLineDrawable by lazy { DottedLineDrawable() }
    /**
     * parseText fills this and updateLayout consumes it through layoutWordsRange.
     */
    val textTokens = arrayListOf<textlayout.TextWord>()
    /**
     * These are the title lines from layoutText, drawn at the top of pages whose type is 0.
     */
    val lineItems = mutableListOf<TextLine>()
    val pageItems = mutableListOf<Page>()
    /**
     * drawTextPage adds entries here; within this class they are only read back and never removed.
     */
    val rectCache = mutableMapOf<Int, Rect>()
    /**
     * This is looked up under paragraph index plus one. A paragraph gets a badge only when an
     * entry exists, and the value becomes the badge's number.
     */
    val paragraphCounts = mutableMapOf<Int, Int>()
    /**
     * textBounds and pageNumberBounds are scratch rectangles reused on each draw to measure the
     * clock and page-number text.
     */
    val textBounds = Rect()
    val pageNumberBounds = Rect()
    val selectedParagraphDrawable: SelectedParagraphDrawable by lazy { SelectedParagraphDrawable() }
    val coverDrawable = RestrictedChapterDrawable()

    var fullText = ""

    /** The first chapter and reversed numbering open with a blank (cover) page before the text. */
    val hasTitlePage: Boolean get() = isFirstChapter || chapterIndex == 0 || reversedNumbering

    /**
     * The width excludes both horizontal margins. Pages come from the word ranges of the tokens
     * plus the title line count. A blank page may be prepended, and currentOffset is then
     * re-seeked so that pageIndex points into the new list.
     */
    fun updateLayout(layout: TextLayout) {
        contentWidth =
            layout.contentWidth - layout.optionConfig.getMarginStart() - layout.optionConfig.getMarginEnd()
        contentHeight = layout.paintSet.lineHeight()
        // This reads textTokens, so an empty token list gives word ranges over no words unless
        // parseText ran first.
        val wordsRange = layout.layoutWordsRange(
            getContentText(),
            textTokens,
            layout.optionConfig.getIndent()
        )
        val lines = layout.layoutText(null, title)
        lineItems.clear()
        lineItems.addAll(lines)
        val pages = layout.layoutPageBlocks(
            lines.size,
            wordsRange
        )
        pageItems.clear()
        // With the blank page in front, text page i sits at index i+1, which the page numbering
        // below depends on.
        if (hasTitlePage) {
            pageItems.add(Page.BlankPage())
        }
        pageItems.addAll(pages)
        // The seek must follow the rebuild; the old pageIndex may be out of range or point to a
        // different page.
        seekToOffset(currentOffset.toLong())
        laidOut = true
    }

    /**
     * Tokens are rebuilt from scratch, so calling this twice does not duplicate words. textLength
     * and fullText come from getContentText(), so a blank chapter is tokenised as the placeholder
     * message.
     */
    fun parseText(layout: TextLayout) {
        fullText = getContentText()
        textLength = fullText.length.toLong()
        textTokens.clear()
        // The language id selects the locale used for word splitting; id 17 uses the segmenter instead.
        when (languageId) {
            // Ids 1 and 2 share the same language tag.
            1, 2 -> {
                textTokens.addAll(
                    TextLayout.splitWords(
                        fullText,
                        "zh",
                        false
                    )
                )
            }

            7 -> {
                textTokens.addAll(
                    TextLayout.splitWords(
                        fullText,
                        "en",
                        false
                    )
                )
            }

            9 -> {
                textTokens.addAll(
                    TextLayout.splitWords(
                        fullText,
                        "es",
                        false
                    )
                )
            }

            21 -> {
                textTokens.addAll(
                    TextLayout.splitWords(
                        fullText,
                        "ru",
                        false
                    )
                )
            }

            17 -> {
                val wordList = TextSegmenter.segment(fullText)
                textTokens.addAll(wordList)

            }

            else -> {
                // Ids not listed above fall through to this branch.
                textTokens.addAll(
                    TextLayout.splitWords(
                        fullText,
                        "",
                        false
                    )
                )
            }
        }
    }

    /**
     * Clamping with min makes a stale pageIndex past the end draw the last page; for example,
     * pageIndex 5 with 3 pages draws index 2. An empty pageItems gives index -1 and throws, so
     * layout must run first. Text pages draw either the summary, through the host view's cache, or
     * the normal page. A blank page only passes the bitmap to bitmapCallback.
     */
    fun drawCurrentPage(
        mBookmarkDrawable: RoundRectBackgroundDrawable,
        commentBg: Drawable,
        background: Drawable,
        bitmap: Bitmap,
        layout: TextLayout
    ) {
        val page = pageItems[min(pageIndex, pageItems.lastIndex)]
        if (page is Page.TextPage) {
            if (showSummary) {

                // With no pageOwner nothing is drawn. Because let is inline, the return on a null
                // pageInfo exits drawCurrentPage itself.
                pageOwner?.let { owner ->
                    val bookPageView2 = (owner as PageOwnerHolder).host as BookPageView2
                    val cache = bookPageView2.pageInfo ?: return
                    val canvas = cache.canvas
                    canvas.setBitmap(bitmap)
                    background.draw(canvas)
                    val optionConfig = layout.optionConfig
                    val marginStart = optionConfig.getMarginStart().toFloat()
                    val y = (optionConfig.getMarginTop() + optionConfig.getMarginTopExtra()).toFloat()
                    // The clock is formatted as hours and minutes in the default locale and drawn
                    // at the top-left margin.
                    val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = System.currentTimeMillis()
                    val timeStr = simpleDateFormat.format(calendar.time)
                    layout.drawSingleLine(
                        canvas,
                        timeStr,
                        marginStart,
                        y
                    )
                    val paintSet = layout.paintSet
                    val measureText = paintSet.statusTextHeight()
                    // This is the icon width, 20dp. Its left edge is 4dp right of the clock text.
                    val b = 20f.dp()
                    val marginTop = optionConfig.getMarginTop()
                    val marginTopExtra = optionConfig.getMarginTopExtra()
                    val abc = paintSet.paint
                    val timeInt = timeStr.length
                    cache.bounds.let {
                        abc.getTextBounds(timeStr, 0, timeInt, it)
                        val widthOfStrSplit = it.right - it.left
                        val marginSpacing = 4f.dp().toInt()
                        val startTimeX = widthOfStrSplit + marginStart.toInt() + marginSpacing
                        // This centers an 8dp band inside the status text height. For example, a
                        // height of 20px at density 1 gives padding 6, so top is a+6 and bottom is
                        // a+14, an 8px band.
                        val paddingBookmark = (measureText - 8f.dp()) / 2f
                        val a = (marginTop + marginTopExtra).toFloat()
                        val top = (a + paddingBookmark).toInt()
                        val bottom = (a + measureText - paddingBookmark).toInt()
                        cache.unlockCache.let { drawable ->
                            drawable.setBounds(startTimeX, top, (startTimeX + b).toInt(), bottom)
                            drawable.draw(canvas)
                        }

                    }
                    val a = y + optionConfig.getHeaderMarginTop().toFloat()
                    canvas.save()
                    val showDiscount = cache.showDiscount
                    // With showDiscount the title sits a header margin below the clock; without it
                    // the title is placed 60dp above the vertical middle of the page.
                    canvas.translate(marginStart, if (showDiscount) a else layout.bottomY / 2f - 60.dpToPx())
                    val textPaint = cache.textPaint
                    textPaint.textSize = 22f.sp()
                    // Dark themes use the configured text color; light themes use a fixed color.
                    textPaint.color = if (optionConfig.isDarkTheme) {
                        optionConfig.normalTextColor
                    } else {
                        Color.parseColor("#FF22162E")
                    }
                    textPaint.isFakeBoldText = true
                    val build = cache.buildLayout(layout, title, true)
                    // This is where the content starts: 20dp below the title when showDiscount is
                    // set, otherwise exactly mid-page whatever the title's height.
                    val height = if (showDiscount) {
                        20f.dp() + build.height + a
                    } else {
                        layout.bottomY / 2f
                    }
                    build.draw(canvas)
                    canvas.restore()

                    // The shared paint is reset from the title style. Its color changes only when
                    // showDiscount is off; otherwise the content keeps the title's color.
                    textPaint.textSize = 15f.sp()
                    textPaint.isFakeBoldText = false
                    if (!showDiscount) {
                        textPaint.color = if (optionConfig.isDarkTheme) {
                            optionConfig.normalTextColor
                        } else {
                            Color.parseColor("#FF999999")
                        }
                    }
                    canvas.save()
                    canvas.translate(marginStart, height)
                    val contentLayout = cache.buildLayout(layout, content, !showDiscount)
                    val height1 = height + contentLayout.height
                    contentLayout.draw(canvas)
                    canvas.restore()
                    // The optional drawable spans the full layout width, from 30dp below the
                    // content's bottom down to bottomY.
                    cache.drawable?.let {
                        it.setBounds(
                            0,
                            30.dpToPx() + height1.toInt(),
                            layout.contentWidth.toInt(),
                            layout.bottomY.toInt()
                        )
                        it.draw(canvas)
                    }
                }
            } else {
                // this.pageIndex is passed unclamped; drawTextPage re-seeks when it is out of
                // range.
                drawTextPage(mBookmarkDrawable, commentBg, background, bitmap, pageIndex, layout)


            }
        } else if (page is Page.BlankPage) {
            bitmapCallback?.onBitmapReady(bitmap)
        }
    }


    /**
     * pageItems[pageIndex] must be a TextPage or the cast throws, so a blank page index cannot be
     * drawn here. Drawing goes in this order: background, bookmark, clock, battery, title lines,
     * then either the cover notice or the body, and finally the footer.
     */
    fun drawTextPage(
        bookmarkDrawable: RoundRectBackgroundDrawable,
        commentBg: Drawable,
        background: Drawable, bitmap: Bitmap,
        pageIndex: Int,
        layout: TextLayout,
    ) {
        // Re-seeking recomputes the field pageIndex, which is then used below in place of an
        // out-of-range parameter.
        val pageIndex = if (pageIndex >= pageItems.size) {
            seekToOffset(currentOffset.toLong())
            this.pageIndex
        } else {
            pageIndex
        }
        canvas.setBitmap(bitmap)
        background.draw(canvas)
        val optionConfig = layout.optionConfig
        val marginStart = optionConfig.getMarginStart().toFloat()
        val y = (optionConfig.getMarginTop() + optionConfig.getMarginTopExtra()).toFloat()
        // This shadows the parameter, so everything below uses the possibly re-seeked index.
        val textPage = pageItems[pageIndex] as Page.TextPage
        if (!isCoverPage) {
            highlightedLines.clear()
            bookmarkPositions.forEach {
                // On the last page min clamps the next page to the page itself, and the last-page
                // test below admits any later offset.
                val nextTextPage = pageItems[min(pageIndex + 1, pageItems.size - 1)] as Page.TextPage
                // Take page offsets 0, 500 and 1000 with the current page at 500. A bookmark at
                // 700 shows because it is above 500 and below 1000. On the page starting at 1000,
                // any offset of 1000 or more shows. Pages with no lines never show one. The
                // drawable is drawn once per match at whatever bounds it already has.
                if ((it == textPage.offset || (it > textPage.offset && (it < nextTextPage.offset || pageIndex == pageItems.size - 1))) && textPage.lines.isNotEmpty()) {
                    bookmarkDrawable.draw(canvas)
                    highlightedLines.add(it)
                }
            }
        }
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val timeStr = simpleDateFormat.format(calendar.time)
        layout.drawSingleLine(
            canvas,
            timeStr,
            marginStart,
            y
        )
        val paintSet = layout.paintSet
        val measureText = paintSet.statusTextHeight()
        val b = 20f.dp()
        val marginTop = optionConfig.getMarginTop()
        val marginTopExtra = optionConfig.getMarginTopExtra()
        val abc = paintSet.paint
        val timeInt = timeStr.length
        textBounds.let {
            abc.getTextBounds(timeStr, 0, timeInt, it)
            val widthOfStrSplit = it.right - it.left
            val marginSpacing = 4f.dp().toInt()
            val startTimeX = widthOfStrSplit + marginStart.toInt() + marginSpacing
            val paddingBookmark = (measureText - 8f.dp()) / 2f
            val a = (marginTop + marginTopExtra).toFloat()
            val top = (a + paddingBookmark).toInt()
            val bottom = (a + measureText - paddingBookmark).toInt()
            progressBar.let { drawable ->
                drawable.setBounds(
                    startTimeX,
                    top,
                    (startTimeX + b).toInt(),
                    bottom
                )
                drawable.draw(canvas)
            }

        }

        // The body origin is below the status line: y + statusTextHeight + marginTop. With
        // marginTop 16, extra 24 and status height 14, that is 40 + 14 + 16 = 70.
        var a = y + paintSet.statusTextHeight()
        a += optionConfig.getMarginTop().toFloat()
        canvas.save()
        canvas.translate(marginStart, a)
        // Title lines start a header margin down and step by the title line height.
        if (textPage.type == 0) {
            var lineHeight = optionConfig.getHeaderMarginTop().toFloat()
            val f8 = paintSet.titleLineHeight()
            lineItems.forEach { item ->
                layout.drawLine(canvas, title, item, 0.0f, lineHeight)
                lineHeight += f8
            }
        }
        // The restriction notice is centered vertically on bottomY/2 across the content width, and
        // the early return skips the body and footer.
        if (isCoverPage) {
            val contentWidth =
                layout.contentWidth - layout.optionConfig.getMarginEnd() - layout.optionConfig.getMarginStart().toFloat()
            coverDrawable.apply {
                val cacheHeight = this.intrinsicHeight
                setBounds(
                    layout.optionConfig.getMarginStart(),
                    (layout.bottomY / 2f - cacheHeight / 2).toInt(),
                    layout.optionConfig.getMarginStart().plus(contentWidth.toInt()),
                    cacheHeight + (layout.bottomY / 2f - cacheHeight / 2).toInt()
                )
            }
            coverDrawable.draw(canvas)
            return
        }
        textPage.lines.forEach { item ->
            if (showLineNumbers) {
                // Badges are drawn only on the first line of a paragraph, and only when
                // paragraphCounts has an entry for it.
                if (item.isParagraphStart) {
                    val paragraphIndex = item.paragraphIndex
                    val paragraphCount = paragraphCounts[paragraphIndex + 1]
                    if (paragraphCount != null) {
                        // At density 1 with item.x = 0, item.y = 100 and contentHeight = 30, the
                        // badge is 25 wide and 23 tall and centered on the line. That gives
                        // Rect(-3, 103, 22, 126); (30 - 23) / 2 + 100 = 103.5 truncates to 103.
                        val srLeft = 4.dpToPx()
                        val srWidth = 17f.dp()
                        val srContentWidth = srLeft * 2 + 15f.dp()
                        val srX = (item.x - srLeft + 1f.dp()).toInt()
                        val srY =
                            ((contentHeight - srContentWidth) / 2 + item.y).toInt()
                        val destLeft = srX
                        val destTop = srY
                        val destRight = (srX + srWidth + srLeft * 2).toInt()
                        val destBottom = (srY + srContentWidth).toInt()
                        // The first rectangle computed for a paragraph is reused on later draws
                        // until the next relayout.
                        val cachedRect = rectCache[paragraphIndex]
                        if (cachedRect == null) {
                            val rect = Rect(destLeft, destTop, destRight, destBottom)
                            rectCache[paragraphIndex] = rect
                            // commentBg must be a LabelDrawable, or this throws.
                            val bookmark = commentBg as LabelDrawable
                            bookmark.setBounds(rect)
                            // One commentBg instance serves every badge, so its bounds and number
                            // are set again before each draw.
                            bookmark.position = paragraphCount
                            bookmark.invalidateSelf()
                            bookmark.draw(canvas)
                        } else {
                            val bookmark = commentBg as LabelDrawable
                            bookmark.setBounds(cachedRect)
                            bookmark.position = paragraphCount
                            bookmark.invalidateSelf()
                            bookmark.draw(canvas)
                        }
                    }
                }
            }
            if (item.paragraphIndex == selectedParagraph) {

                // A paragraph's first line starts the band at the line's x; continuation lines
                // start at 0. The band ends at contentWidth and is one line height tall.
                val startX = if (item.isParagraphStart) item.x + 0f else 0f
                val startY = item.y.toInt()
                val endX = contentWidth
                val endY = (item.y + contentHeight).toInt()
                selectedParagraphDrawable.apply {
                    setBounds(startX.toInt(), startY, endX.toInt(), endY)
                    draw(canvas)
                }
            }
            // Lines hold ranges into getContentText(), so the same string used for tokenising must
            // be passed. The indent width applies only when the indent option is on.
            TextDrawer.drawText(
                canvas,
                getContentText(),
                item,
                layout.getLineWidth().toFloat(),
                if (optionConfig.getIndent()) layout.indentWidth.toFloat() else 0.0f,
                paintSet.textPaint,
                optionConfig.getJustify()
            )
        }


        // Restoring undoes the body translation, so the footer is placed in page coordinates.
        canvas.restore()
        // This baseline sits the status text height above the bottom margin and is shared by the
        // title on the left and the page number on the right.
        val g = layout.bottomY - optionConfig.getMarginBottom() - paintSet.statusTextHeight()
        layout.drawSingleLine(canvas, title, marginStart, g)
        val pageNumber: String
        // Reversed numbering always has the blank page, so it is left out of the count. With 5
        // items, index 1 shows "1/4"; normal numbering at index 0 shows "1/5".
        if (reversedNumbering) {
            pageNumber = buildString {
                append(pageIndex)
                append('/')
                append(getPageCount() - 1)
            }
        } else {
            pageNumber = buildString {
                append(pageIndex + 1)
                append('/')
                append(getPageCount())
            }
        }

        val row = paintSet.paint
        row.getTextBounds(pageNumber, 0, pageNumber.length, pageNumberBounds)
        // This right-aligns the number at the end margin. With width 1080, marginEnd 40 and text
        // width 60, x is 980.
        val d2 = layout.contentWidth - layout.optionConfig.getMarginEnd() - pageNumberBounds.width()
        layout.drawSingleLine(canvas, pageNumber, d2, g)


    }

    /**
     * The count includes the blank title page when present.
     */
    fun getPageCount(): Int {
        return pageItems.size
    }

    /**
     * This is 1 only while the current page is not a TextPage; other pages are not inspected.
     */
    fun getNonTextPageCount(): Int {
        return if (pageItems[pageIndex] is Page.TextPage) 0 else 1
    }

    fun getContentText(): String {
        // Whitespace-only content also gets the placeholder, and every offset and line range then
        // refers to the placeholder.
        if (content.isBlank()) {
            return "Content is empty, please report the error to us."
        }
        return content
    }

    /**
     * Both bounds are over pageItems, so the blank title page counts as a page.
     */
    fun hasNextPage() = pageItems.size - 1 > pageIndex

    fun hasPreviousPage() = pageIndex > 0
    fun updateCurrentOffset() {
        val page = pageItems[pageIndex]
        // On the blank page the last text offset is kept, so the next relayout returns to that
        // text.
        if (page is Page.BlankPage) {
            return
        }
        if (page is Page.TextPage) {
            currentOffset = page.offset
        }
    }

    /**
     * An out-of-range index is ignored, leaving both pageIndex and currentOffset as they were.
     */
    fun setPageIndex(index: Int) {
        if (index >= 0 && index < pageItems.size) {
            pageIndex = index
            updateCurrentOffset()
        }
    }

    /**
     * Pages are scanned in order. The result is an exact start match, else the page before the
     * first one starting past the target, else the last page. With pages [blank, 0, 800, 1600], a
     * target of 1000 picks index 2 and a target of 2000 picks index 3. With no text pages,
     * pageIndex is unchanged.
     */
    fun seekToOffset(offset: Long) {
        // An offset of -1 targets the end of the chapter text.
        val targetOffset = if (offset == -1L) {
            textLength
        } else {
            offset
        }
        // The raw offset is stored, so -1 stays -1 and the next relayout again seeks the end.
        currentOffset = offset.toInt()
        pageItems.forEachIndexed { index, page ->
            if (page !is Page.TextPage) return@forEachIndexed
            if (page.offset == targetOffset.toInt()) {
                pageIndex = index
                return
            }
            // When the first text page already starts past the target, this picks index 0, or -1
            // when no blank page precedes it.
            if (page.offset > targetOffset.toInt()) {
                pageIndex = index - 1
                return
            }
            if (index == pageItems.size - 1) {
                pageIndex = index
                return
            }
        }
    }

    fun setProgress(progressValue: Int, layout: TextLayout) {
        progressBar.apply {
            // The value is clamped to 0..100, so 130 becomes 100 and -5 becomes 0. The paint then
            // takes the background color.
            progress = maxOf(0, minOf(100, progressValue))
            invalidateSelf()
            paint.color = layout.optionConfig.backgroundColor
            invalidateSelf()
        }
    }

    /**
     * Within this class it is notified only for blank pages, with the bitmap untouched.
     */
    interface BitmapCallback {
        fun onBitmapReady(bitmap: Bitmap)
    }

    /**
     * This declares no members; drawCurrentPage needs the concrete owner to be a PageOwnerHolder.
     */
    interface PageOwner

}
