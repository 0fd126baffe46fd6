/*
 * Displays a book chapter page by page in a custom View and turns pages with taps, drags and
 * flings. Touch events go into onTouchEvent, which tracks taps, long presses, double taps and
 * scrolls in the gesture detector's state and then calls the listener built in init. That listener
 * pre-draws the neighbouring page into backBitmap and starts the scroller. computeScroll feeds the
 * scroller's position into offsetX/offsetY for onDraw's page renderer; when the animation ends it
 * commits the page or chapter change and swaps pageBitmap with backBitmap. stateFlags ties these
 * steps together, and layout, the bitmaps and the drawables must exist before any page is drawn.
 */
package group.deny.app.reader

import group.deny.reader.config.isDarkTheme
import textlayout.paragraphIndex
import textlayout.runs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import androidx.collection.LruCache
import androidx.core.content.res.ResourcesCompat
import animation.CurlRenderer
import animation.FadeRenderer
import animation.NoAnimRenderer
import animation.SlideRenderer
import app.framework.common.ui.reader.ActionApplier
import app.framework.common.ui.reader.ReaderFragment
import com.cozyread.app.R
import app.framework.common.ui.reader_group.drawable.LabelDrawable
import app.model.Book
import app.ui.drawable.RoundRectBackgroundDrawable
import group.deny.reader.config.OptionConfig
import textlayout.TextPageBase as Page
import textlayout.TextLine
import reader.text.TextLayout
import group.deny.goodbook.common.config.DimenUtils as DensityUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class BookPageView2(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0),
    OptionConfig.ConfigObserver {
    /**
     * Bits 0x70 hold the page direction (16 backward, 32 forward, 64 none),
     * bits 0x700 the stage (256 animating, 512 idle, 1024 dragging).
     */
    @JvmField var stateFlags = 0

    /**
     * Holds at most five entries, keyed by Int; in this class it is only emptied, with evictAll,
     * whenever spacing or last-words options change.
     */
    @JvmField val bitmapCache: LruCache<Int, ChapterPage> = LruCache(5)

    @JvmField var showAd: Boolean = true

    @JvmField val gestureDetector: ReaderGestureDetector

    /**
     * Drives every page-turn animation. Its currX/currY are copied into offsetX/offsetY by
     * computeScroll, and the stage bits stay at 256 until it finishes.
     */
    @JvmField var scroller: OverScroller

    /**
     * 最小触发fling动画的速度
     */
    @JvmField var minFlingVelocity = 0

    /**
     * The central half of the view in each dimension, set in onMeasure. A tap inside it goes to
     * the menu-area handler instead of turning a page.
     */
    @JvmField var pageRect: Rect

    /**
     * Draws each frame from the two page bitmaps and the current offsets. It is replaced by
     * setAnimatorRender, and CurlRenderer switches drag and fling decisions from the x axis to the
     * y axis.
     */
    @JvmField var pageRenderer: animation.PageRenderer? = null

    @JvmField var commentBgDay: LabelDrawable? = null
    @JvmField var commentBgNight: LabelDrawable? = null
    @JvmField var bookmarkDrawable: RoundRectBackgroundDrawable? = null

    /**
     * Front buffer holding the page now shown; refreshPage and onOptionsChanged redraw the current
     * page into it.
     */
    @JvmField var pageBitmap: Bitmap? = null
    /**
     * Back buffer that the prepare methods fill with the incoming page. After a completed turn,
     * computeScroll swaps it with pageBitmap so the pre-drawn page becomes the shown one without
     * another draw.
     */
    @JvmField var backBitmap: Bitmap? = null

    @JvmField var readerCallback: ReaderCallback? = null

    @JvmField var menuAreaClickListener: OnMenuAreaClickListener? = null

    @JvmField var readerEventListener: ReaderEventListener? = null

    /**
     * Last battery level passed to setBattery. setChapter and onOptionsChanged reuse it for
     * chapters that are loaded later.
     */
    @JvmField var battery = 0f

    @JvmField var coverBitmap: Bitmap? = null

    /**
     * Page background assigned in onOptionsChanged when the typeface flag is set; drawing methods
     * dereference it with !!, so that branch must run before any page is drawn.
     */
    @JvmField var background: Drawable? = null
    val pageBackground: Drawable? get() = background
    @JvmField var commentBg: LabelDrawable? = null

    @JvmField var unlockChapterListener: OnChapterUnlockListener? = null

    /**
     * 滚动距离，类似CurrentOffset
     */
    @JvmField var scrollDx = 0
    /**
     * Together with scrollDx, the finger's total displacement from the down event, since onScroll
     * and onFling always measure from the first event of the gesture; onDown resets both to zero.
     */
    @JvmField var scrollDy = 0

    /**
     * View偏移
     */
    @JvmField var offsetX = 0f
    /**
     * Offsets handed to the renderer. While dragging they follow the finger, while animating they
     * follow the scroller, and they return to 0 when a turn completes.
     */
    @JvmField var offsetY = 0f

    @JvmField var viewWidth = 0
    @JvmField var viewHeight = 0

    /**
     * 当前的Layout
     */
    @JvmField var layout: TextLayout? = null
    /**
     * The three loaded chapters. A turn past the last or first page of currentChapter rotates them
     * in computeScroll, and setChapter clears both neighbours.
     */
    @JvmField var currentChapter: ChapterPage? = null
    @JvmField var previousChapter: ChapterPage? = null
    @JvmField var nextChapter: ChapterPage? = null

    /**
     * Renders the cover/ad content into a bitmap through the chapter's bitmap callback that
     * setChapter installs.
     */
    @JvmField var coverItem: CoverRenderer? = null

    /**
     * Unlock panel shown on summary chapters; its drawable's rectangles are hit-tested in
     * onSingleTapUp and its progress bar mirrors the battery level.
     */
    @JvmField var pageInfo: UnlockItem? = null

    /**
     * Builds the gesture listener, creates the scroller and starts in the idle stage with no
     * direction, using the no-animation renderer until setAnimatorRender picks another.
     */
    init {
        val listener = object : ReaderGestureDetector.Listener {
            // Called on every ACTION_DOWN. Touching during an animation force-finishes the
            // scroller, so the next computeScroll sees it finished and commits the turn that was
            // running; otherwise the direction and stage are reset to none and idle.
            override fun onDown(e: MotionEvent): Boolean {
                readerEventListener?.dismissSelection()
                if ((stateFlags and 0x700) == 256) {
                    scroller.forceFinished(true)
                } else {
                    setStateFlags(64, 112)
                    setStateFlags(512, 1792)
                }
                scrollDx = 0
                scrollDy = 0
                return true
            }

            override fun onShowPress(e: MotionEvent) = Unit

            // Handles a tap in order of priority: clear a selection, hit-test the unlock panel,
            // open a paragraph note, open the menu from the centre area, then turn forward or
            // backward by tap zone. The first match returns, so later zones are never reached.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val chapter = currentChapter
                // A selected paragraph means the first tap only clears the selection and redraws;
                // it never turns the page.
                if (chapter != null && chapter.selectedParagraph >= 0) {
                    chapter.selectedParagraph = -1
                    refreshPage()
                    return true
                }

                val currentChapter2 = this@BookPageView2.currentChapter
                // The unlock panel is hit-tested only on summary chapters and only when both
                // pageInfo and the unlock listener exist. Each rectangle is rounded outward to
                // whole pixels before the contains test.
                if (currentChapter2 != null && currentChapter2.showSummary) {
                    val info = pageInfo
                    if (info != null && unlockChapterListener != null) {
                        if (info.autoUnlockDrawable?.let {
                                val resultRect = Rect()
                                it.autoUnlockRect.roundOut(resultRect)
                                resultRect
                            }?.contains(e.x.toInt(), e.y.toInt()) == true) {
                            this@BookPageView2.pageInfo?.autoUnlockDrawable?.let {
                                it.autoUnlock = !it.autoUnlock
                            }
                            refreshPage()
                            return true
                        }
                        if (this@BookPageView2.pageInfo?.autoUnlockDrawable?.let {
                                val resultRect = Rect()
                                it.unlockChapterRect.roundOut(resultRect)
                                resultRect
                            }?.contains(e.x.toInt(), e.y.toInt()) == true) {
                            // Reports the chapter id together with the auto-unlock flag as it
                            // stands now, which the toggle area above may have just flipped.
                            unlockChapterListener?.onChapterUnlockStateChanged(
                                this@BookPageView2.pageInfo!!.chapterId,
                                this@BookPageView2.pageInfo!!.autoUnlockDrawable?.autoUnlock == true
                            )
                            return true
                        }

                        if (this@BookPageView2.pageInfo?.autoUnlockDrawable?.let {
                                val resultRect = Rect()
                                it.unlockBulkRect.roundOut(resultRect)
                                resultRect
                            }?.contains(e.x.toInt(), e.y.toInt()) == true) {
                            unlockChapterListener?.onChapterBuy(this@BookPageView2.pageInfo!!.chapterId)
                            return true
                        }

                        if (this@BookPageView2.pageInfo?.autoUnlockDrawable?.let {
                                val resultRect = Rect()
                                it.getCoinsRect.roundOut(resultRect)
                                resultRect
                            }?.contains(e.x.toInt(), e.y.toInt()) == true) {
                            unlockChapterListener?.onChapterUnlockMenu()
                            return true
                        }
                        if (this@BookPageView2.pageInfo?.autoUnlockDrawable?.let {
                                val resultRect = Rect()
                                it.unlockBookRect.roundOut(resultRect)
                                resultRect
                            }?.contains(e.x.toInt(), e.y.toInt()) == true) {
                            unlockChapterListener?.onChapterDownload(this@BookPageView2.pageInfo!!.chapterId)
                            return true
                        }

                        if (this@BookPageView2.pageInfo?.autoUnlockDrawable?.let {
                                val resultRect = Rect()
                                it.signInRect.roundOut(resultRect)
                                resultRect
                            }?.contains(e.x.toInt(), e.y.toInt()) == true) {
                            unlockChapterListener?.onChapterUnlockDismiss()
                            return true
                        }
                    }
                }

                // Converts the tap into content coordinates by subtracting the start margin and,
                // vertically, twice the top margin, the paint set's height and the extra top
                // margin; onLongPress uses the same conversion.
                val currentChapter3 = this@BookPageView2.currentChapter
                if (currentChapter3 != null) {
                    val x = e.x - layout!!.optionConfig.getMarginStart()
                    val y =
                        e.y - layout!!.optionConfig.getMarginTop() * 2 - layout!!.paintSet.height() - layout!!.optionConfig.getMarginTopExtra()

                    var handled = false
                    // A paragraph hit counts only when line numbers are shown, the page is a text
                    // page, the line search succeeds and that line is centred. The point must also
                    // fall inside the paragraph's cached rectangle, so a paragraph with no
                    // rectangle in rectCache never registers.
                    if (currentChapter3.showLineNumbers) {
                        val textPage = currentChapter3.pageItems[currentChapter3.pageIndex]
                        if (textPage is Page.TextPage) {
                            val lineIndex = textPage.lines.binarySearch(
                                comparison = ChapterItemGetClickLineIndexClosure1x1(y, currentChapter3)
                            )
                            if (lineIndex >= 0) {
                                val line = textPage.lines[lineIndex]
                                if (line.isCenter) {
                                    val paraRect = currentChapter3.rectCache[line.paragraphIndex]
                                    if (paraRect != null && RectF(paraRect).contains(x, y)) {
                                        currentChapter3.clickedParagraph = line.paragraphIndex
                                        handled = true
                                    }
                                }
                            }
                        }
                    }
                    // The listener gets the paragraph number 1-based; for example,
                    // clickedParagraph 4 is reported as note 5.
                    if (handled) {
                        val current = this@BookPageView2.currentChapter!!
                        val noteIndex = current.clickedParagraph + 1
                        val listener = readerEventListener
                        val sb = StringBuilder()
                        val textPage = current.pageItems[current.pageIndex] as Page.TextPage
                        // Collects the clicked paragraph's text line by line: each line's length
                        // is the sum of its run lengths, taken from the chapter text starting at
                        // line.start.
                        for (line in textPage.lines) {
                            if (line.paragraphIndex == current.clickedParagraph) {
                                var length = 0
                                for (run in line.runs) {
                                    length += run.length
                                }
                                sb.append(
                                    current.getContentText(), line.start, line.start + length
                                )
                            }
                        }
                        listener!!.onNoteClick(current.chapterIndex, noteIndex)
                        refreshPage()
                        return true
                    }
                }

                // Tested before the page-turn zones, so the centre rectangle always opens the
                // menu. A menu listener that is not an ActionApplier targeting a ReaderFragment
                // fails the cast.
                if (pageRect.contains(e.x.toInt(), e.y.toInt())) {
                    val menuListener = menuAreaClickListener
                    if (menuListener != null) {
                        ((menuListener as ActionApplier).target as ReaderFragment).onMenuAreaClicked()
                    }
                    return true
                }

                // Without a chapter the tap is consumed but nothing turns.
                if (currentChapter == null) return true

                // Forward zone: the right quarter at any height, or anything right of the left
                // quarter in the bottom quarter. On a 1080x1920 view, x = 900 turns forward at any
                // y, and x = 500, y = 1500 does too. No new turn starts while the stage is
                // animating (256).
                if (e.x >= viewWidth * 3 / 4f || (e.x >= viewWidth / 4f && e.y >= viewHeight * 3 / 4f)) {
                    if ((stateFlags and 0x700) != 256) {
                        if (hasNextPageTransition()) return true
                        prepareNextPage()
                        flipForward()
                        return true
                    }
                }

                // Backward zone: the left quarter at any height, or the top quarter left of the
                // right quarter. On 1080x1920, x = 200 or (x = 600, y = 300) turns backward.
                if (e.x <= viewWidth / 4f || (e.x <= viewWidth * 3 / 4f && e.y < viewHeight / 4f)) {
                    if ((stateFlags and 0x700) != 256) {
                        if (hasPreviousPageTransition()) return true
                        preparePreviousPage()
                        flipBackward()
                    }
                }


                return true
            }

            // Drag handler. The first scroll of a gesture picks a direction and pre-draws that
            // page; later calls only move the offsets and keep the stage at dragging (1024).
            override fun onScroll(
                e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float
            ): Boolean {
                val chapter = currentChapter ?: return true
                if (chapter.selectedParagraph >= 0) {
                    chapter.selectedParagraph = -1
                    refreshPage()
                    return true
                }
                // While an animation runs, drags are ignored until onDown force-finishes it.
                if ((stateFlags and 0x700) == 256) return true
                // Total displacement from the down event, not the per-event distanceX/distanceY,
                // which are unused.
                scrollDx = (e2.x - e1.x).toInt()
                scrollDy = (e2.y - e1.y).toInt()


                // The direction is chosen once per gesture, while it is still none (64): a
                // rightward drag, or a downward one for the curl renderer, means backward and
                // pre-draws the previous page.
                if ((stateFlags and 0x70) == 64) {
                    val direction = if (pageRenderer is CurlRenderer) scrollDy > 0
                    else scrollDx > 0
                    if (direction) {
                        preparePreviousPage()
                        setStateFlags(16, 112)
                    } else {
                        prepareNextPage()
                        setStateFlags(32, 112)
                    }
                }

                when (stateFlags and 0x70) {
                    16 -> {
                        if (!currentChapter!!.hasPreviousPage() && previousChapter == null || hasPreviousPageTransition()) return true
                        // For a backward drag the offset follows the finger but is never lower
                        // than -shadowWidth(). For example, with shadowWidth() = 30, a drag of -80
                        // gives an offset of -30.
                        offsetX = scrollDx.coerceAtLeast(-pageRenderer!!.shadowWidth()).toFloat()
                        offsetY = scrollDy.coerceAtLeast(-pageRenderer!!.shadowWidth()).toFloat()
                    }

                    // At the end of the book, or when a chapter transition is pending, the drag is
                    // swallowed and no offset moves.
                    32 -> {
                        if (!currentChapter!!.hasNextPage() && nextChapter == null || hasNextPageTransition()) return true
                        // Forward offsets start at the full view size and shrink as the finger
                        // moves left or up. With width 1080 and scrollDx = -300 the offset is 780;
                        // dragging right is capped at 1080.
                        offsetX = (viewWidth + scrollDx).coerceAtMost(viewWidth).toFloat()
                        offsetY = (viewHeight + scrollDy).coerceAtMost(viewHeight).toFloat()
                    }
                }
                setStateFlags(1024, 1792)
                postInvalidate()
                return true
            }

            // Selects the paragraph under a long press and opens the selection menu with its text;
            // nothing happens without a current chapter.
            override fun onLongPress(e: MotionEvent) {
                val chapter = currentChapter ?: return

                val offX = e.x - layout!!.optionConfig.getMarginStart()
                val offY =
                    e.y - layout!!.optionConfig.getMarginTop() * 2 - layout!!.paintSet.height() - layout!!.optionConfig.getMarginTopExtra()

                val textPage = chapter.pageItems[chapter.pageIndex]
                var foundLine: TextLine? = null
                if (textPage is Page.TextPage) {
                    var low = 0
                    var high = textPage.lines.size
                    while (high - low > 1) {
                        val mid = (low + high) / 2
                        val line = textPage.lines[mid]
                        if (line.y > offY) {
                            high = mid
                        } else {
                            low = mid
                        }
                    }
                    val line = textPage.lines[low]
                    val startY = line.y
                    // The hit box starts at the line's y and spans the content height; its width
                    // is the line's own width for centred lines and the full content width
                    // otherwise.
                    val endX = if (line.isCenter) line.width.toFloat()
                    else chapter.contentWidth.toFloat()
                    val rectF =
                        RectF(0f, startY, endX, chapter.contentHeight + startY)
                    if (rectF.contains(offX, offY)) {
                        foundLine = line
                    }
                }
                // When no line is hit, any earlier selectedParagraph is kept and the menu below
                // opens for it again.
                foundLine?.let { chapter.selectedParagraph = it.paragraphIndex }

                val p = chapter.selectedParagraph
                if (p >= 0) {
                    val listener = readerEventListener
                    val current = currentChapter!!
                    val sb: StringBuilder =
                        StringBuilder()
                    if (current.selectedParagraph >= 0) {
                        val currentPage = current.pageItems[current.pageIndex] as Page.TextPage
                        for (line in currentPage.lines) {
                            if (line.paragraphIndex == current.selectedParagraph) {
                                var length = 0
                                for (run in line.runs) {
                                    length += run.length
                                }
                                sb.append(
                                    current.getContentText(), line.start, line.start + length
                                )
                            }
                        }
                    }
                    val text = sb.toString()
                    // The paragraph number is passed 1-based, as in onNoteClick.
                    listener!!.showSelectionMenu(text, e.x, e.y, currentChapter!!.selectedParagraph + 1)
                    refreshPage()
                }
            }

            // Called on every finger release outside the tap region, whatever the speed, so it
            // decides whether a drag completes the turn or snaps back.
            override fun onFling(
                e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float
            ): Boolean {
                if (currentChapter == null) return true

                if ((stateFlags and 0x700) == 256) return true

                scrollDx = (e2.x - e1.x).toInt()
                scrollDy = (e2.y - e1.y).toInt()

                // Forward completes when the page was dragged past the middle, or when the fling
                // leftward is faster than minFlingVelocity. For curl, the page must be above two
                // thirds of the height, or the upward fling fast enough.
                if ((stateFlags and 0x70) == 32) {
                    if (hasNextPageTransition()) return true

                    var flip =
                        offsetX < viewWidth / 2f || -velocityX > minFlingVelocity
                    var edge = offsetX < viewWidth
                    if (pageRenderer is CurlRenderer) {
                        flip =
                            offsetY < viewHeight / 3f * 2f || -velocityY > minFlingVelocity
                        edge = offsetY < viewHeight
                    }

                    if (flip) {
                        flipForward()
                    } else {
                        // Snap-back runs only if the page moved from its start and the stage is
                        // still dragging. The direction is reset to none, so computeScroll will
                        // not change the page when this animation ends.
                        if (edge && (stateFlags and 0x700) == 1024) {
                            setStateFlags(256, 1792)
                            setStateFlags(64, 112)
                            // Returns the outgoing page from its drag position to the full view
                            // size over 400 ms. With width 1080 and scrollDx = -200 it runs from
                            // 880 back to 1080.
                            scroller.startScroll(
                                viewWidth + scrollDx,
                                viewHeight + scrollDy,
                                -scrollDx,
                                -scrollDy,
                                400
                            )
                            postInvalidate()
                        }
                    }
                } else {
                    if (hasPreviousPageTransition()) return true

                    // Backward completes past the middle, or with a rightward fling faster than
                    // minFlingVelocity. For curl, the thresholds are one third of the height or a
                    // downward fling.
                    var flip = offsetX > viewWidth / 2f || velocityX > minFlingVelocity
                    var edge = offsetX > -pageRenderer!!.shadowWidth()

                    if (pageRenderer is CurlRenderer) {
                        flip =
                            offsetY > viewHeight / 3f || velocityY > minFlingVelocity
                        edge = offsetY > -pageRenderer!!.shadowWidth()
                    }

                    if (flip) {
                        flipBackward()
                    } else {
                        // The snap-back test here is that the page moved past its resting position
                        // at -shadowWidth().
                        if (edge && (stateFlags and 0x700) == 1024) {
                            setStateFlags(256, 1792)
                            setStateFlags(64, 112)
                            // Cancels the backward flip by animating from the drag position to
                            // -shadowWidth(), the resting position of the incoming page off the
                            // left or top edge.
                            scroller.startScroll(
                                scrollDx,
                                scrollDy,
                                -scrollDx - pageRenderer!!.shadowWidth(),
                                -scrollDy - pageRenderer!!.shadowWidth(),
                                400
                            )
                            postInvalidate()
                        }
                    }
                }
                return true
            }
        }
        // The detector holds only the state; onTouchEvent below drives it and calls this listener.
        gestureDetector = ReaderGestureDetector(context, listener)

        // A decelerating interpolator makes turn animations slow down as they finish.
        scroller = OverScroller(context, DecelerateInterpolator(1.25f))
        minFlingVelocity = ViewConfiguration.get(getContext()).scaledMinimumFlingVelocity

        // Initial state: idle with no direction, so the first onDown does not force-finish
        // anything.
        setStateFlags(512, 1792)
        setStateFlags(64, 112)
        pageRect = Rect()


        // Enables long-press messages, which onTouchEvent schedules on each down event.
        gestureDetector.state.showLongPress = true

        // The night comment background uses a fixed grey label colour; the day one passes -1.
        pageRenderer = NoAnimRenderer()
        commentBgDay = LabelDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.ic_reader_comment_bg, null), -1
        )
        commentBgNight = LabelDrawable(
            ResourcesCompat.getDrawable(
                resources, R.drawable.ic_reader_comment_bg_night, null
            ), Color.parseColor("#FF94938F")
        )
        bookmarkDrawable =
            RoundRectBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_reader_menu_remove_bookmark, null))
    }


    /**
     * Starts the forward animation from wherever the drag left the page. At the very end of the
     * book (no next page and no next chapter) it only reports onLastPage and starts nothing.
     */
    fun flipForward() {
        if (!currentChapter!!.hasNextPage() && nextChapter == null) {
            readerCallback!!.onLastPage()
            return
        }
        setStateFlags(256, 1792)
        setStateFlags(32, 112)
        // Animates from the full view size (plus any drag already made) down to
        // -shadowWidth(), moving the outgoing page off screen. For example, with width 1080, no
        // drag and shadowWidth() = 0, x runs from 1080 to 0.
        scroller.startScroll(
            scrollDx + viewWidth,
            scrollDy + viewHeight,
            -(scrollDx + viewWidth) - pageRenderer!!.shadowWidth(),
            -(scrollDy + viewHeight) - pageRenderer!!.shadowWidth(),
            400
        )
        postInvalidate()
    }

    /**
     * Backward counterpart of flipForward: at the very start it reports onFirstPage; otherwise it
     * animates the offset from the drag position up to the full view size.
     */
    fun flipBackward() {
        if (!currentChapter!!.hasPreviousPage() && previousChapter == null) {
            readerCallback!!.onFirstPage()
            return
        }
        setStateFlags(256, 1792)
        setStateFlags(16, 112)
        // With width 1080 and scrollDx = 200, x moves by 880 and ends at 1080, so the incoming
        // page covers the view.
        scroller.startScroll(
            scrollDx, scrollDy, -scrollDx + viewWidth, -scrollDy + viewHeight, 400
        )
        postInvalidate()
    }


    /**
     * Fills backBitmap with the page after the current one, and must run before flipForward so the
     * animation has a target. Within the chapter it draws page index + 1; at the chapter's end it
     * draws the next chapter's first page.
     */
    fun prepareNextPage() {
        if (currentChapter!!.hasNextPage()) {
            val chapter = currentChapter!!
            // Text pages are pre-drawn into backBitmap here. For an ad page, the chapter's bitmap
            // callback receives backBitmap to fill instead.
            val page = chapter.pageItems[chapter.pageIndex + 1]
            if (page is Page.TextPage) {
                chapter.drawTextPage(
                    bookmarkDrawable!!,
                    commentBg!!,
                    background!!,
                    backBitmap!!,
                    chapter.pageIndex + 1,
                    layout!!
                )
            } else if (page is Page.AdPage) {
                chapter.bitmapCallback?.onBitmapReady(backBitmap!!)
            }
        } else if (nextChapter != null) {
            // Moves the next chapter to its start before drawing, so its current page is page 0
            // when computeScroll later promotes it.
            nextChapter!!.seekToOffset(0L)
            nextChapter!!.drawCurrentPage(
                bookmarkDrawable!!, commentBg!!, background!!, backBitmap!!, layout!!
            )
        }
    }

    /**
     * Advances the turn animation each frame. When the scroller finishes, the direction bits
     * decide the outcome: forward or backward changes the page or chapter, and none (a snap-back)
     * changes nothing. Either way the view returns to idle.
     */
    override fun computeScroll() {
        if ((stateFlags and 0x700) == 256) {
            // While the scroller runs, only offsets are copied and a redraw is requested;
            // invalidate leads to another computeScroll, which keeps the loop going.
            if (scroller.computeScrollOffset()) {
                offsetX = scroller.currX.toFloat()
                offsetY = scroller.currY.toFloat()
                invalidate()
            } else {
                // Reaching this point means the scroller has stopped, either naturally or through
                // forceFinished from onDown.
                val direction = stateFlags and 0x70
                if (direction == 32) {
                    if (currentChapter!!.hasNextPage()) {
                        currentChapter!!.pageIndex++
                        currentChapter!!.updateCurrentOffset()

                        // Swaps the buffers so the page pre-drawn into backBitmap becomes the
                        // displayed one, with no redraw.
                        pageBitmap = backBitmap.also { backBitmap = pageBitmap }

                        val listener = readerEventListener
                        if (listener != null) {
                            val chapter = currentChapter!!
                            val pageIndex = chapter.pageIndex
                            val pageCount = chapter.pageCount
                            val chapterIndex = chapter.chapterIndex
                            chapter.nonTextPageCount
                            listener.onPageStateChanged(pageIndex, pageCount, chapterIndex)
                        }
                    } else {
                        val next = nextChapter
                        if (next != null) {
                            // Crossing into the next chapter shifts the window: the old current
                            // chapter becomes previous, and next is cleared until new content is
                            // supplied.
                            previousChapter = currentChapter
                            currentChapter = next
                            nextChapter = null

                            pageBitmap = backBitmap.also { backBitmap = pageBitmap }

                            val listener = readerEventListener
                            if (listener != null) {
                                val pageCount = next.pageCount
                                val chapter = currentChapter!!
                                val chapterIndex = chapter.chapterIndex
                                chapter.nonTextPageCount
                                listener.onPageStateChanged(0, pageCount, chapterIndex)
                                readerEventListener?.onPageChanged(currentChapter!!.chapterIndex)
                            }

                            val callback = readerCallback
                            // Chapter end is reported only when the new chapter is not a summary
                            // page.
                            if (callback != null && !currentChapter!!.showSummary) {
                                callback.onPageEnd()
                            }
                        }
                    }
                    // A summary chapter is not kept as the previous neighbour, so turning back
                    // cannot re-enter it through a chapter swap.
                    if (previousChapter != null && previousChapter!!.showSummary) previousChapter = null
                } else if (direction == 16) {
                    // Mirror of the forward case: stepping back within a chapter, or promoting
                    // previousChapter (already positioned on its last page by preparePreviousPage)
                    // and making the old current chapter the next one.
                    if (currentChapter!!.hasPreviousPage()) {
                        currentChapter!!.pageIndex--
                        currentChapter!!.updateCurrentOffset()
                        pageBitmap = backBitmap.also { backBitmap = pageBitmap }

                        val listener = readerEventListener
                        if (listener != null) {
                            val chapter = currentChapter!!
                            val pageIndex = chapter.pageIndex
                            val pageCount = chapter.pageCount
                            val chapterIndex = chapter.chapterIndex
                            chapter.nonTextPageCount
                            listener.onPageStateChanged(pageIndex, pageCount, chapterIndex)
                        }
                    } else {
                        val previous = previousChapter
                        if (previous != null) {
                            nextChapter = currentChapter
                            currentChapter = previous
                            previousChapter = null

                            pageBitmap = backBitmap.also { backBitmap = pageBitmap }

                            val listener = readerEventListener
                            if (listener != null) {
                                val pageIndex = previous.pageIndex
                                val pageCount = previous.pageCount
                                val chapter = currentChapter!!
                                val chapterIndex = chapter.chapterIndex
                                chapter.nonTextPageCount
                                listener.onPageStateChanged(pageIndex, pageCount, chapterIndex)
                                readerEventListener?.onPageChanged(currentChapter!!.chapterIndex)
                            }
                        }
                    }
                    // Likewise, a summary chapter is not kept as the next neighbour after turning
                    // backward.
                    if (nextChapter != null && nextChapter!!.showSummary) nextChapter = null
                }

                // Every finished animation ends idle with no direction and zero offsets, so onDraw
                // shows pageBitmap alone.
                setStateFlags(512, 1792)
                setStateFlags(64, 112)
                offsetX = 0f
                offsetY = 0f
                invalidate()
            }
        }
    }

    /**
     * Fills backBitmap with the page before the current one. At a chapter's first page it draws
     * the previous chapter's last page by seeking to pageCount - 1.
     */
    fun preparePreviousPage() {
        if (currentChapter!!.hasPreviousPage()) {
            val chapter = currentChapter!!
            val page = chapter.pageItems[chapter.pageIndex - 1]
            if (page is Page.TextPage) {
                chapter.drawTextPage(
                    bookmarkDrawable!!,
                    commentBg!!,
                    background!!,
                    backBitmap!!,
                    chapter.pageIndex - 1,
                    layout!!
                )
            } else if (page is Page.AdPage) {
                chapter.bitmapCallback?.onBitmapReady(backBitmap!!)
            }
        } else if (previousChapter != null) {
            // Positions the previous chapter on its last page, so after computeScroll promotes it,
            // reading continues from the end of that chapter.
            previousChapter!!.seekTo(previousChapter!!.pageCount - 1)
            previousChapter!!.drawCurrentPage(
                bookmarkDrawable!!, commentBg!!, background!!, backBitmap!!, layout!!
            )
        }
    }

    /**
     * True only when the callback reports a pending transition and the current chapter has no
     * further page; while the chapter still has pages, turns proceed normally. A true result also
     * tells the event listener the reader hit the chapter edge.
     */
    fun hasNextPageTransition(): Boolean {
        val pendingTransition =
            readerCallback!!.hasNextPageTransition() && currentChapter!!.hasNextPage().not()
        if (pendingTransition) readerEventListener?.onNextChapterEdge()
        return pendingTransition
    }

    /**
     * Backward counterpart: pending only at the chapter's first page, and it notifies
     * onPreviousChapterEdge.
     */
    fun hasPreviousPageTransition(): Boolean {
        val pendingTransition =
            readerCallback!!.hasPreviousPageTransition() && currentChapter!!.hasPreviousPage().not()
        if (pendingTransition) readerEventListener?.onPreviousChapterEdge()
        return pendingTransition
    }

    /**
     * Redraws the current page into pageBitmap, but only once the chapter is laid out; an
     * invalidate is posted in every case.
     */
    fun refreshPage() {
        val chapter = currentChapter
        if (chapter != null && chapter.laidOut) {
            chapter.drawCurrentPage(
                bookmarkDrawable!!,
                commentBg!!,
                background!!,
                pageBitmap!!,
                layout!!
            )
        }
        postInvalidate()
    }

    fun getCurrentChapter(): ChapterPage? {
        return currentChapter
    }

    /**
     * Offset of the current chapter's position, or 0 when no chapter is loaded.
     */
    val currentPosition: Long get() {
        return currentChapter?.currentOffset?.toLong() ?: 0L
    }

    fun getNextChapter(): ChapterPage? {
        return nextChapter
    }

    fun getPreviousChapter(): ChapterPage? {
        return previousChapter
    }


    /**
     * Loads a chapter as the current one and positions it. A negative restorePosition means the
     * first page; otherwise it seeks to that offset. Both neighbours are dropped, and the page is
     * drawn and reported to the listener.
     */
    fun setChapter(
        chapter: ChapterPage,
        page: UnlockItem?,
        restorePosition: Long
    ) {
        currentChapter = chapter
        pageInfo = page
        // Needs layout to be set, since the battery progress is laid out with it.
        chapter.setProgress(battery.toInt(), layout!!)
        val info = pageInfo
        if (info != null) {
            val level = battery.toInt()
            val progressBar = info.progressBar
            progressBar.progress = max(max(0, level), min(100, level))
            progressBar.invalidateSelf()
            progressBar.paint.color = layout!!.optionConfig.textColor
            progressBar.invalidateSelf()
        }

        if (chapter.showAd) {
            // Ad pages are filled by the cover renderer when the chapter asks for a bitmap, as
            // prepareNextPage and preparePreviousPage do for ad pages.
            currentChapter!!.bitmapCallback = object : ChapterPage.BitmapCallback { override fun onBitmapReady(bitmap: Bitmap) { coverItem?.update(pageBackground, bitmap, coverBitmap, layout) } }
        }

        if (chapter.showSummary) {
            // Summary chapters get a page owner holding this view and the value 10.
            currentChapter!!.pageOwner = PageOwnerHolder(this, 10)
        }

        if (restorePosition < 0L) {
            currentChapter!!.seekTo(0)
        } else {
            currentChapter!!.seekToOffset(restorePosition)
        }


        // Neighbours from a previous chapter never carry over; they are cleared before the redraw.
        previousChapter = null
        nextChapter = null
        refreshPage()

        val listener = readerEventListener
        if (listener != null) {
            val current = currentChapter!!
            val pageIndex = current.pageIndex
            val pageCount = current.pageCount
            val chapterIndex = current.chapterIndex
            current.nonTextPageCount
            listener.onPageStateChanged(pageIndex, pageCount, chapterIndex)
        }
    }

    /**
     * Applies option changes in up to three steps. Typeface rebuilds drawables; spacing or
     * last-words clears caches and relayouts all loaded chapters, with last-words also re-parsing
     * text. The current page is then redrawn.
     */
    override fun onOptionsChanged(typeface: Boolean, spacing: Boolean, lastWords: Boolean) {
        if (typeface) {
            // In this class, background and commentBg are assigned only here, so the typeface flag
            // must have been true once before any page is drawn; onSizeChanged ensures this.
            background = layout!!.optionConfig.getBackgroundDrawable(context)
            background!!.setBounds(0, 0, layout!!.contentWidth.toInt(), layout!!.bottomY.toInt())
            commentBg = if (layout!!.optionConfig.isDarkTheme) {
                commentBgNight
            } else {
                commentBgDay
            }
            setupBookmarkDrawable(layout!!)
        }
        // Each loaded chapter's rectangle cache is cleared before relayout, since paragraph hit
        // boxes from the old layout no longer match.
        if (spacing || lastWords) {
            bitmapCache.evictAll()
            if (currentChapter != null) {
                if (lastWords) currentChapter!!.parseText(layout!!)
                currentChapter!!.rectCache.clear()
                currentChapter!!.updateLayout(layout!!)
            }
            if (nextChapter != null) {
                if (lastWords) nextChapter!!.parseText(layout!!)
                nextChapter!!.rectCache.clear()
                nextChapter!!.updateLayout(layout!!)
            }
            if (previousChapter != null) {
                if (lastWords) previousChapter!!.parseText(layout!!)
                previousChapter!!.rectCache.clear()
                previousChapter!!.updateLayout(layout!!)
            }
            // Re-applies the stored battery level so freshly laid out chapters and the progress
            // bar show it again.
            setBattery(battery)
        }
        if (currentChapter != null && currentChapter!!.laidOut) {
            currentChapter!!.drawCurrentPage(
                bookmarkDrawable!!,
                commentBg!!,
                background!!,
                pageBitmap!!,
                layout!!
            )
        }
        postInvalidate()
    }


    /**
     * Replaces only the bits in mask and keeps the rest. With stateFlags = 576 (idle 512 plus none
     * 64), setStateFlags(32, 112) clears 0x70 to leave 512, then ORs in 32, giving 544.
     */
    fun setStateFlags(flags: Int, mask: Int) {
        stateFlags = (stateFlags and mask.inv()) or (flags and mask)
    }

    public override fun onCreateContextMenu(menu: ContextMenu) {
        super.onCreateContextMenu(menu)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        System.gc()
    }


    /**
     * Chooses bitmap order by direction. Backward passes pageBitmap then backBitmap, and forward
     * passes backBitmap then pageBitmap. Idle draws the current page alone with no animation flag.
     */
    public override
    fun onDraw(canvas: Canvas) {
        val flags = stateFlags
        val stage = flags and 0x700
        // Dragging (1024) draws nothing while the direction is still none.
        if (stage == 1024) {
            if ((flags and 0x70) == 16) {
                pageRenderer!!.drawFrame(
                    canvas, pageBitmap, backBitmap, offsetX, offsetY, true
                )
            } else if ((flags and 0x70) == 32) {
                pageRenderer!!.drawFrame(
                    canvas, backBitmap, pageBitmap, offsetX, offsetY, true
                )
            }
        }

        if (stage == 512) {
            pageRenderer!!.drawFrame(canvas, pageBitmap, null, offsetX, offsetY, false)
        }

        if (stage == 256) {
            if ((stateFlags and 0x70) == 16) {
                pageRenderer!!.drawFrame(
                    canvas, pageBitmap, backBitmap, offsetX, offsetY, true
                )
            }
        }

        if (stage == 256) {
            if ((stateFlags and 0x70) == 32) {
                pageRenderer!!.drawFrame(canvas, backBitmap, pageBitmap, offsetX, offsetY, true)
            }
        }

        // Direction none while animating is a snap-back. The bitmap order follows the sign of the
        // original drag (dy for curl, dx otherwise), matching the order used while that drag was
        // shown.
        if (stage == 256) {
            if ((stateFlags and 0x70) == 64) {
                when (pageRenderer) {
                    is CurlRenderer -> {
                        if (scrollDy > 0) {
                            pageRenderer!!.drawFrame(
                                canvas, pageBitmap, backBitmap, offsetX, offsetY, true
                            )
                        } else {
                            pageRenderer!!.drawFrame(
                                canvas, backBitmap, pageBitmap, offsetX, offsetY, true
                            )
                        }
                    }

                    else -> {
                        if (scrollDx > 0) {
                            pageRenderer!!.drawFrame(
                                canvas, pageBitmap, backBitmap, offsetX, offsetY, true
                            )
                        } else {
                            pageRenderer!!.drawFrame(
                                canvas, backBitmap, pageBitmap, offsetX, offsetY, true
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Caches the measured size for the tap zones and turn offsets. The menu rectangle is the
     * centre half: on 1080x1920 it is (270, 480, 810, 1440).
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewWidth = measuredWidth
        viewHeight = measuredHeight
        pageRect.set(
            viewWidth / 4, viewHeight.div(4), viewWidth.times(3).div(4), viewHeight.times(3).div(4)
        )
    }

    /**
     * Zero sizes are ignored. Otherwise both page buffers are recreated at the new size in
     * RGB_565, and layout must already be set.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w > 0 && h > 0) {
            pageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            backBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)

            // Sets the layout's content width and bottom to the view size, then rebuilds drawables
            // and relayouts chapters with the typeface and spacing flags set.
            layout!!.contentWidth = w.toFloat()
            layout!!.bottomY = h.toFloat()
            onOptionsChanged(true, true, false)
        }
    }

    /**
     * Turns raw touch events into the listener's callbacks, following the platform
     * GestureDetector's scheme: a focus point over all pointers, delayed handler messages for show
     * press, long press and tap, and a velocity tracker for flings.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val state = gestureDetector.state
        val action = event.action
        if (state.velocityTracker == null) {
            state.velocityTracker = VelocityTracker.obtain()
        }
        state.velocityTracker!!.addMovement(event)
        val actionMasked = action and 0xff
        var handled = true
        val pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP
        // On ACTION_POINTER_UP the lifting pointer is left out of the focus point. With pointers
        // at x = 100 and 300 and the second one lifting, the focus x is 100 / 1 = 100.
        val skipIndex = if (pointerUp) event.actionIndex else -1
        val pointerCount = event.pointerCount
        var sumX = 0f
        var sumY = 0f
        for (i in 0 until pointerCount) {
            if (skipIndex != i) {
                sumX += event.getX(i)
                sumY += event.getY(i)
            }
        }
        val div = (if (pointerUp) pointerCount - 1 else pointerCount).toFloat()
        val focusX = sumX / div
        val focusY = sumY / div
        // Messages: 1 show press, 2 long press, 3 tap
        val handler = state.handler
        val listener = state.listener
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                var doubleTapHandled = false
                // A down counts as a double tap only if a tap message is still pending, the first
                // tap never left the bigger tap region, the previous up is within the double-tap
                // timeout, and the new down is within the double-tap slop. Otherwise a tap message
                // is scheduled.
                if (state.doubleTapListener != null) {
                    val hadTapMessage = handler.hasMessages(3)
                    if (hadTapMessage) {
                        handler.removeMessages(3)
                    }
                    val downEvent = state.currentDownEvent
                    val upEvent = state.previousUpEvent
                    val doubleTapTimeout = ReaderGestureDetector.State.DOUBLE_TAP_TIMEOUT
                    val isDoubleTap = downEvent != null && upEvent != null && hadTapMessage &&
                        state.alwaysInBiggerTapRegion &&
                        event.eventTime - upEvent.eventTime <= doubleTapTimeout &&
                        run {
                            val dx = downEvent.x.toInt() - event.x.toInt()
                            val dy = downEvent.y.toInt() - event.y.toInt()
                            dy * dy + dx * dx < state.doubleTapSlopSquare
                        }
                    if (isDoubleTap) {
                        state.isDoubleTapping = true
                        doubleTapHandled = state.doubleTapListener!!.onDoubleTap(downEvent!!) or
                            state.doubleTapListener!!.onDoubleTapEvent(event)
                    } else {
                        handler.sendEmptyMessageDelayed(3, doubleTapTimeout.toLong())
                    }
                }
                state.lastFocusX = focusX
                state.downFocusX = focusX
                state.lastFocusY = focusY
                state.downFocusY = focusY
                // The previous down event is recycled before a copy of the new one is stored;
                // onScroll and onFling receive this copy as their first event.
                state.currentDownEvent?.recycle()
                state.currentDownEvent = MotionEvent.obtain(event)
                state.alwaysInTapRegion = true
                state.alwaysInBiggerTapRegion = true
                state.stillDown = true
                state.inLongPress = false
                state.deferConfirmSingleTap = false
                val tapTimeout = ReaderGestureDetector.State.TAP_TIMEOUT
                // The long-press message fires at downTime + TAP_TIMEOUT + LONG_PRESS_TIMEOUT
                // unless a move, up or cancel removes it first.
                if (state.showLongPress) {
                    handler.removeMessages(2)
                    handler.sendEmptyMessageAtTime(
                        2,
                        state.currentDownEvent!!.downTime + tapTimeout + ReaderGestureDetector.State.LONG_PRESS_TIMEOUT
                    )
                }
                handler.sendEmptyMessageAtTime(1, state.currentDownEvent!!.downTime + tapTimeout)
                listener.onDown(event)
                handled = true or doubleTapHandled
            }

            // An up after a double tap or long press produces no tap. An up still in the tap
            // region is a single tap. Any other up is passed to onFling with velocities in pixels
            // per second, capped at the maximum fling velocity.
            MotionEvent.ACTION_UP -> {
                state.stillDown = false
                val upEvent = MotionEvent.obtain(event)
                if (state.isDoubleTapping) {
                    handled = state.doubleTapListener!!.onDoubleTapEvent(event)
                } else if (state.inLongPress) {
                    handler.removeMessages(3)
                    state.inLongPress = false
                    handled = false
                } else {
                    if (state.alwaysInTapRegion) {
                        listener.onSingleTapUp(event)
                        if (state.deferConfirmSingleTap) {
                            state.doubleTapListener?.onSingleTapConfirmed(event)
                        }
                    } else {
                        val tracker = state.velocityTracker!!
                        val pointerId = event.getPointerId(0)
                        tracker.computeCurrentVelocity(1000, state.maximumFlingVelocity.toFloat())
                        val yVelocity = tracker.getYVelocity(pointerId)
                        val xVelocity = tracker.getXVelocity(pointerId)
                        listener.onFling(state.currentDownEvent!!, event, xVelocity, yVelocity)
                    }
                    handled = true
                }
                // The up event is kept for the next double-tap check; the velocity tracker is
                // recycled and recreated on the next event.
                state.previousUpEvent?.recycle()
                state.previousUpEvent = upEvent
                val tracker = state.velocityTracker
                if (tracker != null) {
                    tracker.recycle()
                    state.velocityTracker = null
                }
                state.isDoubleTapping = false
                state.deferConfirmSingleTap = false
                handler.removeMessages(1)
                handler.removeMessages(2)
            }

            else -> {
                when (actionMasked) {
                    // Moves are ignored during a long press. Until the focus leaves the touch
                    // slop, they only report unhandled.
                    MotionEvent.ACTION_MOVE -> if (!state.inLongPress) {
                        val scrollX = state.lastFocusX - focusX
                        val scrollY = state.lastFocusY - focusY
                        if (state.isDoubleTapping) {
                            return state.doubleTapListener!!.onDoubleTapEvent(event)
                        }
                        if (state.alwaysInTapRegion) {
                            val dx = (focusX - state.downFocusX).toInt()
                            val dy = (focusY - state.downFocusY).toInt()
                            val distance = dy * dy + dx * dx
                            // The first move past the slop starts scrolling, ends the tap region
                            // and cancels all pending messages, so no tap, show press or long
                            // press follows.
                            if (distance > state.touchSlopSquare) {
                                listener.onScroll(state.currentDownEvent!!, event, scrollX, scrollY)
                                state.lastFocusX = focusX
                                state.lastFocusY = focusY
                                state.alwaysInTapRegion = false
                                handler.removeMessages(3)
                                handler.removeMessages(1)
                                handler.removeMessages(2)
                            } else {
                                handled = false
                            }
                            if (distance > state.touchSlopSquare) {
                                state.alwaysInBiggerTapRegion = false
                            }
                            return handled
                        }
                        // After the slop is crossed, each move shifting the focus by at least one
                        // pixel on either axis is reported to onScroll.
                        if (abs(scrollX) >= 1f || abs(scrollY) >= 1f) {
                            listener.onScroll(state.currentDownEvent!!, event, scrollX, scrollY)
                            state.lastFocusX = focusX
                            state.lastFocusY = focusY
                            return handled
                        }
                    }

                    // Cancel clears every pending message and the tracker, and leaves the gesture
                    // in no tap or double-tap state.
                    MotionEvent.ACTION_CANCEL -> {
                        handler.removeMessages(1)
                        handler.removeMessages(2)
                        handler.removeMessages(3)
                        state.velocityTracker!!.recycle()
                        state.velocityTracker = null
                        state.isDoubleTapping = false
                        state.stillDown = false
                        state.alwaysInTapRegion = false
                        state.alwaysInBiggerTapRegion = false
                        state.deferConfirmSingleTap = false
                        if (state.inLongPress) {
                            state.inLongPress = false
                        }
                    }

                    // A second finger resets the focus origin and ends any tap or double-tap, so
                    // multi-finger gestures are handled only as scrolls.
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        state.lastFocusX = focusX
                        state.downFocusX = focusX
                        state.lastFocusY = focusY
                        state.downFocusY = focusY
                        handler.removeMessages(1)
                        handler.removeMessages(2)
                        handler.removeMessages(3)
                        state.isDoubleTapping = false
                        state.alwaysInTapRegion = false
                        state.alwaysInBiggerTapRegion = false
                        state.deferConfirmSingleTap = false
                        if (state.inLongPress) {
                            state.inLongPress = false
                        }
                    }

                    // Resets the focus origin to the remaining pointers, then clears the tracker
                    // if the lifted pointer moved against any other pointer. With velocities (100,
                    // 0) and (-50, 0), the dot product is -5000 < 0, so the tracker is cleared.
                    MotionEvent.ACTION_POINTER_UP -> {
                        state.lastFocusX = focusX
                        state.downFocusX = focusX
                        state.lastFocusY = focusY
                        state.downFocusY = focusY
                        val tracker = state.velocityTracker!!
                        tracker.computeCurrentVelocity(1000, state.maximumFlingVelocity.toFloat())
                        val actionIndex = event.actionIndex
                        val pointerId = event.getPointerId(actionIndex)
                        val xVelocity = tracker.getXVelocity(pointerId)
                        val yVelocity = tracker.getYVelocity(pointerId)
                        for (i in 0 until pointerCount) {
                            if (i != actionIndex) {
                                val otherId = event.getPointerId(i)
                                val dot = tracker.getXVelocity(otherId) * xVelocity
                                if (tracker.getYVelocity(otherId) * yVelocity + dot < 0f) {
                                    tracker.clear()
                                    break
                                }
                            }
                        }
                    }
                }
                handled = false
            }
        }
        return handled
    }

    /**
     * 0 none, 1 slide, 2 curl, 3 fade; any other value falls back to no animation. The turn state
     * is left as it is.
     */
    fun setAnimatorRender(which: Int) {
        pageRenderer = when (which) {
            0 -> NoAnimRenderer()
            1 -> SlideRenderer()
            2 -> CurlRenderer()
            3 -> FadeRenderer()
            else -> NoAnimRenderer()
        }
    }

    // The reader fragment's names: battery in whole percent, and an options change.
    fun setBattery(level: Int) = setBattery(level.toFloat())
    fun onConfigChanged(update: Boolean, paginate: Boolean, scrollTo: Boolean) = onOptionsChanged(update, paginate, scrollTo)

    /** Redraws the current page (after its bookmarks changed); nothing is laid out again. */
    fun refresh(rebuild: Boolean, rebuildCurrent: Boolean, checkLoad: Boolean) = refreshPage()

    /**
     * Stores the level and pushes it to every loaded chapter and to the unlock panel's progress
     * bar, repainting the bar in the layout's text colour.
     */
    fun setBattery(level: Float) {
        battery = level
        currentChapter?.setProgress(level.toInt(), layout!!)
        nextChapter?.setProgress(level.toInt(), layout!!)
        previousChapter?.setProgress(level.toInt(), layout!!)
        val info = pageInfo
        if (info != null) {
            val value = level.toInt()
            val progressBar = info.progressBar
            progressBar.progress = max(max(0, value), min(100, value))
            progressBar.invalidateSelf()
            progressBar.paint.color = layout!!.optionConfig.textColor
            progressBar.invalidateSelf()
        }
    }

    fun setCallback(callback: ReaderCallback?) {
        readerCallback = callback
    }

    /**
     * A redraw is needed only when the current chapter shows an ad and is on its first page.
     */
    fun setCoverBitmap(bitmap: Bitmap?) {
        coverBitmap = bitmap
        if (currentChapter != null && currentChapter!!.showAd && currentChapter!!.hasPreviousPage()
                .not()
        ) {
            refreshPage()
        }
    }


    /**
     * Replaces the cover renderer used by ad pages and posts the redraw, so it runs after the
     * current work on the main thread.
     */
    fun setCoverItem(chapterId: Book) {
        coverItem = CoverRenderer(chapterId, context)
        postDelayed({
            refreshPage()
        }, 0L)
    }

    fun setOnChapterEndDrawableClickListener(listener: OnChapterEndDrawableClickListener?) = Unit

    fun setOnMenuAreaClick(listener: OnMenuAreaClickListener?) {
        menuAreaClickListener = listener
    }

    fun setOnUnlockChapterClickListener(listener: OnChapterUnlockListener?) {
        unlockChapterListener = listener
    }


    fun setReaderEventListener(listener: ReaderEventListener?) {
        readerEventListener = listener
    }

    /**
     * Relayouts chapters only when the value actually changes, without rebuilding the typeface
     * drawables.
     */
    fun setShowAd(showAd: Boolean) {
        if (this.showAd != showAd) {
            this.showAd = showAd
            onOptionsChanged(false, true, false)
        }
    }

    /**
     * Places a 21x26 dp bookmark box against the end margin; its top is the top margin plus the
     * extra top margin, minus 4 dp.
     */
    fun setupBookmarkDrawable(layout: TextLayout) {
        val bmw = DensityUtils.dpToPx(21f).toInt()
        val bmh = DensityUtils.dpToPx(26f).toInt()
        // For example, with content width 1080, end margin 48 and a box width of 63 px, left is
        // 1080 - 48 - 63 = 969.
        val left = (layout.contentWidth - layout.optionConfig.getMarginEnd() - bmw).toInt()
        val top =
            (layout.optionConfig.getMarginTop() + layout.optionConfig.getMarginTopExtra() - DensityUtils.dpToPx(
                4f
            )).toInt()
        bookmarkDrawable!!.setBounds(left, top, left + bmw, top + bmh)
    }




    companion object {
        const val MODE_NONE = 0

    }

    interface OnChapterEndDrawableClickListener

    /**
     * Receives taps on the unlock panel as mapped in onSingleTapUp: bulk-unlock area to buy,
     * unlock-book area to download, get-coins area to the menu, sign-in area to dismiss, and
     * unlock-chapter area to a state change carrying the current auto-unlock flag.
     */
    interface OnChapterUnlockListener {
        fun onChapterBuy(chapterIndex: Int)
        fun onChapterDownload(chapterIndex: Int)
        fun onChapterUnlockMenu()
        fun onChapterUnlockDismiss()
        fun onChapterUnlockStateChanged(chapterIndex: Int, autoUnlock: Boolean)
    }

    interface OnMenuAreaClickListener

    /**
     * Receives selection, edge and page-state events from the gesture handlers and from
     * computeScroll. onPageStateChanged is sent after each completed turn and after setChapter.
     */
    interface ReaderEventListener {
        fun dismissSelection()
        fun showSelectionMenu(text: String, x: Float, y: Float, paragraphIndex: Int)
        fun onNextChapterEdge()
        fun onPreviousChapterEdge()
        fun onPageChanged(pageIndex: Int)
        fun onPageStateChanged(pageIndex: Int, pageCount: Int, chapterIndex: Int)
        fun onNoteClick(pageIndex: Int, position: Int)
    }
}
