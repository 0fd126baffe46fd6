package app.framework.common.ui.reader

import app.ui.binding.BulkUnlockBinding
import app.ui.binding.ReaderMoreSettingsBinding
import app.ui.binding.ReportIssueBinding
import app.ui.binding.SubscribeBinding
import app.ui.binding.ReaderBinding
import group.deny.app.analytics.SensorsAnalytics

// ReaderFragment reads the reader layout's views (ReaderBinding, reader.xml) under these names.
internal val ReaderBinding.readerAppBar get() = topPanel
internal val ReaderBinding.readerToolbar get() = toolbar
internal val ReaderBinding.readerBottomBar get() = readerBottomPanel
internal val ReaderBinding.readerDrawer get() = drawerLayout
internal val ReaderBinding.readerCatalogOutline get() = readerSettingOutline
internal val ReaderBinding.readerGuide get() = guideLayout
internal val ReaderBinding.readerGuideMask get() = guideLayout
internal val ReaderBinding.readerLoading get() = readerLoadingIndicator
internal val ReaderBinding.readerSetting get() = readerSettingView
internal val ReaderBinding.bookmarkList get() = bookmarksList
internal val ReaderBinding.bookmarkStatus get() = bookmarkStatusLayout
internal val ReaderBinding.catalogLayout get() = readerCatalogPanel
internal val ReaderBinding.catalogBookName get() = readerBookName
internal val ReaderBinding.catalogChapterCount get() = chaptersTotalDes
internal val ReaderBinding.catalogList get() = readerCatalog
internal val ReaderBinding.catalogStatus get() = readerCatalogState
internal val ReaderBinding.catalogSort get() = readerCatalogCurrentChapter
internal val ReaderBinding.catalogSortAsc get() = readerCatalogPositionPointerTop
internal val ReaderBinding.catalogSortDesc get() = readerCatalogPositionPointerBottom

// BatchSubscribeFragment reads the bulk-unlock sheet's views (BulkUnlockBinding) under these names.
internal val BulkUnlockBinding.subscribeDedicatedContainer get() = dedicatedContainer
internal val BulkUnlockBinding.subscribeDiscountGroup get() = discountGroup
internal val BulkUnlockBinding.subscribeNoDiscountPrice get() = noDiscountPrice
internal val BulkUnlockBinding.subscribeDiscountImg get() = discountImg

// ReaderMoreDialog reads the more-settings sheet's views (ReaderMoreSettingsBinding) under these names.
internal val ReaderMoreSettingsBinding.readerMoreReport get() = moreReport
internal val ReaderMoreSettingsBinding.readerMoreDetail get() = moreDetail

// The issue report sheet's views (ReportIssueBinding) under the names its submit handler uses.
internal val ReportIssueBinding.issueTypeGroup get() = reportIssueType
internal val ReportIssueBinding.reportContent get() = reportIssueContent

// ReaderMenuHandler reads a text page's lines under these names when it quotes a bookmarked page.
internal val textlayout.TextLine.columns get() = words
internal val textlayout.TextWord.charCount get() = length
internal val textlayout.TextLine.startOffset get() = offsetInText

// The unlock sheet's views (SubscribeBinding) under the names its content binder uses.
internal val SubscribeBinding.subscribeDedicatedContainer get() = dedicatedContainer
internal val SubscribeBinding.subscribeAutoUnlock get() = autoUnlockCheckBox
internal val SubscribeBinding.subscribeButtonUnlockBulk get() = unlockBulkButton
internal val SubscribeBinding.subscribeRechargeGroup get() = rechargeGroup
internal val SubscribeBinding.subscribeActionGroup get() = actionGroup

// HideControlsRunnable (ReaderFragment's first pre-draw: both bars start hidden) reads these names.
internal val ReaderFragment.binding get() = mBinding
internal val ReaderBinding.topBar get() = topPanel
internal val ReaderBinding.bottomBar get() = readerBottomPanel
internal val ReaderBinding.overlay get() = readerSettingBackground

// ReaderFragment's names for the page view's loaded chapter (its page loader) and listener.
internal val group.deny.app.reader.BookPageView2.pageLoader get() = currentChapter
internal val group.deny.app.reader.BookPageView2.eventListener get() = readerEventListener
internal val group.deny.app.reader.ChapterPage.chapterId get() = chapterIndex
internal fun group.deny.app.reader.ChapterPage.skipToPage(index: Int) = setPageIndex(index)
internal fun group.deny.app.reader.ChapterPage.pageCount() = getPageCount()
internal fun group.deny.app.reader.ChapterPage.currentPage() = pageItems[pageIndex]
internal fun group.deny.app.reader.ChapterPage.setParagraphComments(counts: Map<String, Int>) {
    // Badges are keyed by paragraph number (index plus one), as the page draws them.
    paragraphCounts.clear()
    counts.forEach { (key, count) -> key.toIntOrNull()?.let { paragraphCounts[it] = count } }
}

// The catalog and bookmark lists' second colour flag, which ReaderFragment sets for texture themes.
internal var ChapterIndexAdapter.isTextureTheme: Boolean
    get() = isDarkTheme
    set(value) { isDarkTheme = value }
internal var app.framework.common.ui.reader.mark.BookmarkAdapter.isTextureTheme: Boolean
    get() = highlightLine
    set(value) { highlightLine = value }

/** The unlock page's buy button alone, as ReaderFragment listens for it. */
internal fun group.deny.app.reader.BookPageView2.setOnUnlockChapterClickListener(onBuy: () -> Unit) =
    setOnUnlockChapterClickListener(object : group.deny.app.reader.BookPageView2.OnChapterUnlockListener {
        override fun onChapterBuy(chapterIndex: Int) = onBuy()
        override fun onChapterDownload(chapterIndex: Int) = Unit
        override fun onChapterUnlockMenu() = Unit
        override fun onChapterUnlockDismiss() = Unit
        override fun onChapterUnlockStateChanged(chapterIndex: Int, autoUnlock: Boolean) = Unit
    })

// ReaderFragment's names for the reader's analytics events.
internal fun SensorsAnalytics.setting(type: String, value: String) = trackReaderSetting(type, value)
internal fun SensorsAnalytics.chapterRead(
    bookId: String, chapterId: String, chapterCode: Int, isLastFree: Boolean, isFirstLocked: Boolean, free: Boolean
) = trackReadChapter(bookId, chapterId, chapterCode, isLastFree, isFirstLocked, free)
internal fun SensorsAnalytics.readerStart(bookId: String, sourcePage: String?, firstRead: Boolean, sourcePosition: String?) =
    trackReadStart(bookId, sourcePage, firstRead, sourcePosition)
internal fun SensorsAnalytics.readerExit(
    bookId: String, chapterId: String, chapterCode: Int, progress: Int, readChapters: Int, isLastFree: Boolean,
    isFirstLocked: Boolean, readTime: Long, isLastChapter: Boolean, isRealRead: Boolean, firstRead: Boolean
) = trackReadStop(bookId, chapterId, chapterCode, progress, readChapters, isLastFree, isFirstLocked, readTime, isLastChapter, isRealRead, firstRead)

/** The text of the paragraph the reader long-pressed, which an issue report quotes. */
internal val ReaderFragment.issueText get() = selectedParagraphId

/**
 * The setting sheet's line-spacing row (ReaderBackgroundGroupListener passes the index of its
 * lineIds: line_1, line_3, line_2, default) reaches the fragment as onBrightnessChanged(index).
 * Index to spacing in px: line_1 4 dp, line_3 16 dp, line_2 8 dp, default 12 dp (OptionLoader's).
 */
internal fun group.deny.goodbook.common.config.DimenUtils.toBrightness(index: Int) =
    dpToPx(when (index) { 0 -> 4; 1 -> 16; 2 -> 8; else -> 12 })
internal fun group.deny.reader.config.OptionConfig.setBrightness(lineSpace: Int) = setLineSpaceExtra(lineSpace)

// The contents list's chapters unlocked (ReaderFragment's subscribe ids): added, with the whole-book flag, and redrawn.
internal fun ChapterIndexAdapter.setSubscribedIds(ids: Set<Int>, all: Boolean) {
    unlockedChapterIds.addAll(ids)
    isAllUnlocked = all
    notifyDataSetChanged()
}
