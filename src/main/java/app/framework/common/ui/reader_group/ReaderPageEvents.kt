package app.framework.common.ui.reader_group

import androidx.collection.LruCache
import androidx.core.view.doOnNextLayout
import app.model.Bookmark
import app.model.Chapter
import app.model.ChapterDownloadItem
import app.model.ChapterDownloadList
import app.ui.binding.ReaderGroupFragBinding
import app.ui.binding.ReaderGuidesBinding
import app.reader.chapter.ChapterEnd
import app.reader.chapter.ChapterReady
import app.reader.chapter.ChapterState
import source.PageSource

/**
 * A chapter's page source on its way to the reader view: the chapter, the position to open at
 * (-1 for the saved one), the way the reader moves (-1 back, 1 forward, 0 open), whether the read
 * position is refreshed, and the page source (null when there is nothing to show).
 */
class PageEvent(
    val chapterId: Int,
    val position: Int,
    val direction: Int,
    val imgChapter: Boolean,
    val imProvider: PageSource?
)

/** Chapter caches are written with index syntax. */
operator fun <K : Any, V : Any> LruCache<K, V>.set(key: K, value: V) {
    put(key, value)
}

// The reader screens read a chapter state's neighbours under these names.
var ChapterState.prevId: Int?
    get() = preId
    set(value) {
        preId = value
    }
val ChapterState.prevChapterId: Int? get() = preId
var ChapterState.preChapterId: Int?
    get() = preId
    set(value) {
        preId = value
    }
var ChapterState.nextChapterId: Int?
    get() = nextId
    set(value) {
        nextId = value
    }
val ChapterState.chapterId: Int get() = id
val Chapter.chapterId: Int get() = id
val ChapterReady.loadedDetail get() = content

/** The book's end page, after the last chapter. */
fun EndPageState(endPageId: Int, lastChapterId: Int?, bookId: String) = ChapterEnd(bookId, endPageId, lastChapterId)

/** The first-open guide's root, which shows the guide and hides it on a tap. */
val ReaderGuidesBinding.guideReaderRoot get() = rootView

/** The batch-unlock options of a chapter. */
val ChapterDownloadList.items get() = data

/** A bookmark's place in its chapter. */
val Bookmark.position get() = chapterPosition

// The reader screen's listeners read its views under these names.
val ReaderGroupFragBinding.readerView get() = readerPageView
val ReaderGroupFragBinding.drawerRoot get() = drawerLayout
val ReaderGroupFragBinding.topBar get() = readerHeader
val ReaderGroupFragBinding.bottomBar get() = readerFooter
/** The full-screen layer under the menu bars; a tap on it closes the menu. */
val ReaderGroupFragBinding.overlayView get() = readerAction

/** The subscription answer (BookDataRepository.getBookChapterList) under the reader's names. */
val app.model.ChapterPriceInfo.expireTime get() = expiryTime
val app.model.ChapterPriceInfo.wholeSubscribed get() = autoBuy

/** The book's free info (getBookFreeInfo: free status, end time in wall-clock seconds, prompt) under the reader's names. */
val app.model.PromptItem.freeStatus get() = type
val app.model.PromptItem.isLimitFree get() = type != 0
val app.model.PromptItem.elapseTime get() = time
val app.model.PromptItem.limitTime get() = prompt

/** The pay sheet's product under the reader's names: the store details and the bonus vouchers. */
val app.framework.common.ui.payment.PaymentProduct.details get() = sku
val com.elritix.domain.model.PurchaseProduct.rewardCoinNum get() = premiumNum

/** The page's selected paragraph (-1: none) under the popup's name. */
var com.welvano.app.view.PageView.selectedIndex: Int
    get() = selectedParagraphIndex
    set(value) {
        selectedParagraphIndex = value
    }

/** An unlock option under the reader's names: its price, list price and unlock type (4: the whole book; kept in downloadState). */
val ChapterDownloadItem.price get() = realPrice
val ChapterDownloadItem.originalPrice get() = originPrice
var ChapterDownloadItem.type: Int
    get() = downloadState
    set(value) {
        downloadState = value
    }
fun ChapterDownloadItem.withChapterNum(chapterNum: Int) = copy(chapterNum = chapterNum)

/**
 * Lays out a chapter's pages and hands them to the reader view: opened at the event's position, or, while the reader
 * moves forward or back, loaded as the next or previous chapter (and turned to when a page turn asked for it).
 */
fun com.welvano.app.view.ReaderView.setChapterPage(event: PageEvent) {
    val pages = event.imProvider ?: return
    // A chapter that comes before the reader view has its size waits for its layout (a zero width fits no word on a line).
    if (mViewWidth == 0) return doOnNextLayout { setChapterPage(event) }
    // The chapter is laid out in pages with the reader's text layout (and its hyphenation) first.
    if (pages !is com.welvano.app.model.LoadingPageSource) {
        pages.layoutChapter(mLayout, hyphenEnabled)
        pages.renderChapter(mLayout)
    }
    when (event.direction) {
        // A chapter asked for by a page turn is turned to; a preloaded one only waits beside the current one.
        1 -> loadNextChapter(pages, event.imgChapter)
        -1 -> loadPreChapter(pages, event.imgChapter)
        else -> setChapterWithPosition(pages, event.position.toLong())
    }
}

/** The reader's names for its state helpers' setup. */
fun app.framework.common.widgets.DefaultStateHelper.bindLifecycle(owner: androidx.lifecycle.LifecycleOwner) =
    observeLifecycle(owner)
fun app.framework.common.widgets.DefaultStateHelper.setEmpty(image: Int, desc: String?) = setEmptyContent(image, desc)
fun app.framework.common.widgets.DefaultStateHelper.setError(desc: String?, onRetry: android.view.View.OnClickListener?) =
    showErrorWithRetry(desc, onRetry)

/** How many times the ad may still show (negative: no limit). */
val app.model.AdConfig.limit get() = showNum

/** The reader's names for its background jobs: the book to the server shelf, the reading history pushed; on leaving, shelf and history pushed and the day's reading time reported. */
fun group.deny.app.data.worker.WorkScheduler.addToLibrary(bookId: Int) = addToBookshelf(bookId)
fun group.deny.app.data.worker.WorkScheduler.syncReadHistory() = bookHistoryPush()
fun group.deny.app.data.worker.WorkScheduler.syncAll() {
    bookshelfPush()
    bookHistoryPush()
    readingReport()
}

/** The contents list (ChapterIndexAdapter) under the reader's names: night rows, the cached chapters' ids. */
var app.framework.common.ui.reader.ChapterIndexAdapter.isNight: Boolean
    get() = isNightMode
    set(value) {
        isNightMode = value
    }
fun app.framework.common.ui.reader.ChapterIndexAdapter.setCachedIds(ids: Set<String>) {
    readChapterIds.clear()
    readChapterIds.addAll(ids)
    notifyDataSetChanged()
}
var app.framework.common.ui.reader.mark.BookmarkAdapter.isNight: Boolean
    get() = nightMode
    set(value) {
        nightMode = value
    }

/** Coin balances under the pay page's name, compared after a top-up. */
val app.model.User.coins get() = coin
val app.reader.chapter.ReaderBalance.coins get() = coin

/** The settings panel's page slider under the reader's name. */
val app.framework.common.ui.reader.ReaderSettingView.progressBar get() = progressSeekBar

/** Whether a stream's answer is still on its way. */
val resource.Resource<*>.isLoading get() = status == resource.ResourceStatus.Loading
val ChapterState.chapterDetail get() = detail

/** Where the reader stopped in the saved chapter (the library row's chapterPosition, as reportReadProgress writes it). */
val app.model.BookExtension.position get() = chapterPosition

/** The book's cover in the contents drawer's header. */
val ReaderGroupFragBinding.indexBookImage: com.google.android.material.imageview.ShapeableImageView
    get() = drawerPanel.findViewById<com.google.android.material.imageview.ShapeableImageView>(com.cozyread.app.R.id.index_book_image)!!
