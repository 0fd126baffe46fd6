/*
 * Draws one reader page as an Android view and turns touch coordinates back into paragraphs and
 * text. Drawing is driven from onDraw, which paints the background and header/footer, then
 * translates the canvas into the body area and branches on the page style to draw text, comment
 * icons, the selection highlight, the end-of-book decorations and an optional ad. The page shown
 * is held in currentPageItem, and setPageItem recomputes the tag and end-page flag. The size comes
 * only from mViewWidth and mViewHeight: onMeasure forces the view to exactly those values, and
 * nearly every setter redraws only once both are positive. A factory-supplied ExtraView is created
 * lazily during a draw and added as a child whenever the page style reserves a placeholder height.
 */
package com.welvano.app.view

import group.deny.reader.config.isDarkTheme
import textlayout.paragraphIndex
import textlayout.runs
import textlayout.start
import group.deny.app.reader.backgroundColor
import group.deny.app.reader.textColor

import group.deny.goodbook.common.config.DimenUtils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.welvano.app.drawable.BatteryDrawable
import com.welvano.app.drawable.BookmarkDrawable
import com.welvano.app.drawable.ChapterEndAdDrawable
import com.welvano.app.drawable.ChapterEndCommentListDrawable
import com.welvano.app.drawable.ChapterEndGiftAndCommentDrawable
import com.welvano.app.drawable.CommentBaseDrawable
import com.welvano.app.drawable.SelectedParagraphDrawable
import com.welvano.app.drawable.ShieldDrawable
import com.welvano.app.drawable.StarReadDrawable
import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem
import com.welvano.app.model.PageItem.PageStyle
import reader.text.TextLayout
import textlayout.TextPageBase.TextPage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import com.welvano.app.extra.ExtraViewFactory

@SuppressLint("ViewConstructor")
class PageView(
    private val pageConfig: TextLayout,
    context: Context,
    initPage: PageItem
) : FrameLayout(context) {

    /**
     * Toggles the taller selection band drawn by onDraw. Like the other flags below, it only
     * redraws when the value really changes and both sized fields are positive, so setting it
     * before sizing costs nothing.
     */
    var checkMode: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * When true, a content page draws only the shield drawable in place of its body, and onDraw
     * returns right after it.
     */
    var shield: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * Enables the per-paragraph comment-count icons, which also need a non-null mCommentBgDrawable
     * and an indented line.
     */
    var showParagraphComments: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    var mStarReadDrawable: StarReadDrawable?
        get() {
            return null
        }
        set(star) {
            if (star != null && mViewWidth > 0 && mViewHeight > 0) {
                invalidate()
            }
        }

    var mChapterEndGiftAndCommentDrawable: ChapterEndGiftAndCommentDrawable?
        get() {
            return null
        }
        set(giftCommentDrawable) {
            if (giftCommentDrawable != null && mViewWidth > 0 && mViewHeight > 0) {
                invalidate()
            }
        }

    var mChapterEndCommentListDrawable: ChapterEndCommentListDrawable?
        get() {
            return null
        }
        set(commentListDrawable) {
            if (commentListDrawable != null && mViewWidth > 0 && mViewHeight > 0) {
                invalidate()
            }
        }

    /**
     * Drawn only on the end page of a content chapter, at the bottom of the page.
     */
    var mChapterEndAdDrawable: ChapterEndAdDrawable? = null
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * Its bounds are reset on every draw to the band of each line in the selected paragraph.
     */
    var mSelectedParagraphDrawable: SelectedParagraphDrawable? = null
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * Turns the 0-based clickedParagraphIndex into the 1-based numbering used for the keys of
     * currentPageItem.indexMap, so a click on paragraph 0 maps to key 1.
     */
    val clickedCommentParagraphIndex: Int
        get() = clickedParagraphIndex + 1

    /**
     * Drawn at the top-right corner of bookmarked content pages, using its own width, height and
     * margins.
     */
    var mBookmarkDrawable: BookmarkDrawable? = null
        set(bookmark) {
            if (field != bookmark) {
                field = bookmark
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * One shared drawable is re-bounded and redrawn for every paragraph that gets a comment icon.
     */
    var mCommentBgDrawable: CommentBaseDrawable? = null
        set(b) {
            if (field != b) {
                field = b
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * Together with mViewHeight, this is the only source of the view size, because onMeasure
     * ignores the parent's specs. A layout is requested once both values are positive.
     */
    var mViewWidth = 0
        set(value) {
            field = value
            if (mViewWidth > 0 && mViewHeight > 0) {
                requestLayout()
            }
        }
    var mViewHeight = 0
        set(value) {
            field = value
            if (mViewWidth > 0 && mViewHeight > 0) {
                requestLayout()
            }
        }

    /**
     * 页内扩展 View 的工厂：提供占位高度，并绑定 [ExtraView]。
     */
    var extraViewFactory: ExtraViewFactory? = null
        set(value) {
            // Only a non-null factory triggers a redraw, because a null factory gives a
            // placeholder height of 0 and no ExtraView.
            field = value
            if (mViewWidth > 0 && mViewHeight > 0 && value != null) invalidate()
        }

    /**
     * Created and added as a child inside onDraw, and dropped by setPageItem.
     */
    var extraView: ExtraView? = null

    /**
     * 控制 [ExtraView] 的触摸分发，变化时同步给已创建的 ExtraView。
     */
    var extraViewDispatch: Boolean = false
        set(value) {
            // An ExtraView created later copies this value when onDraw builds it, so both paths
            // end with the same setting.
            if (field == value) return
            field = value
            extraView?.dispatch = value
        }

    /**
     * Assigning directly skips the tag and endPage updates that setPageItem performs.
     */
    var currentPageItem: PageItem = initPage

    /**
     * Its paint takes the theme background color once, on first use, so later theme changes do not
     * reach it.
     */
    private val mBatteryDrawable: BatteryDrawable by lazy {
        BatteryDrawable().apply {
            paint.color = pageConfig.optionConfig.backgroundColor
            invalidateSelf()
        }
    }

    private val mShieldDrawable: ShieldDrawable by lazy { ShieldDrawable() }

    /**
     * The shadow fades from a darker to a lighter translucent black and ends transparent.
     */
    private val gradientColors = intArrayOf(0x4A000000, 0x19000000, Color.TRANSPARENT)

    /**
     * Used only when render is a NoRender, as a 30-pixel strip starting at the right edge of the
     * page.
     */
    private val mShadowDrawable by lazy {
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setGradientCenter(0f, 5f)
        }
    }

    var render: Render = NoRender()

    /**
     * True for the last page of a content chapter. For example, pageIndex 4 of pageSize 5 is the
     * end page. setEndPage can override it until setPageItem swaps in a different item.
     */
    var endPage = false
        private set

    private val endBookNameColor: Int by lazy { Color.GRAY }

    /**
     * The 16sp starting size is cut to whole pixels by toInt. onDraw replaces the size and color
     * on each end-page draw, and the negative skew slants the book name.
     */
    private val mEndBookNamePaint: TextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            isLinearText = false
            isAntiAlias = true
            isDither = true
            isSubpixelText = true
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16f,
                Resources.getSystem().displayMetrics
            ).toInt().toFloat()
            textSkewX = -0.25f
            color = endBookNameColor
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 1f
        }
    }

    private val endLineColor: Int by lazy { Color.LTGRAY }

    private val mEndLinePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = endLineColor
        }
    }

    /**
     * Cleared at the start of each draw and filled only when the bookmark icon is drawn, so after
     * a draw it holds either nothing or this page's position.
     */
    val currentBookmarkPosition: MutableSet<Int> = mutableSetOf()

    /**
     * 记录每个段落对应的评论图标[Rect]，key 为段落索引
     */
    val commentRects = mutableMapOf<Int, Rect?>()

    /**
     * Filled only by setChapterProofread, with the string keys parsed to Int.
     */
    private val chapterProofreads = mutableMapOf<Int, Int>()

    /**
     * Reused scratch rectangles for text measurement, so onDraw does not allocate one on each
     * frame.
     */
    private val timeBounds = Rect()

    private val progressBounds = Rect()

    /**
     * Substitutes a fixed message for blank content. The run and line offsets used by the end-page
     * drawing and the text getters index into whichever string this returns.
     */
    private val textContent: String
        get() {
            val content = currentPageItem.content
            return if (content.isBlank()) "Content is empty, please report the error to us." else content
        }

    /**
     * Computed once from the content width minus both margins, so a later margin change is not
     * reflected. It is the highlight and hit-test width for lines that are not indented.
     */
    private val mTextWidth: Float by lazy {
        pageConfig.contentWidth - pageConfig.optionConfig.getMarginStart() - pageConfig.optionConfig.getMarginEnd()
    }

    /**
     * Cached on first use and used as the height of every line band in drawing and hit testing.
     */
    private val mLineHeight: Float by lazy { pageConfig.paintSet.lineHeight() }

    /**
     * 采用从0开始的记录方式
     */
    var selectedParagraphIndex = -1

    // 点击的段落索引
    var clickedParagraphIndex: Int = -1

    /**
     * The 1-based form of selectedParagraphIndex, giving 0 when nothing is selected.
     */
    val selectedParagraph
        get() = selectedParagraphIndex + 1

    val paragraphEdited: Boolean
        get() = false

    init {
        // A ViewGroup skips onDraw by default, and all page content here is painted in onDraw.
        setWillNotDraw(false)

        //Sets the tag
        tag = "${currentPageItem.chapterId
            } + ${currentPageItem.pageIndex}"

        // Uses the same end-page rule as setPageItem, so a view built with an item matches one
        // that was later given that item.
        endPage =
            currentPageItem.style == PageStyle.CONTENT && currentPageItem.pageIndex == currentPageItem.pageSize - 1
    }

    /**
     * Redraws even when the drawable is unchanged, then asks the ExtraView, if any, to redraw with
     * the current layout config.
     */
    fun refreshCommentDrawable(drawable: CommentBaseDrawable?) {
        if (mCommentBgDrawable != drawable) {
            mCommentBgDrawable = drawable
        }
        if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
        }

        extraView?.run {
            onReDraw?.invoke(pageConfig)
        }
    }

    // 非正文页需要占位时，先绘制一次以创建并添加扩展 View
    fun drawPlaceholder() {
        val style = currentPageItem.style
        // Only non-content pages without an ExtraView yet are considered, because content pages
        // create theirs during normal drawing.
        if (style != PageStyle.CONTENT && extraView == null) {
            val placeholderHeight =
                extraViewFactory?.placeholderHeight(style, this.mViewHeight) ?: 0f
            if (placeholderHeight > 0f) {
                // Drawing into a bare Canvas runs onDraw, whose tail creates the ExtraView, binds
                // it and adds it as a child before the page is ever shown.
                draw(Canvas())
            }
        }
    }

    /**
     * With the factory cleared, later draws compute a placeholder height of 0 and stop creating or
     * adding an ExtraView.
     */
    fun recycle() {
        extraViewFactory = null
        extraView?.run {
            onRecycle?.invoke()
        }
    }

    fun refresh() {
        if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
        }
    }

    /** The status line's clock is read when the page draws, so a redraw shows the new time. */
    fun refreshTime() = refresh()

    /**
     * The old ExtraView is always recycled and dropped, even for an unchanged item, so the next
     * draw binds a fresh one to the new payload.
     */
    fun setPageItem(d: PageItem) {
        extraView?.run {
            onRecycle?.invoke()
        }
        extraView = null
        // Checks the payload separately so that an item equal to the current one, but carrying new
        // payload data, still refreshes the page.
        if (currentPageItem != d || currentPageItem.payload != d.payload) {
            currentPageItem = d
            endPage =
                currentPageItem.style == PageStyle.CONTENT && currentPageItem.pageIndex == currentPageItem.pageSize - 1

            // 设置tag
            tag = "${currentPageItem.chapterId} + ${currentPageItem.pageIndex}"
            if (mViewWidth > 0 && mViewHeight > 0) {
                invalidate()
            }
        }
    }

    fun setEndPage(endPage: Boolean) {
        this.endPage = endPage
    }

    /**
     * Paints the whole page on each draw, so anything time-based, such as the clock, updates on
     * every redraw. The bookmark set and comment rectangles are rebuilt from scratch here.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "SimpleDateFormat")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //绘制背景
        val op = pageConfig.optionConfig
        op.getBackgroundDrawable(context).run {
            setBounds(0, 0, mViewWidth, mViewHeight)
            draw(canvas)
        }
        currentBookmarkPosition.clear()
        commentRects.clear()

        /** 开始绘制文字 */
        val page = currentPageItem.page
        val paintSet = pageConfig.paintSet
        val config = pageConfig.optionConfig
        if (page is TextPage) {
            // 绘制书签
            if (currentPageItem.style == PageStyle.CONTENT && currentPageItem.isBookmark) {
                // Positions the bookmark from the right edge: left = width − bookmarkWidth −
                // marginEnd, and top = marginTop.
                if (mBookmarkDrawable != null) {
                    val bookmarkIntrinsicWidth = mBookmarkDrawable!!.bookmarkWidth
                    val bookmarkIntrinsicHeight = mBookmarkDrawable!!.bookmarkHeight
                    val markerLeft =
                        mViewWidth - bookmarkIntrinsicWidth - mBookmarkDrawable!!.marginEnd
                    val markerTop = mBookmarkDrawable!!.marginTop
                    val markerRight = markerLeft + bookmarkIntrinsicWidth
                    val markerBottom = markerTop + bookmarkIntrinsicHeight
                    mBookmarkDrawable!!.setBounds(markerLeft, markerTop, markerRight, markerBottom)
                    mBookmarkDrawable!!.drawBookmark(canvas)
                    currentBookmarkPosition.add(page.position)
                }
            }
            // The header title and the clock both start at the start margin, and the body
            // translation below reuses the same x.
            var localPx = config.getMarginStart().toFloat()
            val headerTop = (config.getMarginTop() + config.getMarginTopExtra()).toFloat()

            // Loading, error and login pages get no header title or chapter progress, while every
            // other style gets both.
            when (currentPageItem.style) {
                PageStyle.LOADING, PageStyle.ERROR, PageStyle.LOGIN -> {
                    // nothing
                }
                else -> {
                    run {
                        //填充页眉标题
                        val title = currentPageItem.headerTitle
                        pageConfig.drawSingleLine(canvas, title, localPx, headerTop)
                    }
                    run {
                        val paint = paintSet.textPaint
                        //填充章节进度
                        val progress = currentPageItem.chapterProgress
                        paint.getTextBounds(progress, 0, progress.length, progressBounds)
                        // Right-aligns the progress text 7dp inside the end margin. For example,
                        // with contentWidth 1080, marginEnd 40, one pixel per dp and a text width
                        // of 120, it starts at x = 913.
                        val finalPos =
                            pageConfig.contentWidth - config.getMarginEnd() - DimenUtils.dpToPx(7) - progressBounds.width()
                        pageConfig.drawSingleLine(canvas, currentPageItem.chapterProgress, finalPos, headerTop)
                    }
                }
            }

            //填充底部时钟
            if (currentPageItem.style == PageStyle.CONTENT) {
                // The clock and battery appear only on content pages, placed on the footer line
                // above the bottom margin.
                val timeMillis = System.currentTimeMillis()
                val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeMillis)) ?: ""
                pageConfig.drawSingleLine(
                    canvas,
                    time,
                    localPx,
                    pageConfig.bottomY - config.getMarginBottom() - paintSet.topOffset()
                )

                // 电池位置
                val offset = paintSet.topOffset()
                // The battery is 20dp wide and starts 4dp to the right of the measured time text.
                val intrinsicWidth =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, Resources.getSystem().displayMetrics)
                val topPosition = pageConfig.bottomY - config.getMarginBottom() - paintSet.topOffset()
                // Centres an 8dp-tall battery inside the footer band. For example, with topOffset
                // 30 and one pixel per dp the padding is 11, so the battery spans from topPosition
                // + 11 to topPosition + 19.
                val verticalPadding =
                    (offset - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, Resources.getSystem().displayMetrics)) / 2
                val paint = pageConfig.paintSet.textPaint
                paint.getTextBounds(time, 0, time.length, timeBounds)
                val finalPosLeft = timeBounds.width() + localPx.toInt() +
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, Resources.getSystem().displayMetrics).toInt()
                mBatteryDrawable.setBounds(
                    finalPosLeft,
                    (topPosition + verticalPadding).toInt(),
                    (finalPosLeft + intrinsicWidth).toInt(),
                    (topPosition + offset - verticalPadding).toInt()
                )
                mBatteryDrawable.draw(canvas)
            }

            // 向下移动到正文区域
            val topOffset = paintSet.topOffset()
            localPx = config.getMarginStart().toFloat()
            // headerTop already includes the top margin, and the body origin adds the margin again
            // plus the line top offset below the header line.
            val finalPosTop2 = topOffset + config.getMarginTop() + headerTop
            // The style branches below call restore to pair with this save. Everything drawn after
            // it uses body coordinates, with the start margin at x = 0.
            canvas.save()
            canvas.translate(localPx, finalPosTop2)

            // Title lines are drawn at the top of the first body page, kind 0, one line step apart
            // from the header margin top.
            if (page.kind == 0 && !currentPageItem.hasTitle) {
                // draw titleLines
                var finalPosTop = config.getHeaderMarginTop().toFloat()
                val step = paintSet.lineStep()
                for (line in currentPageItem.titleLines) {
                    pageConfig.drawLine(canvas, currentPageItem.headerTitle, line, 0F, finalPosTop)
                    finalPosTop += step
                }
            }
        }

        // This second branch handles only the body: loading and error pages draw nothing and just
        // undo the translation.
        when (currentPageItem.style) {
            PageStyle.LOADING, PageStyle.ERROR,
            -> {
                val contentPage = currentPageItem.page
                if (contentPage is TextPage) {
                    canvas.restore()
                }
            }

            // These gate pages still draw their text body with the configured indent.
            PageStyle.LOGIN, PageStyle.UNLOCK, PageStyle.PAYMENT,
            -> {
                val contentPage = currentPageItem.page
                if (contentPage is TextPage) {
                    pageConfig.drawPage(canvas, contentPage, config.getIndent())
                    canvas.restore()
                }
            }

            PageStyle.CONTENT -> {
                Objects.toString(currentPageItem.style)
                val contentPage = currentPageItem.page
                if (contentPage is TextPage) {
                    // The shield covers the content width and is centred on half of bottomY.
                    // Returning here skips the comments, the ad, the ExtraView and the edge
                    // shadow.
                    if (shield) {
                        val mShieldDrawable = mShieldDrawable
                        val finalWidth =
                            pageConfig.contentWidth - config.getMarginEnd() - config.getMarginStart()
                        val intrinsicHeight = mShieldDrawable.intrinsicHeight
                        val finalPosLeft = 0
                        val finalPosTop = (pageConfig.bottomY / 2 - intrinsicHeight / 2).toInt()
                        mShieldDrawable.setBounds(
                            finalPosLeft,
                            finalPosTop,
                            finalWidth.toInt() + finalPosLeft,
                            intrinsicHeight + finalPosTop
                        )
                        mShieldDrawable.draw(canvas)
                        return
                    }
                    pageConfig.drawPage(canvas, contentPage, config.getIndent())
                    for (line in contentPage.lines) {
                        if (!currentPageItem.hasTitle) {
                            // Pages that carry a title use the end-of-book layout in the else
                            // branch instead of comment icons and the selection.
                            if (showParagraphComments && line.isIndented && mCommentBgDrawable != null) {
                                val paragraphIndex = line.paragraphIndex

                                // A paragraph with no entry in indexMap gets no icon, and the
                                // lookup shifts to 1-based keys.
                                val count = currentPageItem.indexMap[paragraphIndex + 1]
                                if (count != null) {
                                    val commentCntText = count
                                    // The icon rect is worked out once per paragraph in each
                                    // draw; the map is cleared at the start of onDraw.
                                    var temp = commentRects[paragraphIndex]
                                    if (temp == null) {
                                        // Sizes the icon from dp values and places it just past
                                        // the end of the line, centred in the line band. At one
                                        // pixel per dp, a line with width 300, top 100 and line
                                        // height 40 gives the rect (297, 108, 321, 131).
                                        val padding = DimenUtils.dpToPx(4)
                                        val commentW = DimenUtils.dpToPx(16f)
                                        val txtPadding = (padding * 2).toFloat()
                                        val commentH =
                                            DimenUtils.dpToPx(15f) + txtPadding
                                        val left = (DimenUtils.dpToPx(1f) + line.width - padding).toInt()
                                        val top = ((mLineHeight - commentH) / 2 + line.top).toInt()
                                        val right = (left + (commentW + txtPadding)).toInt()
                                        val bottom = (top + commentH).toInt()
                                        temp = Rect(left, top, right, bottom)
                                        commentRects[paragraphIndex] = temp
                                        mCommentBgDrawable?.setBounds(temp)
                                        if (mCommentBgDrawable != null) {
                                            mCommentBgDrawable!!.commentCount = commentCntText
                                            mCommentBgDrawable!!.invalidateSelf()
                                        }
                                        mCommentBgDrawable?.draw(canvas)
                                    } else {
                                        mCommentBgDrawable?.setBounds(temp)
                                        if (mCommentBgDrawable != null) {
                                            mCommentBgDrawable!!.commentCount = commentCntText
                                            mCommentBgDrawable!!.invalidateSelf()
                                        }
                                        mCommentBgDrawable?.draw(canvas)
                                    }
                                }
                            }

                            // Every line of the selected paragraph gets its own band, so a
                            // paragraph that spans several lines is highlighted line by line.
                            if (line.paragraphIndex == selectedParagraphIndex) {
                                // Indented lines use their own width, while others use the full
                                // text width.
                                val selectedParagraphWidth = if (line.isIndented) line.width + 0f else mTextWidth
                                val selectedParagraphHeight = if (checkMode) {
                                    mLineHeight + DimenUtils.dpToPx(2f)
                                } else {
                                    mLineHeight
                                }
                                val top = line.top.toInt()
                                val bottom = (line.top + selectedParagraphHeight).toInt()
                                val position = 0
                                mSelectedParagraphDrawable?.setBounds(
                                    position,
                                    top,
                                    (selectedParagraphWidth + position).toInt(), bottom
                                )
                                mSelectedParagraphDrawable?.draw(canvas)
                            }
                        } else {
                            // On the first page, kind 0, paragraph 1 is drawn as a separator rule
                            // and paragraph 3 as the slanted book name. Other paragraphs get
                            // nothing extra here.
                            if (contentPage.kind == 0) {
                                when (line.paragraphIndex) {
                                    1 -> {
                                        // In the dark theme the rule takes the background color,
                                        // while the light theme uses light gray.
                                        mEndLinePaint.color = if (config.isDarkTheme) {
                                            config.backgroundColor
                                        } else {
                                            endLineColor
                                        }
                                        // The rule is drawn 8dp below the line top and slopes down
                                        // by 1dp across the text width.
                                        val startY = line.top + DimenUtils.dpToPx(8)
                                        val realBottom = startY + DimenUtils.dpToPx(1)
                                        canvas.drawLine(
                                            0F,
                                            startY,
                                            pageConfig.contentWidth - config.getMarginStart() - config.getMarginEnd(),
                                            realBottom,
                                            mEndLinePaint
                                        )
                                    }

                                    3 -> {
                                        mEndBookNamePaint.run {
                                            // The book name follows the primary font size, and in
                                            // the dark theme it uses the theme text color instead
                                            // of gray.
                                            textSize = config.getPrimaryFontSize().toFloat()
                                            color = if (config.isDarkTheme) {
                                                config.textColor
                                            } else {
                                                endBookNameColor
                                            }
                                        }
                                        val top = line.top
                                        // The ascent is negative, so adding its absolute value to
                                        // the line top puts the baseline one ascent below the top.
                                        val way: Float = mEndBookNamePaint.ascent()
                                        var x = 0f
                                        // Each run draws its slice of the page text and advances x
                                        // by the run's advance width, which keeps the runs laid
                                        // end to end.
                                        for (run in line.runs) {
                                            canvas.drawText(
                                                textContent,
                                                run.start, run.start + run.length, x, abs(way) + top, mEndBookNamePaint
                                            )
                                            x += run.advance
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Ends the body translation, so the ad below is placed in view coordinates.
                    canvas.restore()
                    if (endPage) {
                        canvas.run {
                            save()
                            restore()
                        }

                        canvas.run {
                            save()
                            restore()
                        }

                        canvas.run {
                            save()
                            mChapterEndAdDrawable?.run {
                                val finalWidth =
                                    pageConfig.contentWidth - config.getMarginEnd() - config.getMarginStart()
                                val finalPosLeft = config.getMarginStart()
                                // Places the ad above the footer: bottomY minus half the header
                                // height, minus the footer offset and bottom margin, minus half
                                // the ad height. The ad is then drawn adHeight tall across the
                                // content width.
                                val finalPosTop = pageConfig.bottomY - (contentPage.headerHeight / 2 + (paintSet.topOffset() + config.getMarginBottom()) + adHeight() / 2)
                                setBounds(
                                    finalPosLeft, (finalPosTop).toInt(),
                                    finalWidth.toInt() + finalPosLeft, (finalPosTop + adHeight()).toInt()
                                )
                                drawAd(canvas)
                            }
                            restore()
                        }

                        canvas.run {
                            save()
                            restore()
                        }
                    }
                }
            }

            else -> {
            }
        }
        // 扩展 View：当前页类型预留了占位高度时，把 view add 到本 View 里
        val ph = extraViewFactory?.placeholderHeight(currentPageItem.style, mViewHeight) ?: 0f
        // Any nonzero placeholder height for this style means the page hosts an ExtraView.
        if (ph != 0f) {
            // 先创建
            if (extraView == null) {
                // Made only once per page item; setPageItem and recycle are what clear it.
                val view = ExtraView(context)
                extraView = view
                // Copies the current dispatch flag, because the setter could only reach views that
                // already existed.
                if (view.dispatch != extraViewDispatch) view.dispatch = extraViewDispatch
                val itemData = currentPageItem
                // Binding uses the style and payload of the item being drawn, which is why
                // setPageItem drops the view when the item changes.
                extraViewFactory?.bindExtraView(itemData.style, itemData.payload, view)
            }
            // 再添加
            extraView?.let {
                // onDraw runs on every frame, so this check keeps the view from being added twice.
                if (indexOfChild(it) == -1) {
                    // Reuses existing FrameLayout params when present, otherwise it creates new
                    // ones. Either way, the size is then forced to the view width and the
                    // placeholder height.
                    val params = it.layoutParams?.let { p -> (p as? LayoutParams ?: return@let null) }
                        ?: LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ph.toInt())
                    params.width = mViewWidth
                    params.height = ph.toInt()
                    params.gravity = Gravity.NO_GRAVITY
                    it.layoutParams = params
                    addView(it)
                    Objects.toString(currentPageItem.style)
                }
            }
        }
        // Draws the edge shadow only when no custom render is set, starting at x = view width.
        if (render is NoRender) {
            canvas.run {
                save()
                translate(mViewWidth.toFloat(), 0F)
                mShadowDrawable.setBounds(0, 0, 30, mViewHeight)
                mShadowDrawable.draw(this)
                restore()
            }
        }
    }

    /**
     * Ignores the parent's specs and measures exactly to mViewWidth by mViewHeight, so a view that
     * was never sized measures as 0 by 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(mViewWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(mViewHeight, MeasureSpec.EXACTLY)
        )
    }

    fun getPageType() = currentPageItem.style

    /**
     * Joins every line of the selected paragraph, from each line's startIndex over the summed run
     * lengths. The cast throws ClassCastException when the page is not a TextPage.
     */
    fun getSelectionText(): String {
        val sb: StringBuilder = StringBuilder()
        if (selectedParagraphIndex >= 0) {
            val page = currentPageItem.page as TextPage
            for (it in page.lines) {
                if (it.paragraphIndex == selectedParagraphIndex) {
                    var len: Int = 0
                    for (element in it.runs) {
                        len += element.length
                    }
                    sb.append(textContent, it.startIndex, it.startIndex + len)
                }
            }
        }
        return sb.toString()
    }

    /**
     * Works the same way as getSelectionText but for the clicked paragraph, without a guard for
     * −1. It returns an empty string when no line matches.
     */
    fun getTextOfParagraph(): String {
        val sb: StringBuilder = StringBuilder()
        val page = currentPageItem.page as TextPage
        for (it in page.lines) {
            if (it.paragraphIndex == clickedParagraphIndex) {
                var len: Int = 0
                for (element in it.runs) {
                    len += element.length
                }
                sb.append(textContent, it.startIndex, it.startIndex + len)
            }
        }
        return sb.toString()
    }

    /** Index of the line whose band of one line height holds y, or -1 (GestureHandler's taps). */
    fun getClickLineIndex(y: Float): Int {
        val page = currentPageItem.page as? TextPage ?: return -1
        // Both band edges are inclusive, so a y value exactly on a line boundary picks the earlier
        // line.
        return page.lines.indexOfFirst { it.top <= y && it.top + mLineHeight >= y }
    }

    fun selectParagraphAt(x: Float, y: Float): Boolean {
        val lines = run {
            val page = currentPageItem.page
            if (page is TextPage) {
                if (page.lines.isNotEmpty()) {
                    page.lines
                } else {
                    null
                }
            } else {
                null
            }
        }
        // This binary search needs lines sorted by top. For example, with tops 0, 40 and 80 and y
        // = 50, it narrows to start 1 and picks the second line. A y above the first line leaves
        // start at 0.
        val line = if (lines != null) {
            // 通过Y值二分查找，取顶部不大于 y 的最后一行
            var end = lines.size
            var start = 0
            while (end - start > 1) {
                val mid = (end + start) / 2
                if (lines[mid].top > y) {
                    end = mid
                } else {
                    start = mid
                }
            }
            lines[start]
        } else {
            null
        }

        val temp = line?.run {
            // The chosen line is accepted only if the touch falls inside its band: its own width
            // for indented lines, otherwise the full text width.
            val f = RectF(0f, top, if (isIndented) 0 + width else mTextWidth, mLineHeight + top)
            if (f.contains(x, y)) {
                this
            } else {
                null
            }
        }

        // A miss leaves the earlier selection in place, so the result can be true from an earlier
        // hit.
        if (temp != null) {
            selectedParagraphIndex = temp.paragraphIndex
        }
        return selectedParagraphIndex >= 0
    }

    fun setBatteryLevel(level: Int) {
        mBatteryDrawable.batteryLevel = max(max(0, level), min(100, level))
        mBatteryDrawable.invalidateSelf()
    }

    /**
     * Passes the data to the ExtraView's callback and does nothing when there is no ExtraView or
     * no callback.
     */
    fun refreshExtraData(extraData: Any) {
        Objects.toString(extraView)
        extraView?.run { refreshExtraData?.invoke(extraData) }
    }

    fun setChapterProofread(proofreads: Map<String, Int>) {
        this.chapterProofreads.clear()
        // Replaces the whole map, and each key must parse as an Int, or toInt throws
        // NumberFormatException.
        this.chapterProofreads += proofreads.asIterable().map { it.key.toInt() to it.value }
    }
}
