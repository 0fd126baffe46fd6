/*
 * Shows one page of a book chapter at a time as a FrameLayout and animates page turns to the
 * neighbouring page. It holds three chapter slots (previous, current and next) and two lists of
 * ready-built PageView children on either side of the shown page. setCurrentPageView rebuilds
 * those lists from the chapter slots, and updateChildViews makes the child views match them in
 * order and visibility. Touches go to GestureHelper. A turn sets the state bits and starts
 * mScroller, and computeScroll then moves the page views between the lists, shifts the chapter
 * slots when the turn crosses a chapter boundary, and asks the callback to preload. Chapters from
 * the host come in through loadNextChapter and tryPreChapterLoad, which place each one in the slot
 * it matches. mLayout must be assigned before the first size change or options change, because
 * both read it.
 */
package com.welvano.app.view

import group.deny.reader.config.isDarkTheme
import textlayout.runs

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.OverScroller
import androidx.collection.LruCache
import androidx.core.view.children
import com.welvano.app.drawable.BookmarkDrawable
import com.welvano.app.drawable.ChapterEndAdDrawable
import com.welvano.app.drawable.ChapterEndCommentListDrawable
import com.welvano.app.drawable.ChapterEndGiftAndCommentDrawable
import com.welvano.app.drawable.CommentBaseDrawable
import com.welvano.app.drawable.SelectedParagraphDrawable
import com.welvano.app.drawable.StarReadDrawable
import com.welvano.app.model.ChapterContent as ChapterItem
import com.welvano.app.model.CoverPageSource as CoverItem
import com.welvano.app.model.ErrorPageSource
import com.welvano.app.model.LoadingPageSource
import com.welvano.app.model.PageItem
import app.reader.chapter.PaymentState
import reader.text.TextLayout
import group.deny.reader.config.OptionConfig
import textlayout.TextPageBase as Page
import com.welvano.app.extra.ExtraViewFactory
import source.PageSource
import kotlin.Pair

/**
 * Also acts as an OptionConfig observer: option changes arrive in onOptionsChanged, which
 * re-renders the chapters and rebuilds the page views.
 */
class ReaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), OptionConfig.ConfigObserver {
    /**
     * Host hooks. canNext and canPre gate chapter requests, onPre/NextChapterNotReady report a
     * turn with nothing to show, and onPreloadNeeded(1 or -1) follows a crossing into another
     * chapter. tryNextChapter and tryPreChapterRequest dereference it with !!, so it must be set
     * before they run.
     */
    var mCallback: ReaderCallback? = null
    /**
     * Receives page info after every rebuild or turn, chapter switches, the end of each turn and
     * requests for neighbouring chapters. A null listener simply skips these notices.
     */
    var mReaderEventListener: ReaderEventListener? = null
    /**
     * Last battery level. It is pushed as an Int to every page view on each updateChildViews and
     * setBattery, so newly built pages show it too.
     */
    private var mBattery = 0f
    /**
     * Chapter that owns the shown page. It may be a LoadingPageSource, and several paths then skip
     * re-rendering or chapter requests for it.
     */
    private var currentChapterItem: PageSource? = null
    /**
     * Following chapter. loadNextChapter sets it, and a forward turn that lands on its page moves
     * it into the current slot and leaves this slot null.
     */
    var mNextChapterItem: PageSource? = null
    /**
     * Preceding chapter, set by tryPreChapterLoad. A backward turn into it moves it to the current
     * slot, and a forward turn across a chapter end fills it with the old current chapter.
     */
    private var preChapterItem: PageSource? = null

    // The reader fragment reads the chapters on show under these names.
    // (JVM names apart from getMCurrentChapterItem/getMPreChapterItem below.)
    @get:JvmName("currentChapterItemOnShow") val mCurrentChapterItem get() = currentChapterItem
    /**
     * A read-only view of the previous slot; setMPreChapterItem below writes it without rebuilding
     * any page view.
     */
    @get:JvmName("preChapterItemOnShow") val mPreChapterItem get() = preChapterItem
    /**
     * The visible page. setCurrentPageView replaces it with a freshly built view, and
     * computeScroll replaces it with the head of one of the neighbour lists.
     */
    var currentPageView: PageView? = null
    /**
     * Views for the pages before the shown one, nearest first. Index 0 is the page a backward turn
     * reveals. The pages may come from the current or the previous chapter, and the list holds at
     * most preloadCount views after a rebuild or a turn.
     */
    val preChapterPages = ArrayList<PageView>()
    /**
     * Views for the pages after the shown one, nearest first. Index 0 is drawn under the current
     * page and stays visible so a forward turn can uncover it.
     */
    val nextChapterPages = ArrayList<PageView>()
    /**
     * Number of page views prepared on each side. With 1, a turn always has exactly one neighbour
     * view ready when one exists.
     */
    private val preloadCount: Int = 1
    private val pageViewCache = LruCache<Int, PageView>(5)
    /**
     * The listener holds this view, so gestures drive turns through this class's public methods
     * and fields.
     */
    private val gestureHelper = GestureHelper(context, ReaderGestureListener(this))
    /**
     * Drag offsets. They are the start point of the scroller in scrollToPreChapter and
     * scrollToNextChapter, and a positive value picks the backward direction in onDraw when no
     * direction bit is set.
     */
    var offsetX = 0
    var offsetY = 0
    val mMinFlingVelocity by lazy { ViewConfiguration.get(context).scaledMinimumFlingVelocity }
    /**
     * Drives the turn animation. computeScroll copies its current x and y into scrollX and scrollY
     * each frame until it finishes.
     */
    val mScroller by lazy { OverScroller(context) }
    /**
     * Two fields packed into one Int: the animation state under mask 0x700 and the turn direction
     * under mask 0x70. They are written only through setStateBits so that each field leaves the
     * other alone.
     */
    var mState = 0
    /**
     * Shared text layout. Every PageView is built with it, chapters are laid out and rendered with
     * it, and onSizeChanged writes its content width and bottom.
     */
    lateinit var mLayout: TextLayout
    /**
     * Size copied into each new page view and used as the scroll distance of a turn; both
     * dimensions are set together in onSizeChanged.
     */
    var mViewWidth = 0
    var mViewHeight = 0
    /**
     * Centre area of the view at half its width and height. For a 1080 x 1920 view onSizeChanged
     * sets it to (270, 480, 810, 1440).
     */
    var rect: Rect? = null
    private var selectedParagraphDrawable: SelectedParagraphDrawable? = null
    private var bookmarkDrawable: BookmarkDrawable? = null
    /**
     * Ids of chapters whose pages are shielded. Each new page view is checked against it in
     * createPageView.
     */
    private val shieldList = ArrayList<Int>()
    /**
     * Height kept free at the bottom of the text area; onSizeChanged subtracts it from the layout
     * bottom.
     */
    private var bannerAdHeight: Int = 0
    /**
     * Read only when a page view is built, so a change reaches only pages created afterwards.
     */
    var showParagraphComments = false

    var mOnMenuAreaClickListener: OnMenuAreaClickListener? = null

    interface OnMenuAreaClickListener {
        fun onMenuAreaClick()
    }

    interface ChapterEndGiftAndCommentClickListener

    /**
     * Comment background that new page views receive. onOptionsChanged sets it to the night or the
     * day drawable below, following the theme.
     */
    private var mCommentBgDrawable: CommentBaseDrawable? = null
    private var mCommentBaseDrawable: CommentBaseDrawable? = null
    private var mCommentNightDrawable: CommentBaseDrawable? = null

    fun setChapterEndGiftAndCommentDrawable(chapterEndGiftAndCommentBaseDrawable: ChapterEndGiftAndCommentDrawable) {
    }

    fun setChapterEndCommentListDrawable(chapterEndCommentListBaseDrawable: ChapterEndCommentListDrawable) {
    }

    /**
     * The stored drawable goes only to pages flagged as bookmarks, in createPageView and in
     * updateBookmarkPositions.
     */
    fun setBookmarkDrawable(bookmarkDrawable: BookmarkDrawable) {
        this.bookmarkDrawable = bookmarkDrawable
    }

    fun setStarReadDrawable(starReadDrawable: StarReadDrawable) {
    }


    fun setSelectedParagraphDrawable(selectedParagraphDrawable: SelectedParagraphDrawable) {
        this.selectedParagraphDrawable = selectedParagraphDrawable
    }

    /**
     * Passed to layoutChapter whenever onOptionsChanged re-lays out chapters on a theme change.
     * hyphenEnabled below sets it.
     */
    var pageHyphen: Boolean = false
        private set

    /**
     * Chapter-end ad drawable that every new page view receives. setChapterEndDrawable sets it and
     * cleanAd clears it.
     */
    var pageEndAdDrawable: ChapterEndAdDrawable? = null

    private var mOnStartReadClickListener: (() -> Unit)? = null
    private var mOnEndAdClickListener: (() -> Unit)? = null

    fun getOnStartReadClickListener(): (() -> Unit)? {
        return mOnStartReadClickListener
    }

    fun setOnStartReadClickListener(listener: (() -> Unit)?) {
        mOnStartReadClickListener = listener
    }

    fun getOnEndAdClickListener(): (() -> Unit)? {
        return mOnEndAdClickListener
    }

    fun setOnEndAdClickListener(listener: (() -> Unit)?) {
        mOnEndAdClickListener = listener
    }


    /**
     * Setting a different factory detaches the old one before attaching the new one to this view;
     * setting the same instance does nothing. Page views built later receive the factory in
     * createPageView.
     */
    var extraViewFactory: ExtraViewFactory? = null
        set(factory) {
            if (field != factory) {
                field?.detach()
                field = factory
                factory?.attach(this)
            }
        }

    fun setOnMenuAreaClick(listener: OnMenuAreaClickListener) {
        mOnMenuAreaClickListener = listener
    }

    /**
     * Strategy that draws a turn from the pair of pages and the scroll position. setAnimatorRender
     * replaces it and hands the new one to every child.
     */
    var animatorRender: Render = NoRender()
    /**
     * Scroll position of the running turn as a float, passed to the render. computeScroll resets
     * both values to 0 when the turn ends.
     */
    private var scrollX = 0f
    private var scrollY = 0f

    // GestureHandler moves the turn position under these names.
    var mScrollX: Int
        get() = scrollX.toInt()
        set(value) { scrollX = value.toFloat() }
    /**
     * Integer view of scrollY; reading it drops the fraction.
     */
    var mScrollY: Int
        get() = scrollY.toInt()
        set(value) { scrollY = value.toFloat() }

    init {
        // FrameLayout skips onDraw by default, and the turn rendering happens in onDraw.
        setWillNotDraw(false)
        // Start at rest: the animation state and the direction are both idle.
        setStateBits(STATE_IDLE, 0x700)
        setStateBits(TRANSITION_IDLE, 0x70)
        rect = Rect()

        gestureHelper.state!!.apply {
            this.disallowIntercept = true
        }
    }

    /**
     * Reacts to option changes in two parts. The first flag only re-selects the comment background
     * for the current theme and hands it to all cached page views. A layout or theme change
     * re-renders every chapter slot that isn't loading, and also re-lays it out first on a theme
     * change. If any chapter was re-rendered, the view rebuilds its pages at the same page index.
     * A redraw is always posted.
     */
    override fun onOptionsChanged(enablePageHyphen: Boolean, enableLayoutChange: Boolean, enableDayOrNightChange: Boolean) {

        var needRelayout = false

        if (enablePageHyphen) {
            mCommentBgDrawable =
                if (mLayout.optionConfig.isDarkTheme) mCommentNightDrawable else mCommentBaseDrawable
            currentPageView?.refreshCommentDrawable(mCommentBgDrawable)
            preChapterPages.forEach { it.refreshCommentDrawable(mCommentBgDrawable) }
            nextChapterPages.forEach { it.refreshCommentDrawable(mCommentBgDrawable) }
        }
        if (enableLayoutChange || enableDayOrNightChange) {
            // Page views built for the old layout must not be reused.
            pageViewCache.evictAll()
            // Only a current chapter with a shown page and real content is rendered again; a
            // loading chapter has nothing to lay out.
            if (currentPageView != null && currentChapterItem != null && currentChapterItem !is LoadingPageSource) {
                if (enableDayOrNightChange) {
                    currentChapterItem!!.layoutChapter(mLayout, pageHyphen)
                }
                // Drops the bitmaps drawn with the old settings so the page is drawn again from
                // the new rendering.
                currentPageView?.drawCache?.clear()
                currentChapterItem?.renderChapter(mLayout)
                needRelayout = true
            }
            if (mNextChapterItem != null && mNextChapterItem !is LoadingPageSource) {
                if (enableDayOrNightChange) mNextChapterItem!!.layoutChapter(mLayout, pageHyphen)
                mNextChapterItem?.renderChapter(mLayout)
                needRelayout = true
            }
            if (preChapterItem != null && preChapterItem !is LoadingPageSource) {
                if (enableDayOrNightChange) preChapterItem!!.layoutChapter(mLayout, pageHyphen)
                preChapterItem?.renderChapter(mLayout)
                needRelayout = true
            }
            // Pushes the stored battery level to the current page views.
            setBattery(mBattery);

            // The current page index is written back into the chapter before the rebuild, so
            // setCurrentPageView shows the same index under the new pagination. For example, page
            // 4 stays page 4 even if a larger font changes what text it holds.
            if (needRelayout) {
                val style = currentPageView?.currentPageItem?.style
                if (currentChapterItem is ChapterItem) (currentChapterItem as ChapterItem).setCurrentPage(
                    currentPageView!!.currentPageItem.pageIndex
                )
                setCurrentPageView(false)
            }
        }
        postInvalidate()
    }

    /**
     * Replaces the current chapter's bookmark offsets with the given list, then updates only those
     * shown pages of that chapter whose bookmark flag changes. A text page counts as bookmarked
     * when its start offset is in the list and it has at least one line. For example, with the
     * list [120, 900], a page starting at 120 with lines gets the flag and the drawable, and a
     * page starting at 500 loses them.
     */
    fun updateBookmarkPositions(list: List<Int>) {
        list.toString()
        currentChapterItem?.let {
            val content = it as ChapterItem
            val bookmarks = content.bookmarks
            bookmarks.clear()
            bookmarks.addAll(list)
            if (childCount != 0) {
                // Only pages of the current chapter whose bookmark state changes
                children.filter {
                    if (it is PageView
                        && currentChapterItem?.let { chapter -> it.currentPageItem.chapterId == chapter.chapterId() } == true
                        && it.currentPageItem.style == PageItem.PageStyle.CONTENT
                        && it.currentPageItem.page is Page.TextPage
                    ) {
                        val page = it.currentPageItem.page as Page.TextPage
                        it.currentPageItem.isBookmark != (list.contains(page.start) && page.lines.isNotEmpty())
                    } else {
                        false
                    }
                }.forEach {
                    val pageView = it as PageView
                    val page = pageView.currentPageItem.page as Page.TextPage
                    val mark = if (list.contains(page.start) && page.lines.isNotEmpty()) {
                        true
                    } else {
                        false
                    }
                    pageView.currentPageItem.isBookmark = mark
                    // The drawable follows the flag; clearing it removes the mark from the page.
                    pageView.mBookmarkDrawable = if (mark) bookmarkDrawable else null
                    pageView.invalidateIfSized()
                }
            }
        }

    }

    /**
     * Hands the payment state to every shown page view of the given chapter; views of other
     * chapters keep their data.
     */
    fun updateCachePageExtraData(extraData: PaymentState, chapter: PageSource?) {
        if (childCount != 0) {
            children.forEach {
                if (it is PageView && it.currentPageItem.chapterId == chapter?.chapterId()) {
                    it.refreshExtraData(extraData)
                }
            }
        }
    }

    /**
     * Stores the read position on the cover, checking the previous slot before the current one,
     * then passes the value to every child page view.
     */
    fun updateCoverData(data: Int) {
        if (preChapterItem is CoverItem) {
            (preChapterItem as CoverItem).readPosition = data
        } else if (currentChapterItem is CoverItem) {
            (currentChapterItem as CoverItem).readPosition = data
        }
        if (childCount != 0) {
            children.forEach {
                if (it is PageView) {
                    it.refreshExtraData(data)
                }
            }
        }
    }

    /**
     * Takes a chapter id and a map from paragraph index, as a decimal string, to a comment count.
     * It applies only when the current chapter is a ChapterItem with that id. Keys are converted
     * with toInt, which throws on a non-numeric string. For example, ("12" to 3) becomes 12 to 3.
     * The chapter's indexMap gets a copy of the entries, while each shown page view of that
     * chapter gets the same map instance as its payload and is redrawn.
     */
    fun updateParagraphComments(comments: Pair<Int, Map<String, Int>>) {
        comments.second.toString()
        currentChapterItem?.let {
            if (it is ChapterItem) {
                if (it.chapterId() == comments.first) {
                    val map = LinkedHashMap<Int, Int>()
                    map.clear()
                    map.putAll(comments.second.toList().map { entry ->
                        Pair(entry.first.toInt(), entry.second)
                    }.toMap())

                    val chapter = (currentChapterItem as ChapterItem)
                    val m = chapter.indexMap
                    m.clear()
                    m.putAll(map)

                    if (childCount != 0) {
                        children.forEach {
                            if (it is PageView && it.currentPageItem.chapterId == comments.first) {
                                val item = it.currentPageItem
                                item.payload = map
                                it.invalidateIfSized()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * False when no page is shown.
     */
    val currentPageShield: Boolean
        get() {
            return currentPageView?.getShield() ?: false
        }

    /**
     * Character offset of the reading position in the current chapter, or 0 when no page is shown.
     */
    val currentPosition: Long
        get() {
            return if (currentPageView == null) 0L else (currentChapterItem as ChapterItem).currentOffset.toLong()
        }

    /**
     * Redraws the shown page only if it has been sized.
     */
    fun refreshCurrentPage() {
        currentPageView?.invalidateIfSized()
    }

    /**
     * Makes the given chapter current at a character position and drops both neighbour slots, then
     * rebuilds the pages. A negative position means the first page; any other value is located
     * with findPageByOffset. When an earlier chapter with a different id was showing, the rebuild
     * also reports onChapterChanged and the listener gets onChapterSwitched. Opening the first
     * chapter, with no earlier one, sends only the page info.
     */
    fun setChapterWithPosition(chapter: PageSource, position: Long) {
        var withPosition = false;
        if (chapter is ChapterItem) {
            if (position < 0) {
                chapter.setCurrentPage(0)
            } else {
                chapter.findPageByOffset(position)
            }
        }
        val oldItem: PageItem? = currentChapterItem?.currentPage()
        val newItem = chapter.currentPage()
        withPosition = currentChapterItem != null && oldItem?.chapterId != newItem?.chapterId
        currentChapterItem = chapter
        // The old neighbours may not border the new chapter, so they are cleared and must be
        // loaded again.
        preChapterItem = null
        mNextChapterItem = null
        setCurrentPageView(withPosition || false)
        if (currentChapterItem != null && oldItem?.chapterId != newItem?.chapterId) {
            mReaderEventListener?.onChapterSwitched(chapter.chapterId())
        }
    }

    /**
     * Places a chapter that has just arrived, shown from its first page. It stops if the chapter
     * is already in the next slot, or is the current chapter while that chapter isn't loading.
     * Cached views for this chapter, or for a chapter with id 0, are re-pointed at its first page.
     * The chapter then goes to the first slot it matches: current, previous or next. A chapter
     * that matches no slot is accepted only as the current chapter's successor. scrollToChapter
     * continues a turn that was waiting for it.
     */
    fun loadNextChapter(chapter: PageSource, scrollToChapter: Boolean) {
        val newChapterId = chapter.chapterId()
        if (mNextChapterItem == chapter
            || currentChapterItem !is LoadingPageSource
            && currentChapterItem == chapter
        ) return
        // False only when the current slot already holds a chapter with this id. Page info is then
        // sent again only when the current slot held a different chapter, such as one with id 0.
        val isOldChild = currentChapterItem.let {
            (it != null && it.chapterId() == chapter.chapterId()).not()
        }
        if (chapter is ChapterItem) {
            chapter.setCurrentPage(0)
        }
        // A chapter without a current page is ignored.
        val item = chapter.currentPage() ?: return
        // When the shown page is already exactly this item there is nothing to replace.
        if (currentPageView?.currentPageItem?.let { it.chapterId == chapter.chapterId() } == true) {
            if (currentPageView?.currentPageItem == item) return
        }
        // A loading chapter never re-points a cached view. Otherwise the first view showing a page
        // of this chapter, or of a chapter with id 0, takes the new item; if it already shows that
        // item the call stops.
        val next = nextChapterPages.firstOrNull {
            chapter !is LoadingPageSource && it.currentPageItem.let {
                it.chapterId == 0 || item.chapterId == it.chapterId
            }
        }
        if (next != null) {
            if (item == next.currentPageItem) return
            next.setPageItem(item)
        }
        val pre = preChapterPages.firstOrNull {
            chapter !is LoadingPageSource && it.currentPageItem.let {
                it.chapterId == 0 || item.chapterId == it.chapterId
            }
        }
        if (pre != null) {
            if (item == pre.currentPageItem) return
            pre.setPageItem(item)
        }
        // The current slot matched, so the whole page set is rebuilt around the new chapter's
        // first page.
        if (isChapterOfPage(currentChapterItem, item)) {
            currentChapterItem = chapter
            setCurrentPageView(false)
            if (isOldChild) {
                notifyPageChanged(true)
            }
            mReaderEventListener?.onChapterSwitched(newChapterId)
            return
        } else {
            // The previous slot matched. Only the chapter reference and the child views are
            // updated.
            if (isChapterOfPage(preChapterItem, item)) {
                preChapterItem = chapter
                updateChildViews()
                return
            }
            if (isChapterOfPage(mNextChapterItem, item)) {
                val loadingOrError = mNextChapterItem is LoadingPageSource || mNextChapterItem is ErrorPageSource
                val oldNewNotLoading = chapter !is LoadingPageSource && isChapterOfPage(mNextChapterItem, item)
                // True when a loading or error chapter in the next slot is replaced by real
                // content. The cached next view has then already been re-pointed above, so it is
                // not added again.
                val reloadNext = loadingOrError && oldNewNotLoading
                mNextChapterItem = chapter
                setNextChapterPage(reloadNext)
                if (nextChapterPages.isNotEmpty() && !reloadNext) {
                    updateChildViews()
                }
                // The chapter a page turn waited for has come: the turn goes on.
                if (scrollToChapter && chapter !is LoadingPageSource) scrollToNextChapter()
            } else {
                // A chapter that is neither current, previous nor next is loaded only when it is
                // the direct successor of the current chapter (next id 0: the first chapter, not known yet); anything else is dropped.
                val isNextChapter = currentChapterItem?.let {
                    // The successor check accepts a next id equal to the new chapter's id or equal
                    // to 0.
                    it.nextChapterId()?.let {
                        it == newChapterId || it == 0
                    }
                } ?: false
                if (!isNextChapter) return

                val reloadNext = (mNextChapterItem is LoadingPageSource || mNextChapterItem is ErrorPageSource)
                        && chapter !is LoadingPageSource && isChapterOfPage(mNextChapterItem, item)


                // The successor replaces whatever the next slot held and gets its next page views
                // built.
                mNextChapterItem = chapter
                setNextChapterPage(reloadNext)
                if (nextChapterPages.isNotEmpty() && !reloadNext) {
                    updateChildViews()
                }
                if (scrollToChapter && !reloadNext) {
                    scrollToNextChapter()
                }
            }
        }
    }

    /**
     * Mirror of loadNextChapter for the preceding chapter, shown from its last page so that a
     * backward turn ends on the chapter's end. It differs from loadNextChapter in three ways.
     * Matching the current slot sends no extra page info. Matching the next slot only stores the
     * chapter. An unmatched chapter is accepted only when its id equals the current chapter's
     * previousChapterId, with no allowance for id 0.
     */
    fun tryPreChapterLoad(chapter: PageSource, scrollToChapter: Boolean) {
        if (preChapterItem == chapter
            || currentChapterItem !is LoadingPageSource
            && currentChapterItem == chapter
        ) return
        if (chapter is ChapterItem) {
            // Moves the chapter to its last page. A chapter with no pages gets index -1 here.
            chapter.setCurrentPage(chapter.pages.lastIndex)
        }

        val item = chapter.currentPage() ?: return
        if (currentPageView?.currentPageItem?.let { it.chapterId == chapter.chapterId() } == true) {
            if (currentPageView?.currentPageItem == item) return
        }
        val next = nextChapterPages.firstOrNull {
            chapter !is LoadingPageSource && it.currentPageItem.let {
                it.chapterId == 0 || item.chapterId == it.chapterId
            }
        }
        if (next != null) {
            if (item == next.currentPageItem) return
            next.setPageItem(item)
        }
        val pre = preChapterPages.firstOrNull {
            chapter !is LoadingPageSource && it.currentPageItem.let {
                it.chapterId == 0 || item.chapterId == it.chapterId
            }
        }
        if (pre != null) {
            if (item == pre.currentPageItem) return
            pre.setPageItem(item)
        }
        if (isChapterOfPage(currentChapterItem, item)) {
            currentChapterItem = chapter
            setCurrentPageView(false)
            mReaderEventListener?.onChapterSwitched(chapter.chapterId())
            return
        }
        if (isChapterOfPage(preChapterItem, item)) {
            // True when a loading or error previous chapter is replaced by real content. The
            // re-pointed cached view then stays, and updateChildViews is skipped.
            val reloadPre = (preChapterItem is LoadingPageSource || preChapterItem is ErrorPageSource)
                    && chapter !is LoadingPageSource && isChapterOfPage(preChapterItem, item)
            preChapterItem = chapter
            setPreChapterPage(reloadPre)
            if (preChapterPages.isNotEmpty() && !reloadPre) updateChildViews()
        } else if (isChapterOfPage(mNextChapterItem, item)) {
            mNextChapterItem = chapter
            updateChildViews()
        } else {
            val isPreChapter = currentChapterItem?.let {
                it.previousChapterId()?.let {
                    it == chapter.chapterId()
                }
            } ?: false
            if (!isPreChapter) return
            val reloadPre = (preChapterItem is LoadingPageSource || preChapterItem is ErrorPageSource)
                    && chapter !is LoadingPageSource && isChapterOfPage(preChapterItem, item)
            preChapterItem = chapter
            setPreChapterPage(reloadPre)
            if (preChapterPages.isNotEmpty() && !reloadPre) updateChildViews()
            // A turn that was waiting for this chapter goes on once it is real content.
            if (scrollToChapter && !reloadPre) scrollToPreChapter()
        }
    }

    /**
     * A slot whose chapter id is 0 matches every page. A null slot matches none, because the null
     * id equals neither 0 nor the page's Int chapter id.
     */
    private fun isChapterOfPage(chapter: PageSource?, item: PageItem): Boolean {
        return chapter?.chapterId() == 0 || chapter?.chapterId() == item.chapterId
    }

    /**
     * Fills preChapterPages from the previous chapter, walking backwards from its current page. It
     * acts only when the list is empty, or on reload, and only while the list is below
     * preloadCount. For example, after tryPreChapterLoad has put the chapter at its last page,
     * index 9, the list gets the view for page 9. On reload with views already present the walk
     * would start one page lower, but with preloadCount 1 a non-empty list never gets that far.
     */
    private fun setPreChapterPage(reload: Boolean) {
        if (preChapterPages.isEmpty() || reload) {
            if (preChapterPages.size < preloadCount) {
                val next: Int
                next = if (reload && preChapterPages.isNotEmpty()) {
                    preChapterItem?.currentPage()!!.pageIndex - 1
                } else {
                    preChapterItem?.currentPage()!!.pageIndex
                }
                // The chapter has no page at or before the start index, so nothing is added.
                if (next < 0) return
                var i = next
                while (i > -1 && preChapterPages.size != preloadCount) {
                    val item = preChapterItem?.pageAtIndex(i)
                    val preChapterPage = item?.let { createPageView(it)}
                    preChapterPage?.let {
                        if (!preChapterPages.contains(it)) {
                            preChapterPages.add(it)
                        }
                    }
                    i--
                }
            }
        }
    }

    /**
     * Fills nextChapterPages from the next chapter, starting at page 0, or at page 1 on reload,
     * whatever that chapter's current page is. The page count comes from its current page's
     * pageSize. For example, a next chapter of 12 pages with an empty list gets the view for page
     * 0. A start equal to the page count, as with 0 pages, adds nothing.
     */
    private fun setNextChapterPage(reload: Boolean) {
        if (nextChapterPages.isEmpty() || reload) {
            if (nextChapterPages.size < preloadCount) {
                val next = if (reload && nextChapterPages.isNotEmpty()) {
                    1
                } else 0
                if (next == mNextChapterItem?.currentPage()!!.pageSize) return
                for (i in next until mNextChapterItem?.currentPage()!!.pageSize) {
                    if (nextChapterPages.size == preloadCount) return
                    val item = mNextChapterItem?.pageAtIndex(i)
                    val nextChapterPage = item?.let { createPageView(it)}
                    nextChapterPage?.let {
                        if (!nextChapterPages.contains(nextChapterPage)) {
                            nextChapterPages.add(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the shown page isn't the first of its chapter. For example, index 3 of 10 gives
     * true and index 0 gives false.
     */
    fun hasPrePageInChapter(): Boolean {
        return currentPageView != null && currentPageView!!.currentPageItem.pageIndex > 0
    }

    /**
     * True when the shown page isn't the last of its chapter. For example, index 3 of 10 gives
     * true and index 9 gives false.
     */
    fun hasNextPageInChapter(): Boolean {
        return if (currentPageView != null) (currentPageView!!.currentPageItem.pageSize - 1 > currentPageView!!.currentPageItem.pageIndex) else false
    }

    /**
     * Stores the chapter-end ad and makes the pages show it. If the current chapter has no minimum
     * last-line height yet, it gets 60dp in pixels of the system display metrics, for example
     * 180px at density 3. Because that changes pagination, a full relayout runs, and the rebuilt
     * pages get the drawable from createPageView. Otherwise the drawable is handed straight to the
     * existing children. With no children the drawable is only stored.
     */
    fun setChapterEndDrawable(chapterEndAdDrawable: ChapterEndAdDrawable) {
        pageEndAdDrawable = chapterEndAdDrawable
        if (childCount != 0) {
            var updateChildren: Boolean
            if (currentChapterItem is ChapterItem) {
                val chapter = (currentChapterItem as ChapterItem)
                if (chapter.minLastLine <= 0) {
                    chapter.minLastLine = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        60f,
                        Resources.getSystem().displayMetrics
                    )
                    updateChildren = false
                    onOptionsChanged(
                        enablePageHyphen = false,
                        enableLayoutChange = true,
                        enableDayOrNightChange = false
                    )
                } else {
                    updateChildren = true
                }
            } else {
                updateChildren = true
            }
            if (updateChildren) {
                children.forEach {
                    if (it is PageView) {
                        it.mChapterEndAdDrawable = pageEndAdDrawable;
                        it.invalidateIfSized()
                    }
                }
            }
        }
    }

    /**
     * Starts a backward turn. A previous slot with the current chapter's id is dropped first. With
     * no earlier page in the chapter and no previous chapter, the callback is told and the turn is
     * not started. The scroller runs for 400 ms from the drag offset to the full view size; for
     * example, offsetX 0 and width 1080 give a start of 0 and a distance of 1080.
     */
    fun scrollToPreChapter() {
        hasPrePageInChapter()
        val id = preChapterItem?.chapterId()
        if (id == currentChapterItem?.chapterId()) preChapterItem = null
        if (!hasPrePageInChapter() && preChapterItem == null) {
            mCallback?.onPreChapterNotReady()
            if (preChapterItem == null) return
        }
        setStateBits(STATE_SCROLLING, 0x700)
        setStateBits(TRANSITION_PRE_PAGE, 0x70)
        mScroller.startScroll(offsetX, offsetY, mViewWidth - offsetX, mViewHeight - offsetY, 400)
        postInvalidate()
    }

    /**
     * Starts a forward turn with the same checks as the backward one. It scrolls from the width
     * plus the offset down past zero by the render's width. For example, with width 1080, offsetX
     * 0 and a render width of 30, it starts at 1080 and ends at -30 over 400 ms.
     */
    fun scrollToNextChapter() {
        val id = mNextChapterItem?.chapterId()
        if (id == currentChapterItem?.chapterId()) mNextChapterItem = null
        if (!hasNextPageInChapter() && mNextChapterItem == null) {
            mCallback?.onNextChapterNotReady()
            if (mNextChapterItem == null) return
        }
        setStateBits(STATE_SCROLLING, 0x700)
        setStateBits(TRANSITION_NEXT_PAGE, 0x70)
        mScroller.startScroll(mViewWidth + offsetX, mViewHeight + offsetY, -(mViewWidth + offsetX) - animatorRender.width(), -
        (mViewHeight + offsetY) - animatorRender.width(), 400)
        postInvalidate()
    }

    /**
     * Asks the host for the next chapter only when the callback allows it, the shown page is the
     * chapter's last, and the current chapter isn't loading. It returns whether it asked.
     */
    fun tryNextChapter(): Boolean {
        val canNext = mCallback!!.canNext() && !hasNextPageInChapter() && currentChapterItem !is LoadingPageSource
        if (canNext) {
            mReaderEventListener?.onNextChapterRequested()
        }
        return canNext
    }

    /**
     * Backward counterpart of tryNextChapter: it asks only on the chapter's first page.
     */
    fun tryPreChapterRequest(): Boolean {
        val canPre = mCallback!!.canPre() && !hasPrePageInChapter() && currentChapterItem !is LoadingPageSource
        if (canPre) {
            mReaderEventListener?.onPreChapterRequested()
        }
        return canPre
    }

    /**
     * Maps the codes RENDER_NONE to RENDER_COVER to a render strategy; any other code gives
     * NoRender. Every child gets the new render with its scroll and alpha reset, so no trace of
     * the old animation stays on screen.
     */
    fun setAnimatorRender(type: Int) {
        animatorRender = when (type) {
            RENDER_NONE -> {
                NoRender()
            }
            RENDER_FLIP -> {
                FlipRender()
            }
            RENDER_SCROLL -> {
                ScrollLayout()
            }
            RENDER_COVER -> {
                CoverRender()
            }
            else -> {
                NoRender()
            }
        }
        children.forEach {
            if (it is PageView) {
                it.setRender(animatorRender)
                it.scrollTo(0, 0)
                it.alpha = 1f
            }
        }
    }

    fun getBannerAdHeight(): Int {
        return bannerAdHeight
    }

    /**
     * A changed height reruns onSizeChanged at the current size, which recomputes the layout
     * bottom and rebuilds the pages. The same height does nothing.
     */
    fun setBannerAdHeight(height: Int) {
        if (this.bannerAdHeight != height) {
            this.bannerAdHeight = height
            onSizeChanged(width, this.height, width, this.height)
        }
    }

    /**
     * Sends page info for the shown page and then its chapter id as a chapter change; it does
     * nothing when no page is shown.
     */
    private fun notifyPageChanged(isChapterChanged: Boolean) {
        val pageView = currentPageView ?: return
        val pageItem = pageView.currentPageItem
        mReaderEventListener?.onPageInfoChanged(
            pageItem.pageIndex,
            pageItem.pageSize,
            pageItem.chapterId,
            pageView.pageType
        )
        mReaderEventListener?.onChapterChanged(pageView.currentPageItem.chapterId)
    }

    fun setCallback(callback: ReaderCallback?) {
        mCallback = callback
    }

    fun setReaderEventListener(eventListener: ReaderEventListener) {
        mReaderEventListener = eventListener
    }

    /**
     * Makes the child views match the page lists. It first writes the shown text page's index back
     * into the current chapter. The ordered list is previous pages from farthest to nearest, then
     * the current page, then next pages from nearest to farthest. Missing views are inserted
     * around the bottom child's place in that list. Only the current page and the first next page
     * are visible, only the current page dispatches to its extra view, and children that are no
     * longer listed are removed and recycled.
     */
    fun updateChildViews() {
        val pageView = currentPageView ?: return
        if (currentChapterItem is ChapterItem && pageView.currentPageItem.page is Page.TextPage) {
            val chapter = (currentChapterItem as ChapterItem)
            chapter.setCurrentPage(currentPageView!!.currentPageItem.pageIndex)
        }
        val children = ArrayList<View>()
        val sortedPageViews = ArrayList<PageView>().apply {
            addAll(preChapterPages.asReversed())
            add(currentPageView!!)
            addAll(nextChapterPages)
        }

        if (sortedPageViews.isNotEmpty()) {
            // Takes the position of the bottom child in the ordered list, or the end of the list
            // if the bottom child isn't listed. Views after that position go beneath it and views
            // before it go on top. For example, with [P1, C, N1] and C at the bottom, N1 is added
            // under C and P1 on top of it, giving N1, C, P1 from bottom to top.
            val indexOfCurrent = if (getChildAt(0) in sortedPageViews) sortedPageViews.indexOf(getChildAt(0)) else sortedPageViews.size - 1
            for (i in indexOfCurrent + 1 until sortedPageViews.size) {
                val view: View = sortedPageViews[i]
                if (indexOfChild(view) == -1) {
                    val lp = view.layoutParams
                    view.layoutParams =
                        if (lp is LayoutParams) lp else LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    addView(view, 0)
                }
            }
            for (i in indexOfCurrent downTo 0) {
                val view: View = sortedPageViews[i]
                if (indexOfChild(view) == -1) {
                    val lp = view.layoutParams
                    view.layoutParams =
                        if (lp is LayoutParams) lp else LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    addView(view)
                }
            }
        }

        // The next page sits under the current one and must already be visible for a forward turn
        // to uncover it.
        currentPageView?.visibility = VISIBLE
        nextChapterPages.firstOrNull()?.visibility = VISIBLE
        // Walks from the top child down. Unlisted views are only collected here, because removing
        // them now would shift the indexes still to be read.
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i)
            if (view !in sortedPageViews) {
                children.add(view)
            } else {
                if (view is PageView) {
                    view.extraViewDispatch = view == currentPageView
                    view.setBatteryLevel(mBattery.toInt())
                }
                // Hidden views pause their extra views; the current one resumes below, after the
                // removals.
                if (view != currentPageView && view != nextChapterPages.firstOrNull()) {
                    view.setVisibility(INVISIBLE)
                    if (view is PageView) view.extraView?.let {
                        it.onShowPause?.invoke()
                    }
                }
            }
        }
        for (view in children) {
            removeView(view)
            if (view is PageView) view.recycle()
        }

        currentPageView?.extraView?.let {
            it.onShowResume?.invoke()
        }


    }

    /**
     * Shows the given page of the current chapter and rebuilds the views only if the index
     * changed. It returns false, doing nothing, when the current chapter isn't a ChapterItem.
     */
    fun gotoPage(pageIndex: Int): Boolean {
        val chapter = currentChapterItem
        if (chapter != null && chapter is ChapterItem) {
            val changed = chapter.currentPage()?.pageIndex != pageIndex
            if (currentChapterItem is ChapterItem) {
                (currentChapterItem as ChapterItem).setCurrentPage(pageIndex)
            }
            if (changed) {
                setCurrentPageView(false)
            }
            return true
        }
        return false
    }

    override fun onCreateContextMenu(menu: ContextMenu) {
        super.onCreateContextMenu(menu)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Requests a garbage collection after the view leaves the window; the runtime may ignore
        // the request.
        System.gc()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // All touch handling goes through the gesture helper, which starts drags and turns on this
        // view.
        return gestureHelper.onTouchEvent(event)
    }

    /**
     * Draws according to the two state fields. During a drag or a scroll in a known direction, the
     * render gets the page pair: previous and current when going back, current and next when going
     * forward, along with the scroll position. At rest only the current page is drawn, at position
     * 0. A scroll with no direction set takes its direction from the sign of the drag offset,
     * which is vertical for ScrollLayout and horizontal otherwise.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val renderState: Int = mState and 0x700
        if (renderState == STATE_DRAGGING) {
            if (mState and 0x70 == TRANSITION_PRE_PAGE) {
                // The previous page view is kept invisible by updateChildViews, so it is shown
                // before being drawn.
                getPreChapterView()?.visibility = VISIBLE
                animatorRender.render(getPreChapterView(), currentPageView, scrollX, scrollY, mViewWidth, mViewHeight)
            } else if (mState and 0x70 == TRANSITION_NEXT_PAGE) {
                animatorRender.render(currentPageView, nextChapterPages.firstOrNull(), scrollX, scrollY, mViewWidth, mViewHeight)
            }
        }
        if (renderState == STATE_IDLE && mState and 0x70 == TRANSITION_IDLE) {
            animatorRender.render(currentPageView, null, 0f, 0f, 0, 0)
        }
        if (renderState == STATE_SCROLLING) {
            if (mState and 0x70 == TRANSITION_PRE_PAGE) {
                getPreChapterView()?.visibility = VISIBLE
                animatorRender.render(getPreChapterView(), currentPageView, scrollX, scrollY, mViewWidth, mViewHeight)
            } else if (mState and 0x70 == TRANSITION_NEXT_PAGE) {
                animatorRender.render(currentPageView, nextChapterPages.firstOrNull(), scrollX, scrollY, mViewWidth, mViewHeight)
            }
        }
        if (renderState == STATE_SCROLLING && mState and 0x70 == TRANSITION_IDLE) {
            if (if (animatorRender is ScrollLayout) offsetY > 0 else offsetX > 0) {
                getPreChapterView()?.visibility = VISIBLE
                animatorRender.render(getPreChapterView(), currentPageView, scrollX, scrollY, mViewWidth, mViewHeight)
            } else {
                animatorRender.render(currentPageView, nextChapterPages.firstOrNull(), scrollX, scrollY, mViewWidth, mViewHeight)
            }
        }


    }

    fun getPreChapterView(): PageView? {
        return preChapterPages.firstOrNull()
    }

    /**
     * Stores the level and pushes it as an Int to the current page and to every cached neighbour.
     */
    fun setBattery(level: Float) {
        mBattery = level
        currentPageView?.setBatteryLevel(mBattery.toInt())
        if (nextChapterPages.isNotEmpty()) {
            nextChapterPages.forEach {
                it.setBatteryLevel(mBattery.toInt())
            }
        }
        if (preChapterPages.isNotEmpty()) {
            preChapterPages.forEach {
                it.setBatteryLevel(mBattery.toInt())
            }
        }
    }

    /**
     * Ignores zero or negative sizes. The text width becomes the view width, and the bottom
     * becomes the height minus the banner. For example, height 1920 with a 150px banner gives a
     * bottom of 1770. A full layout-change relayout then rebuilds the pages at the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w > 0 && h > 0) {
            mLayout.contentWidth = w.toFloat()
            mLayout.bottomY = h - getBannerAdHeight().toFloat()
            mViewWidth = w
            mViewHeight = h
            // Kotlin turns this indexed assignment into Rect.set(left, top, right, bottom).
            rect!![mViewWidth / 4, mViewHeight / 4, mViewWidth * 3 / 4] = mViewHeight * 3 / 4
            onOptionsChanged(false, true, false)
            // A page view rebuilt while this view is laid out is placed unmeasured (0 x 0): one more pass lays it out.
            post(::requestLayout)
        }
    }

    /**
     * Advances a running turn each frame. When the scroller finishes, the turn is committed. In a
     * direction with a neighbour view, the shown view moves into the opposite list and the
     * overflow is recycled. A view for the following page is appended, and the head of the
     * turned-to list becomes current. Crossing into another chapter shifts the chapter slots and
     * asks for a preload. The state then returns to idle and the scroll position to 0.
     */
    override fun computeScroll() {
        if (mState and 0x700 == STATE_SCROLLING) {
            if (mScroller.computeScrollOffset()) {
                scrollX = mScroller.currX.toFloat()
                scrollY = mScroller.currY.toFloat()
                invalidate()
                return
            }
            val transitionMask = mState and 0x70
            val preChapterPages: ArrayList<PageView> =
                this.preChapterPages
            val nextChapterPages: ArrayList<PageView> =
                this.nextChapterPages
            if (transitionMask == TRANSITION_NEXT_PAGE) {
                // Commits only if there is a next page or chapter and a next view exists;
                // otherwise the turn just ends.
                if (hasNextPageInChapter() || mNextChapterItem != null) {
                    if (nextChapterPages.isNotEmpty()) {
                        var newOldPageView: PageView? = null
                        // The page just left becomes the nearest previous page, and the farthest
                        // one beyond preloadCount is recycled.
                        preChapterPages.add(0, currentPageView!!)
                        if (preChapterPages.size > preloadCount) {
                            newOldPageView = preChapterPages.removeLast()
                        }
                        newOldPageView?.recycle()
                        var pageItem: PageItem? = null
                        val lastNextItem: PageItem = nextChapterPages.last().currentPageItem
                        val lastNextIndex = lastNextItem.pageIndex

                        // Finds the page after the last cached next view. Within the current
                        // chapter it is the next page, or on the chapter's last page the next
                        // chapter's current page, which is page 0 after loadNextChapter. In the
                        // next chapter it is that chapter's following page. For example, with 10
                        // pages, current 8 and next view 9, the turn shows 9 and prepares the next
                        // chapter's first page.
                        if (lastNextItem.chapterId == currentPageView!!.currentPageItem.chapterId) {
                            pageItem = if (lastNextIndex == currentPageView!!.currentPageItem.pageSize - 1) {
                                mNextChapterItem?.currentPage()
                            } else {
                                currentChapterItem?.nextPage(lastNextIndex)
                            }
                        } else {
                            pageItem = mNextChapterItem?.nextPage(lastNextIndex)
                        }
                        val newPageView = pageItem?.let {
                            createPageView(it)
                        }
                        if (newPageView != null && !nextChapterPages.contains(newPageView)) {
                            // The new view gets its placeholder drawing right away, so it shows
                            // something before its first real render.
                            newPageView.drawPlaceholder()
                            nextChapterPages.add(newPageView)
                        }
                        currentPageView = nextChapterPages.removeAt(0)
                        // The new current page belongs to a different chapter and a next chapter
                        // exists, so the slots shift forward: previous takes the old current,
                        // current takes next, and next is emptied.
                        if (currentPageView?.currentPageItem?.chapterId != currentChapterItem?.currentPage()?.chapterId
                            && mNextChapterItem != null
                        ) {
                            preChapterItem = currentChapterItem
                            currentChapterItem = mNextChapterItem
                            mNextChapterItem = null
                            notifyPageChanged(true)
                            if (mCallback != null) {
                                // No preload is requested when the new current chapter has id 0.
                                if (!(currentChapterItem != null && currentChapterItem?.chapterId() == 0))
                                    mCallback?.onPreloadNeeded(1)
                            }
                        } else {
                            currentPageView?.let {
                                mReaderEventListener?.onPageInfoChanged(
                                    it.currentPageItem.pageIndex,
                                    it.currentPageItem.pageSize,
                                    it.currentPageItem.chapterId,
                                    it.pageType
                                )
                            }
                        }
                        updateChildViews()
                    }
                }
            } else if (transitionMask == TRANSITION_PRE_PAGE) {
                // Backward commit, mirroring the forward one with the two lists swapped.
                if (preChapterPages.isNotEmpty()) {
                    nextChapterPages.add(0, currentPageView!!)
                    var newOldPageView: PageView? = null
                    if (nextChapterPages.size > preloadCount) {
                        newOldPageView = nextChapterPages.removeLast()
                    }
                    newOldPageView?.recycle()
                    var pageItem: PageItem? = null
                    val lastPreItem: PageItem = preChapterPages.last().currentPageItem
                    val lastPreIndex = lastPreItem.pageIndex
                    // From page 0 of the current chapter, the page beyond is the previous
                    // chapter's last page, index pageSize - 1. Otherwise it is the page before the
                    // last cached view, in whichever chapter that view belongs to.
                    if (lastPreItem.chapterId == currentPageView!!.currentPageItem.chapterId) {
                        if (lastPreIndex == 0
                            && preChapterItem?.currentPage() != null
                        ) {
                            pageItem = preChapterItem?.let {
                                it.pageAtIndex(it.currentPage()!!.pageSize - 1)
                            }
                        } else {
                            pageItem = currentChapterItem?.prevPage(lastPreIndex)
                        }
                    } else {
                        pageItem = preChapterItem?.prevPage(lastPreIndex)
                    }
                    val newPageView = pageItem?.let {
                        createPageView(it)
                    }
                    if (newPageView != null && !preChapterPages.contains(newPageView)) {
                        newPageView.drawPlaceholder()
                        preChapterPages.add(newPageView)
                    }
                    currentPageView = preChapterPages.removeAt(0)
                    // The new current page is outside the current chapter and a previous chapter
                    // exists, so the slots shift backward and the next slot takes the old current
                    // chapter.
                    if (currentPageView?.currentPageItem?.chapterId != currentChapterItem?.currentPage()?.chapterId
                        && preChapterItem != null
                    ) {
                        mNextChapterItem = currentChapterItem
                        currentChapterItem = preChapterItem
                        preChapterItem = null
                        notifyPageChanged(false)
                        if (mCallback != null) {
                            if (!(currentChapterItem != null && currentChapterItem?.chapterId() == 0)) {
                                mCallback?.onPreloadNeeded(-1)
                            }
                        }
                    } else {
                        currentPageView?.let {
                            mReaderEventListener?.onPageInfoChanged(
                                it.currentPageItem.pageIndex,
                                it.currentPageItem.pageSize,
                                it.currentPageItem.chapterId,
                                it.pageType
                            )
                        }
                    }
                    updateChildViews()
                }
            }
            // Runs before the state is reset, because notifyScrollEnd reads the direction bits.
            notifyScrollEnd(null)
            setStateBits(STATE_IDLE, 0x700)
            setStateBits(TRANSITION_IDLE, 0x70)
            scrollY = 0f
            scrollX = scrollY
            invalidate()
        }
    }

    /**
     * Replaces the bits of mState under mask i2 with those of i and keeps the rest. For example,
     * mState 0x240 with setStateBits(256, 0x700) gives 0x140: scrolling, direction unchanged.
     */
    fun setStateBits(i: Int, i2: Int) {
        mState = i and i2 or (mState and i2.inv())
    }

    /**
     * Reports onPageFlipFinished once for a forward or backward turn; with an idle direction
     * nothing is reported.
     */
    fun notifyScrollEnd(startPosition: Float?) {

        if (mState and 0x70 == TRANSITION_NEXT_PAGE) {
            mReaderEventListener?.let {
                if (startPosition == null) {
                    animatorRender.width()
                } else {
                    startPosition.toFloat()
                }
                currentPageView?.currentPageItem
                it.onPageFlipFinished()
            }
        }
        if (mState and 0x70 == TRANSITION_PRE_PAGE) {
            mReaderEventListener?.let {
                if (startPosition == null) {
                    0f
                } else {
                    startPosition.toFloat()
                }
                currentPageView?.currentPageItem
                it.onPageFlipFinished()
            }
        }
    }

    /**
     * Host side of the reader. Every call arrives on the view's own call path, during rebuilds,
     * turns or chapter placement.
     */
    interface ReaderEventListener {
        fun onMenuShown()
        fun onChapterChanged(chapterId: Int)
        fun onPageInfoChanged(pageIndex: Int, pageSize: Int, chapterId: Int, pageType: PageItem.PageStyle)
        fun onTextSelected(selectedText: String, x: Float, y: Float, mode: Int)
        fun onNextChapterRequested()
        fun onPreChapterRequested()
        fun onPageFlipFinished()
        fun onChapterPageShown(chapterId: Int)

        /** The view moved to another chapter's page: the host's onChapterPageShown. */
        fun onChapterSwitched(chapterId: Int) = onChapterPageShown(chapterId)
        fun onChapterLoadRequested(status: Int, chapterId: Int, url: String)
    }

    /**
     * True when the current chapter is a ChapterItem with a positive relationBookHeight.
     */
    val endRelationBook: Boolean
        get() {
            if (currentChapterItem is ChapterItem) {
                val chapter = (currentChapterItem as ChapterItem)
                if (chapter.relationBookHeight > 0) {
                    return true
                }
            }
            return false
        }

    fun setOnChapterEndGiftAndCommentClickListener(listener: ChapterEndGiftAndCommentClickListener) {
    }

    fun getMPreChapterItem(): PageSource? {
        return preChapterItem
    }

    /**
     * Replaces the slot only. No page view is rebuilt until the next setCurrentPageView or turn.
     */
    fun setMPreChapterItem(item: PageSource?) {
        preChapterItem = item
    }

    fun getMCurrentChapterItem(): PageSource? {
        return currentChapterItem
    }

    /**
     * Replaces the current slot without rebuilding the shown page; the next rebuild uses the new
     * chapter.
     */
    fun setMCurrentChapterItem(item: PageSource?) {
        currentChapterItem = item
    }

    /**
     * An equal list changes nothing. A new list is stored, and existing child pages get their
     * shield flag again only when the list is non-empty; pages built later always check the stored
     * list.
     */
    fun setShieldList(it: List<Int>) {
        if (shieldList != it) {
            shieldList.clear()
            shieldList.addAll(it)
            if (shieldList.isNotEmpty()) {
                children.forEach {
                    if (it is PageView) {
                        val shield = shieldList.contains(it.currentPageItem.chapterId)
                        it.setShield(shield)
                    }
                }
            }

        }
    }

    /**
     * Rebuilds everything around the current chapter's current page. It builds a new view for it
     * and clears both lists, then fills up to preloadCount views on each side from the same
     * chapter. A still-empty side is then filled from the neighbouring chapter. Finally it syncs
     * the children, redraws and sends page info. For example, on page 0 of 5 with a previous
     * chapter loaded, the previous list is filled with that chapter's current page. Without a
     * current page it returns before clearing the lists.
     */
    private fun setCurrentPageView(notifyChapterChanged: Boolean) {
        currentPageView.toString()
        currentPageView = currentChapterItem?.currentPage()?.let { createPageView(it) }
        val pageView = currentPageView ?: return
        preChapterPages.clear()
        nextChapterPages.clear()
        if (hasPrePageInChapter()) {
            if (preChapterPages.isEmpty()) {
                var i = pageView.currentPageItem.pageIndex - 1
                while (i > -1 && preChapterPages.size != preloadCount) {
                    val pageItem = currentChapterItem?.pageAtIndex(i)
                    val preChapterPage = pageItem?.let { createPageView(it)}
                    preChapterPage?.let {
                        if (!preChapterPages.contains(it)) {
                            preChapterPages.add(it)
                        }
                    }
                    i--
                }
            }
        }
        if (hasNextPageInChapter()) {
            if (nextChapterPages.isEmpty()) {
                // Stops at the chapter's page count, taken from the shown page item.
                var i = pageView.currentPageItem.pageIndex + 1
                val pageSize = pageView.currentPageItem.pageSize
                while (i < pageSize && nextChapterPages.size != preloadCount) {
                    val pageItem = currentChapterItem?.pageAtIndex(i)
                    val nextChapterPage = pageItem?.let { createPageView(it)}
                    nextChapterPage?.let {
                        if (!nextChapterPages.contains(it)) {
                            nextChapterPages.add(it)
                        }
                    }
                    i++
                }
            }
        }
        if (preChapterItem?.currentPage() != null) {
            setPreChapterPage(false)
        }
        if (mNextChapterItem?.currentPage() != null) {
            setNextChapterPage(false)
        }

        updateChildViews()
        refreshCurrentPage()
        mReaderEventListener?.onPageInfoChanged(
            pageView.currentPageItem.pageIndex,
            pageView.currentPageItem.pageSize,
            pageView.currentPageItem.chapterId,
            pageView.pageType
        )
        if (notifyChapterChanged) {
            mReaderEventListener?.onChapterChanged(pageView.currentPageItem.chapterId)
        }
    }

    /**
     * Always builds a new view, never reusing an old one. It starts invisible until
     * updateChildViews shows it, and takes the current size, render, factory, shield state and
     * drawables. Its star-read, gift-and-comment and comment-list drawables are always null.
     */
    fun createPageView(item: PageItem): PageView {

        val pageView = PageView(
            mLayout,
            context,
            item
        )
        pageView.mViewHeight = mViewHeight;
        pageView.mViewWidth = mViewWidth;
        pageView.extraViewFactory = extraViewFactory;
        pageView.visibility = INVISIBLE;
        pageView.mCommentBgDrawable = mCommentBgDrawable;
        pageView.setCheckMode(false)
        pageView.setRender(animatorRender)
        pageView.setShowParagraphComments(showParagraphComments)
        pageView.setShield(shieldList.contains(item.chapterId))
        pageView.mBookmarkDrawable = if (item.isBookmark) bookmarkDrawable else null
        pageView.mSelectedParagraphDrawable = selectedParagraphDrawable
        pageView.mStarReadDrawable = null
        pageView.mChapterEndGiftAndCommentDrawable = null
        pageView.mChapterEndCommentListDrawable = null
        pageView.mChapterEndAdDrawable = pageEndAdDrawable
        return pageView
    }

    // The reader fragment's names for the members above.
    val mCurrentView get() = currentPageView
    /**
     * The same list objects as nextChapterPages and preChapterPages, not copies.
     */
    val cachedNextViews get() = nextChapterPages
    val cachedPreViews get() = preChapterPages
    var commentDrawable: CommentBaseDrawable?
        get() = mCommentBaseDrawable
        set(value) { mCommentBaseDrawable = value }
    var commentNightDrawable: CommentBaseDrawable?
        get() = mCommentNightDrawable
        set(value) { mCommentNightDrawable = value }
    var currentCommentDrawable: CommentBaseDrawable?
        get() = mCommentBgDrawable
        set(value) { mCommentBgDrawable = value }
    var hyphenEnabled: Boolean
        get() = pageHyphen
        set(value) { pageHyphen = value }
    /**
     * Same effect as an options change with the same three flags.
     */
    fun relayout(enablePageHyphen: Boolean, enableLayoutChange: Boolean, enableDayOrNightChange: Boolean) =
        onOptionsChanged(enablePageHyphen, enableLayoutChange, enableDayOrNightChange)
    fun setBattery(level: Int) = setBattery(level.toFloat())
    fun setParagraphComments(comments: Pair<Int, Map<String, Int>>) = updateParagraphComments(comments)
    /**
     * Both names run cleanAd.
     */
    fun removeChapterEndDrawable() = cleanAd()
    fun clearPageEndAd() = cleanAd()
    fun loadPreChapter(chapter: PageSource, scrollToChapter: Boolean) = tryPreChapterLoad(chapter, scrollToChapter)
    fun setBookmarkPositions(list: List<Int>) = updateBookmarkPositions(list)
    fun updatePayment(extraData: PaymentState, chapter: PageSource?) = updateCachePageExtraData(extraData, chapter)
    fun updatePaymentPage(extraData: PaymentState, chapter: PageSource?) = updateCachePageExtraData(extraData, chapter)
    fun setShieldChapters(chapterIds: List<Int>) = setShieldList(chapterIds)

    /** The settings' page slider: shows page [progress] (0-based) of the current chapter. */
    fun jumpToProgress(progress: Int) {
        // Unlike gotoPage, this rebuilds even when the page is unchanged; a chapter that isn't a
        // ChapterItem is ignored.
        val chapter = currentChapterItem as? ChapterItem ?: return
        chapter.setCurrentPage(progress)
        setCurrentPageView(false)
    }

    /**
     * Removes the chapter-end ad from every child page and redraws them; it does nothing when no
     * ad is set. A text page left with no lines moves the current chapter's current page to the
     * one before it. For example, an empty view for page 7 sets the current page to 6. The views
     * themselves are not rebuilt here.
     */
    fun cleanAd() {

        if (pageEndAdDrawable != null) {
            pageEndAdDrawable = null
            if (childCount != 0) {
                children.filterIsInstance<PageView>().forEach {
                    it.mChapterEndAdDrawable = null
                    it.invalidateIfSized()
                    val content = it.currentPageItem.page
                    if (content is Page.TextPage) {
                        if (content.lines.isEmpty()) {
                            if (currentChapterItem is ChapterItem) {
                                (currentChapterItem as ChapterItem).setCurrentPage(it.currentPageItem.pageIndex - 1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Text of the current page from its start offset to the end of its fifth line, or of its last
     * line when it has fewer. For example, 3 lines give index 2 and the text up to lines[2].end.
     * An empty page gives an empty string before the index of -1 is used.
     */
    val chapterPageWords: String get() {
        val model = currentChapterItem as ChapterItem
        val page = (model.pages[model.currentIndex] as Page.TextPage)
        val lineIndex = kotlin.math.min(4, page.lines.size - 1)
        return if (page.lines.isEmpty()) ""
        else if (page.lines.size == 1) {
            var width = 0
            page.lines[lineIndex].runs.forEach {
                width += it.width.toInt()
            }
            // With a single line, the text is cut at the line end.
            page.lines[lineIndex].end.let {
                model.renderedText.subSequence(
                    page.start,
                    it
                ).toString()
            }
        } else {
            page.lines[lineIndex].end.let {
                model.renderedText.subSequence(
                    page.start,
                    it
                ).toString()
            }
        }
    }

    /**
     * The shown page's bookmark offsets. With no page shown it returns a new empty set, so
     * anything added to it is lost.
     */
    val currentBookmarkPosition: MutableSet<Int> get() {
        return (currentPageView?.currentBookmarkPosition ?: LinkedHashSet())
    }

    companion object {
        // Animation state, masked by 0x700
        private const val STATE_SCROLLING = 256
        private const val STATE_IDLE = 512
        private const val STATE_DRAGGING = 1024

        // Page flip direction, masked by 0x70
        private const val TRANSITION_PRE_PAGE = 16
        private const val TRANSITION_NEXT_PAGE = 32
        private const val TRANSITION_IDLE = 64

        /**
         * Codes accepted by setAnimatorRender.
         */
        private const val RENDER_NONE = 0
        private const val RENDER_FLIP = 1
        private const val RENDER_SCROLL = 2
        private const val RENDER_COVER = 3
    }


}
