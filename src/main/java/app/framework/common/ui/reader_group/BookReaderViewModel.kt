/*
 * Backs a book reader screen: it loads the book, its chapters, purchase state, bookmarks, comments
 * and recommendations through repositories and publishes the results on RxJava subjects that the
 * screen observes. The init blocks start these streams in order. prepare zips book info, bought
 * chapter ids and reserved chapters, then opens the start chapter through requestChapter.
 * requestChapter and getChapterAndBatchSub emit a loading page, fill chapterCache and pair the
 * chapter with batch purchase options; preloadChapter turns that pair into a page on pageSubject.
 * Most subscriptions go into disposables, which reload and onCleared clear. Many later members are
 * other names for the same subjects.
 */
package app.framework.common.ui.reader_group

import androidx.collection.LruCache
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.common.transform.toResolvedError as resolveError

import app.reader.chapter.ChapterCover as BookEndChapter
import app.reader.chapter.ChapterAction
import app.reader.chapter.ChapterReady as ContentChapter
import app.reader.chapter.ChapterLoading as LoadingChapter
import app.reader.chapter.ChapterNeedAction as LockedChapter
import app.reader.chapter.ChapterState as ReaderChapter

import com.welvano.app.model.CoverPageSource as BookEndPage
import com.welvano.app.model.ChapterContent as ContentPage
import com.welvano.app.model.LoginPageSource as LimitedPage
import com.welvano.app.model.LoadingPageSource as LoadingPage
import com.welvano.app.model.ErrorPageSource

import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.BookmarkDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.ChapterDetail

import group.deny.goodbook.common.config.DimenUtils.dpToPx

import app.model.BookAndExtension
import app.model.BookEndRelation
import app.model.PromptItem as BookFreeInfo
import app.model.Bookmark
import app.model.Book
import app.model.Chapter
import app.model.ChapterDownloadItem
import app.model.ChapterDownloadList
import app.model.ComplaintChapter
import app.model.AuthorFollowStatus as FollowResult
import app.model.ReadLog
import app.model.RecentCollect
import app.model.ReserveChapter
import app.model.UserVipOwner

import group.deny.goodbook.common.config.DimenUtils.findIndex

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import source.PageSource as PageContent
import app.framework.common.ui.reader_group.PageEvent
import app.framework.common.ui.reader_group.UnlockChapterPage as BatchSubscribePage
import app.framework.common.ui.reader_group.PaymentPage as RechargePage

import app.model.BookExtension as ReaderExtension

import resource.Resource as ResourceOf
import resource.ResourceStatus

/**
 * startChapterId is read by prepare: a value above 0 opens that chapter at position 0, while 0 or
 * less resumes from the chapter and position saved in the book extension. The Factory passes its
 * chapterId here.
 */
class BookReaderViewModel(
    val bookId: Int,
    var startChapterId: Int
) : ViewModel() {

    val logTag = "---dev--Model\uff1a"
    var pendingPosition = -100

    /**
     * Holds the latest answer of requestSimilarRecommendBook. As a BehaviorSubject, it replays
     * that answer to any screen that subscribes later.
     */
    val recommendSubject = BehaviorSubject.create<RecentCollect>()
    val userRepository: UserDataRepository = RepositoryProvider.provideUserRepository()
    val bookshelfRepository = RepositoryProvider.provideBookShelfRepository()
    val bookRepository: BookDataRepository = RepositoryProvider.provideBookRepository()
    val bookmarkRepository: BookmarkDataRepository = BookmarkDataRepository(RepositoryProvider.store)
    val commentRepository = RepositoryProvider.provideCommentRepository()
    val systemRepository = RepositoryProvider.provideSystemRepository()
    val bookReportRepository: BookReportDataRepository = RepositoryProvider.provideBookReportRepository()
    /**
     * Its readers are getBook, getFirstChapterId and the end page built in preloadChapter. No line
     * in this class calls onNext on it directly.
     */
    val bookSubject = BehaviorSubject.create<BookAndExtension>()
    /**
     * requestCatalog first pushes a Loading resource with null data, then catalogAction pushes the
     * fetched one, so readers must accept null data. isFirstLocked, getChapterAndBatchSub and the
     * batch page builder read vip flags and sizes from the latest value.
     */
    val catalogSubject = BehaviorSubject.create<ResourceOf<List<Chapter>>>()
    val manualDownloadIds = BehaviorSubject.create<Set<String>>()
    val paragraphCommentSubject = BehaviorSubject.create<Pair<Int, Map<String, Int>>>()
    val complaintSubject = BehaviorSubject.create<ResourceOf<ComplaintChapter>>()
    /**
     * A PublishSubject, so only subscribers present at the moment of a purchase receive it. It is
     * exposed as chapterUnlocked.
     */
    val purchaseSuccessSubject = PublishSubject.create<List<Int>>()
    /**
     * autoSubscribeAction turns each value into the isAutoSubscribe flag and a stored setting.
     */
    val autoSubscribeSubject = PublishSubject.create<Boolean>()
    /**
     * Each value is a refresh flag that catalogAction's closure turns into a catalog fetch.
     */
    val catalogRequestSubject = PublishSubject.create<Boolean>()
    /**
     * Each action becomes a Single through the chapter action closure subscribed in init and
     * reload.
     */
    val chapterActionSubject = PublishSubject.create<ChapterAction>()
    /**
     * A bare signal, sent whenever subscribedChapterIds may have grown, from requestSubscribeIds
     * or observeSubscribeIds.
     */
    val downloadIdsChangedSubject = PublishSubject.create<Unit>()
    /**
     * Ids are only ever added here: by requestSubscribeIds and observeSubscribeIds. reload does
     * not empty the set, so chapters bought earlier stay marked as bought.
     */
    val subscribedChapterIds = LinkedHashSet<Int>()
    /**
     * requestSubscribeIds overwrites this with the server value, which can turn it false.
     * observeSubscribeIds can only turn it true.
     */
    var isWholeSubscribed: Boolean = false
    /**
     * In seconds. isSubscribeActive compares it with the current time divided by 1000, so the
     * initial 0 always counts as expired.
     */
    var subscribeExpireTime: Long = 0
    /**
     * Read by getChapterAndBatchSub and preloadChapter. A true value skips the batch purchase
     * options and is passed on as the auto subscribe request.
     */
    var isAutoSubscribe: Boolean = false
    /**
     * requestCatalog ORs this into the refresh flag, so while it is true every catalog request
     * refreshes.
     */
    var forceCatalogRefresh: Boolean = false
    /**
     * Keyed by chapter id, including -1 for the end chapter. With room for 5 entries, putting a
     * sixth drops the least recently used one, which is then fetched again. reload, refreshChapter
     * and onCleared empty it.
     */
    val chapterCache = LruCache<Int, ReaderChapter>(5)
    /**
     * Chapter id to a mutable map from the paragraph index, as a string, to its comment count.
     * addParagraphComment mutates these maps in place.
     */
    val paragraphCommentCache = LruCache<Int, MutableMap<String, Int>>(5)
    /**
     * Keyed by the chapter id as a string, unlike the two Int-keyed caches above.
     */
    val downloadListCache = LruCache<String, ChapterDownloadList>(5)
    /**
     * neighbourChapters and getFirstChapterId read this in insertion order, so it must hold ids in
     * reading order.
     */
    val allChapterIds = LinkedHashSet<Int>()
    /**
     * Set by getChapterAndBatchSub for direction 0 and by requestChapter for the end chapter.
     * Reading it before either has run throws, so code that may run earlier checks
     * hasCurrentChapter first.
     */
    lateinit var mCurrentChapter: ReaderChapter
    var lastChapterDetail: ChapterDetail? = null
    val readLogSubject = BehaviorSubject.create<ReadLog>()
    val readerExtensionSubject = BehaviorSubject.create<ReaderExtension>()
    val pageSubject = BehaviorSubject.create<PageEvent>()
    /**
     * Starts as Loading in init and reload. prepare pushes an Error when opening the start chapter
     * fails.
     */
    val statusSubject = BehaviorSubject.create<ResourceStatus>()
    val bookFreeInfoSubject = BehaviorSubject.create<BookFreeInfo>()
    val subscribeResultSubject = PublishSubject.create<ResourceOf<Boolean>>()
    /**
     * prepare pushes true when the book is not wholeSubscribe and the subscription has expired.
     */
    val subscribeHintSubject = PublishSubject.create<Boolean>()
    val bookmarkSubject = BehaviorSubject.create<ResourceOf<List<Bookmark>>>()
    val allCommentSubject = BehaviorSubject.create<ResourceOf<Int>>()
    /**
     * clear() disposes every member but leaves the composite usable, so reload can add the new
     * subscriptions to the same object.
     */
    val disposables = CompositeDisposable()
    /**
     * getReserveChapter replaces its contents only when the server returns a non-empty list; an
     * empty answer keeps the previous entries.
     */
    val reservedChapterMap = LinkedHashMap<Int, ReserveChapter>()
    var hasShownGuide: Boolean = false
    var isInBookshelf: Boolean = false
    val bookshelfSubject = BehaviorSubject.create<Boolean>()
    val vipSubject = BehaviorSubject.create<UserVipOwner>()
    var isInHistory = false
    var bookType = 0
    val followList = LinkedHashSet<Int>()
    val followInAllBookIds = LinkedHashSet<Int>()
    var hasTopBanner: Boolean = false
    val followResultSubject = BehaviorSubject.create<FollowResult>()
    val contentChapterSubject = PublishSubject.create<ContentChapter>()
    var hasShownTip = false
    val followSubject = PublishSubject.create<Pair<Int, Boolean>>()
    val bookSwitchSubject = PublishSubject.create<Pair<Int, String>>()
    val benefitSubject = PublishSubject.create<IntArray>()
    var isFreeBook = false
    /**
     * Kept outside disposables so that observeSubscribeIds can dispose and replace just this
     * subscription. reload and onCleared dispose it separately.
     */
    var subscribeIdsDisposable: Disposable? = null

    /**
     * Property initializers and init blocks run top to bottom. Members declared below this block,
     * such as readChapterIds, libraryFullSubject and chapterIdsSubject, have no value yet while it
     * runs, which is why observeShieldList is left to the second init block at the end.
     */
    init {
        statusSubject.onNext(ResourceStatus.Loading)
        val chapterActionClosure = BookReaderViewModelChapterActionDisposableClosure(this)
        // flatMapSingle lets several actions run at once, so their results may finish in any
        // order. The results themselves are dropped.
        disposables.add(chapterActionSubject.flatMapSingle { chapterActionClosure(it) }.subscribe())
        // Started before prepare so that purchases reported while the first chapter loads still
        // reach subscribedChapterIds.
        observeSubscribeIds()
        autoSubscribeAction()
        catalogAction()

        observerCachedChapterIds()
        prepare()
        observerBookExtension()
        requestBookmark()

        // one minute timer
        val timerClosure = BookReaderViewModelStartOneMinTimerTimerClosure(this)
        // Observable.timer emits a single 0 after 60 seconds and completes, so the closure runs
        // once per model, not once a minute.
        disposables.add(
            Observable
                .timer(60L, TimeUnit.SECONDS)
                .doOnNext { timerClosure(it) }
                .subscribe()
        )
        requestBookFreeInfo()
        observerBookInHistory()
        getAllComments()
        requestSimilarRecommendBook()
    }

    /**
     * Rebuilds the streams of init after dropping every subscription and cache.
     * subscribedChapterIds, allChapterIds and reservedChapterMap are not emptied. Unlike init, it
     * calls prepare before observeSubscribeIds, and it calls observeShieldList itself because only
     * the second init block does so at construction.
     */
    fun reload() {
        // Disposed on its own, since clearing disposables does not reach it.
        subscribeIdsDisposable?.dispose()
        val composite = disposables
        composite.clear()
        // Emptying the caches makes the prepare call below fetch every chapter, comment count and
        // purchase list again.
        chapterCache.evictAll()
        paragraphCommentCache.evictAll()
        downloadListCache.evictAll()
        statusSubject.onNext(ResourceStatus.Loading)
        val chapterActionClosure = BookReaderViewModelChapterActionDisposableClosure(this)
        composite.add(chapterActionSubject.flatMapSingle { chapterActionClosure(it) }.subscribe())
        prepare()
        observerBookExtension()
        observeSubscribeIds()
        autoSubscribeAction()
        catalogAction()
        observerCachedChapterIds()
        requestBookmark()
        requestBookFreeInfo()
        observerBookInHistory()
        getAllComments()
        requestSimilarRecommendBook()
        observeShieldList()
    }

    /**
     * doOnNext comes before onErrorReturnItem, so the closure only sees real answers. On an error,
     * the empty fallback set just ends the stream quietly.
     */
    private fun observerCachedChapterIds() {
        val cachedChapterIdsClosure = BookReaderViewModelObserverCachedChapterIdsDisposableClosure(this)
        disposables.add(
            bookRepository.getCachedChapterIds(bookId)
                .doOnNext { cachedChapterIdsClosure(it) }
                .onErrorReturnItem(emptySet())
                .subscribe()
        )
    }

    /**
     * Used after a purchase or unlock. It empties the chapter and purchase list caches, but not
     * paragraph comments. It then refetches book info, bought ids and reserved chapters together
     * before handing the zipped value to the second closure with chapterId and autoSubscribe.
     */
    fun refreshChapter(chapterId: Int, autoSubscribe: Boolean) {
        chapterCache.evictAll()
        downloadListCache.evictAll()
        val getBookClosure = BookReaderViewModelGetBookClosure(this)
        val book = bookRepository.getBookAndExtension(bookId).doOnSuccess { getBookClosure(it) }
        val prepareClosure = BookReaderViewModelRefreshChapterPrepareClosure(this)
        val prepareClosure2 = BookReaderViewModelRefreshChapterPrepareClosure2(this, autoSubscribe, chapterId)
        val prepareClosure3 = BookReaderViewModelRefreshChapterPrepareClosure3(this)
        // requestSubscribeIds and getReserveChapter turn their own errors into true, so only a
        // failed book fetch fails the zip. The zip waits for all three, then a 20 ms delay
        // follows. The empty error consumer in subscribe keeps a failure from reaching RxJava's
        // global error handler after prepareClosure3 has seen it.
        disposables.add(
            Single.zip(
                book,
                requestSubscribeIds(),
                getReserveChapter(),
                Function3 { bookInfo: BookAndExtension, subscribed: Boolean, reserved: Boolean ->
                    prepareClosure(bookInfo, subscribed, reserved)
                }
            )
                .delay(20L, TimeUnit.MILLISECONDS)
                .flatMap { prepareClosure2(it) }
                .doOnError { prepareClosure3(it) }
                .subscribe({ }, { })
        )
    }

    /**
     * Errors are swallowed, so bookFreeInfoSubject keeps its previous value or stays empty, and
     * isLimitFree and limitFreeEndTime then fall back to false and 0.
     */
    fun requestBookFreeInfo() {
        disposables.add(
            bookRepository.getBookFreeInfo(bookId)
                .doOnSuccess { bookFreeInfoSubject.onNext(it) }
                .subscribe({ }, { })
        )
    }

    /**
     * The user id is read once here, so after signing in a new call is needed to watch that user's
     * bookmarks. After an error the stream ends, and later changes are missed until this runs
     * again.
     */
    fun requestBookmark() {
        val userId = RepositoryProvider.getUserId()
        disposables.add(
            bookmarkRepository.observeBookmarks(bookId, userId)
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // An empty list is published as Empty, still carrying the list, so observers
                    // can tell "no bookmarks" from a load failure, whose data is null.
                    if (it.isEmpty()) {
                        bookmarkSubject.onNext(ResourceOf(ResourceStatus.Empty, it))
                    } else {
                        bookmarkSubject.onNext(ResourceOf(ResourceStatus.Success, it))
                    }
                }
                .doOnError {
                    bookmarkSubject.onNext(
                        ResourceOf(
                            ResourceStatus.Error(resolveError(it).code, resolveError(it).desc),
                            null
                        )
                    )
                }
                .subscribe()
        )
    }

    /**
     * Loading goes out first so the catalog view can show progress. Example: refresh false with
     * forceCatalogRefresh true sends true to catalogAction.
     */
    fun requestCatalog(refresh: Boolean) {
        catalogSubject.onNext(ResourceOf(ResourceStatus.Loading, null))
        catalogRequestSubject.onNext(refresh || forceCatalogRefresh)
    }

    /**
     * The answer goes to recommendSubject; a failure is dropped, leaving any earlier answer in
     * place.
     */
    fun requestSimilarRecommendBook() {
        disposables.add(
            bookRepository.getSimilarBooks(bookId, 9)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { recommendSubject.onNext(it) }
                .subscribe({ }, { })
        )
    }

    /**
     * When nobody is signed in (user id 0 or less), it returns true at once without calling the
     * server. Errors also become true, so a zip using this Single never fails because of it.
     */
    fun requestSubscribeIds(): Single<Boolean> {
        // not signed in
        if (RepositoryProvider.getUserId() <= 0) {
            return Single.just(true)
        }

        return bookRepository.getBookChapterList(bookId)
            .doOnSuccess {
                // Adds without removing, so an id the server no longer lists stays marked as
                // bought.
                subscribedChapterIds.addAll(it.chapterIds.toList())
                downloadIdsChangedSubject.onNext(Unit)
                subscribeExpireTime = it.expireTime
                // Set last, after the download id signal above has already gone out.
                isWholeSubscribed = it.wholeSubscribed
            }
            .map { BookReaderViewModelRequestSubscribeIdsClosure2(it) }
            .onErrorReturnItem(true)
    }

    /**
     * Calls getBookTrial. On completion it pushes Success(true) to subscribeResultSubject; on
     * failure the closure receives the isAuto flag and the error.
     */
    fun subscribeBook(isAuto: Boolean) {
        val errorClosure = BookReaderViewModelSubscribeBookDisposableClosure2(isAuto, this)
        disposables.add(
            bookRepository.getBookTrial(bookId)
                .doOnComplete { subscribeResultSubject.onNext(ResourceOf(ResourceStatus.Success, true)) }
                .doOnError { errorClosure(it) }
                .subscribe()
        )
    }

    /**
     * Example: cached counts {"3": 2} with paragraph 3 give {"3": 3}, and paragraph 5 adds "5": 1.
     * On a cache miss, the map saved holds only this paragraph at 1 and is not put in the cache;
     * loadParagraphComments refills the cache after the save.
     */
    fun addParagraphComment(chapterId: Int, paragraph: Int) {
        var counts = paragraphCommentCache.get(chapterId)
        if (counts != null) {
            val count = counts[paragraph.toString()]
            if (count == null) {
                counts[paragraph.toString()] = 1
            } else {
                counts[paragraph.toString()] = count + 1
            }
        } else {
            counts = mutableMapOf(paragraph.toString() to 1)
        }
        // After the save completes, the counts are reloaded so paragraphCommentSubject emits them
        // with the new comment.
        disposables.add(
            bookRepository.saveParagraphCommentCounts(bookId, chapterId, counts)
                .doOnComplete { loadParagraphComments(chapterId) }
                .subscribe()
        )
    }

    /**
     * Widened to public, so code outside the ViewModel can also tear the model down. It releases
     * the same things reload does, without starting anything again.
     */
    public override fun onCleared() {
        subscribeIdsDisposable?.dispose()
        disposables.clear()
        chapterCache.evictAll()
        downloadListCache.evictAll()
        paragraphCommentCache.evictAll()
    }

    /**
     * observeOn moves both steps to the io thread, so setAutoSubscribe never runs on the caller's
     * thread. The flag is set before the setting is stored.
     */
    fun autoSubscribeAction() {
        disposables.add(
            autoSubscribeSubject
                .observeOn(Schedulers.io())
                .doOnNext {
                    isAutoSubscribe = it
                    bookRepository.setAutoSubscribe(bookId, it)
                }
                .subscribe()
        )
    }

    /**
     * Each refresh flag becomes a catalog fetch through the closure. Every resulting resource is
     * forwarded to catalogSubject, even one without data.
     */
    fun catalogAction() {
        val catalogClosure = BookReaderViewModelCatalogActionDisposableClosure(this)
        disposables.add(
            catalogRequestSubject
                .flatMapSingle { catalogClosure(it) }
                .doOnNext { resource ->
                    val chapters = resource.data
                    if (chapters != null) {
                        // Example: a catalog of ids [11, 12, 13] gives 13, and an empty list gives
                        // null. Resources with null data leave the previous value.
                        lastChapterId = chapters.lastOrNull()?.id
                        if (hasCurrentChapter()) {
                            val currentChapter = mCurrentChapter
                            if (lastChapterId != null) {
                                currentChapter.id
                            }
                        }
                    }
                    catalogSubject.onNext(resource)
                }
                .subscribe()
        )
    }

    /**
     * Holds the last catalog entry's id; it stays null until a catalog with data arrives.
     */
    var lastChapterId: Int? = null

    fun getBook(): Book? {
        return bookSubject.value?.book
    }

    /**
     * Throws like any unset lateinit read when no chapter has been opened yet; hasCurrentChapter
     * guards this.
     */
    fun currentChapter(): ReaderChapter = mCurrentChapter

    /**
     * Example: allChapterIds [10, 20] gives 10. With an empty set it uses the extension's
     * firstChapterId, and with no book yet, 0. The end chapter uses this as its next chapter.
     */
    fun getFirstChapterId(): Int {
        if (allChapterIds.isNotEmpty()) {
            return allChapterIds.first()
        }
        return bookSubject.value?.extension?.firstChapterId ?: 0
    }

    /**
     * The closure handles the answer; failures are dropped. preloadChapter reads the total from
     * allCommentSubject for the end page.
     */
    fun getAllComments() {
        val commentsClosure = BookReaderViewModelGetAllCommentsDisposableClosure(this)
        disposables.add(
            commentRepository.getComments(bookId, 1, null, null)
                .doOnSuccess { commentsClosure(it) }
                .subscribe({ }, { })
        )
    }

    fun getFollowResult(): FollowResult? {
        return followResultSubject.value
    }

    /** The book's end relation (the linked book to read on), once known. */
    val chapterStatusSubject = BehaviorSubject.create<BookEndRelation>()

    /**
     * Null until chapterStatusSubject has a value; endRelation below is the same call.
     */
    fun getLatestChapterStatus(): BookEndRelation? = chapterStatusSubject.value
    fun endRelation() = getLatestChapterStatus()

    /**
     * Returns the chapter state paired with its batch purchase options. First it emits a loading
     * page when needed and caches a LoadingChapter. Then it zips the chapter, either reused from
     * the cache or fetched through getBookListFiltered, with the purchase list, which is empty,
     * cached or fetched. Direction 0 also makes the loading state the current chapter.
     */
    fun getChapterAndBatchSub(
        chapterId: Int,
        direction: Int,
        autoSubscribe: Boolean,
        refreshRead: Boolean
    ): Single<Pair<ReaderChapter, ChapterDownloadList>> {
        val cached = chapterCache.get(chapterId)
        // Null when the catalog is not loaded or lacks this chapter. needBatchSub treats null like
        // vip 1, so an unknown chapter still asks for purchase options.
        val vipFlag = catalogSubject.value?.data?.firstOrNull { it.id == chapterId }?.vip
        // Example: signed in, chapter 57 absent from the set, catalog vip 1, chapter id not 0,
        // auto subscribe off gives needBatchSub true. With isAutoSubscribe on, or 57 already
        // bought, it is false. subscribedIds is the same set object, not a snapshot.
        val subscribedIds = subscribedChapterIds
        // a locked chapter that is not bought yet needs the batch purchase options
        val needBatchSub = RepositoryProvider.isLoggedIn() && !subscribedIds.contains(chapterId) &&
            (vipFlag == null || vipFlag == 1) && chapterId != 0 && !isAutoSubscribe
        // The purchase list cache is keyed by the chapter id as a string.
        val downloadList = downloadListCache.get(chapterId.toString())
        val detail = cached?.detail
        val pages = pageSubject
        // A cached state with non-blank content counts as loaded. Missing or blank content takes
        // the loading path below.
        if (cached != null && detail != null && !detail.content.isBlank()) {
            // Content is ready but purchase options still have to be fetched, so a loading page
            // built from the cached neighbours covers the wait.
            if (needBatchSub && downloadList == null) {
                pages.onNext(
                    PageEvent(
                        chapterId, -1, direction, refreshRead,
                        LoadingPage(chapterId, cached.prevChapterId, cached.nextChapterId)
                    )
                )
            }
        } else {
            // Neighbours come from the cached state when known, otherwise from allChapterIds
            // through neighbourChapters.
            var prevId = cached?.prevChapterId
            var nextId = cached?.nextChapterId
            if (cached?.prevChapterId == null) {
                prevId = neighbourChapters(chapterId).first
            }
            if (cached?.nextChapterId == null) {
                nextId = neighbourChapters(chapterId).second
            }
            val loading = LoadingChapter(chapterId = chapterId, preChapterId = prevId, bookId = bookId.toString(), nextChapterId = nextId)
            // Only direction 0, which openChapter and prepare pass, changes the current chapter;
            // preloads in other directions leave it alone.
            if (direction == 0) {
                mCurrentChapter = loading
            }
            chapterCache.put(chapterId, loading)
            pages.onNext(PageEvent(chapterId, -1, direction, refreshRead, LoadingPage(chapterId, prevId, nextId)))
        }
        // Read again after the put, so on the loading path this is the LoadingChapter just stored.
        val current = chapterCache.get(chapterId)
        // The cached state is reused only when it has detail and startChapterId is above 0. With
        // startChapterId 0 or less, every call fetches from the repository.
        val chapterSingle: Single<out ReaderChapter> =
            if (current != null && current.detail != null && startChapterId > 0) {
                Single.just(current)
            } else {
                // notBought is true unless the whole book or this chapter is bought. It is passed
                // in two argument positions, and the auto subscribe request is ORed with the
                // current flag.
                val getChapterClosure = BookReaderViewModelGetChapterClosure(this, chapterId)
                val getChapterClosure2 = BookReaderViewModelGetChapterClosure2(this)
                // getBookListFiltered is the chapter unlock (chapter2: auto subscribe, preview of a chapter not bought).
                val notBought = !(isWholeSubscribed || subscribedIds.contains(chapterId))
                bookRepository.getBookListFiltered(
                    bookId, chapterId, autoSubscribe || isAutoSubscribe, notBought, false,
                    notBought
                )
                    .map { getChapterClosure(it) }
                    .doOnError { getChapterClosure2(it) }
            }

        // Three cases: no batch needed gives an empty list with zero totals; a cached list is
        // reused; otherwise it is fetched, and a failure falls back to the same empty list.
        val downloadSingle: Single<ChapterDownloadList> = if (!needBatchSub) {
            Single.just(ChapterDownloadList(emptyList(), 0, 0, 0))
        } else if (downloadList != null) {
            Single.just(downloadList)
        } else {
            val downloadListClosure = BookReaderViewModelGetDownloadListClosure(this, chapterId)
            // Thanks to the fallback, a failed purchase list fetch never fails the zip below; only
            // the chapter fetch can.
            bookRepository.getChapterDownloadList(bookId, chapterId)
                .doOnSuccess { downloadListClosure(it) }
                .onErrorReturnItem(ChapterDownloadList(emptyList(), 0, 0, 0))
        }
        // Emits once both sides have a value, pairing the chapter with its purchase options
        // through the closure.
        return Single.zip(
            chapterSingle,
            downloadSingle,
            BiFunction { chapter: ReaderChapter, download: ChapterDownloadList ->
                BookReaderViewModelGetChapterAndBatchSubClosure(chapter, download)
            }
        )
    }

    /**
     * Long is narrowed with toInt, so a position above Int range wraps around. Direction 0 makes
     * this the current chapter; the outcome, success or error, is ignored here.
     */
    fun openChapter(position: Long, chapterId: Int, autoSubscribe: Boolean) {
        disposables.add(
            requestChapter(this, chapterId, autoSubscribe, position.toInt(), 0).ignoreElement().subscribe({ }, { })
        )
    }

    /**
     * Same contract as requestSubscribeIds: true without a signed-in user, and true on any error,
     * so the zip in prepare never fails here.
     */
    fun getReserveChapter(): Single<Boolean> {
        // not signed in
        if (RepositoryProvider.getUserId() <= 0) {
            return Single.just(true)
        }

        return bookRepository.getReserveChapters(bookId)
            .doOnSuccess { reserved ->
                if (reserved.data.isNotEmpty()) {
                    // The map is rebuilt only from a non-empty answer.
                    reservedChapterMap.clear()
                    for (item in reserved.data) {
                        reservedChapterMap[item.chapterId] = item
                    }
                }
            }
            .map { BookReaderViewModelGetReserveChapterClosure2(it) }
            .onErrorReturnItem(true)
    }

    /**
     * Example: expireTime 500 with the clock at 400 seconds gives true; at 600 seconds, or with
     * the default 0, it gives false.
     */
    fun isSubscribeActive(): Boolean {
        return subscribeExpireTime > System.currentTimeMillis() / 1000L
    }

    /**
     * True when the current chapter is vip 1 and there is either no previous chapter or one with
     * vip 0. It reads mCurrentChapter, so it throws before any chapter is opened.
     */
    fun isFirstVipChapter(): Boolean {
        return mCurrentChapter.detail?.vip == 1 &&
            (mCurrentChapter.detail?.prevChapter == null || mCurrentChapter.detail?.prevChapter?.vip == 0)
    }

    /**
     * Unlike isFirstVipChapter, it uses the catalog. Example: vip flags [0, 0, 1, 1] give true for
     * index 2 and false for index 3, and a vip chapter at index 0 is also first. Without a
     * catalog, or when the id is absent, it gives false.
     */
    fun isFirstLocked(chapterId: Int): Boolean {
        val chapters = catalogSubject.value?.data ?: return false
        val index = findIndex(chapters, BookReaderViewModelIsFirstLockedChapterIndexClosure1x1(chapterId))
        return index >= 0 && chapters[index].vip == 1 && (index == 0 || chapters[index - 1].vip == 0)
    }

    /**
     * True only for a free current chapter whose next chapter is vip 1; a missing next chapter
     * gives false.
     */
    fun isLastFreeChapter(): Boolean {
        return mCurrentChapter.detail?.vip == 0 && mCurrentChapter.detail?.nextChapter?.vip == 1
    }

    /**
     * A mutable copy goes into the cache so addParagraphComment can raise counts in place. The
     * pair of chapter id and counts tells observers which chapter the counts belong to.
     */
    fun loadParagraphComments(chapterId: Int) {
        disposables.add(
            bookRepository.getParagraphCommentCounts(bookId, chapterId)
                .doOnSuccess { counts ->
                    paragraphCommentCache.put(chapterId, counts.toMutableMap())
                    paragraphCommentSubject.onNext(chapterId to counts)
                }
                .subscribe()
        )
    }

    /**
     * Disposing the previous subscription first keeps a single observer, even when reload calls
     * this again.
     */
    fun observeSubscribeIds() {
        subscribeIdsDisposable?.dispose()
        subscribeIdsDisposable = bookRepository.observeSubscribeIds(bookId)
            .doOnNext {
                subscribedChapterIds.addAll(it.chapterIds.toList())
                if (it.wholeSubscribed) {
                    isWholeSubscribed = true
                }
                downloadIdsChangedSubject.onNext(Unit)
            }
            .subscribe()
    }

    /**
     * Watches the favourite bookshelf entry for this book: a non-empty list means the book is
     * shelved, and both the subject and isInBookshelf follow each emission.
     */
    fun observerBookExtension() {
        disposables.add(
            bookshelfRepository.getFavoriteBookShelf(bookId)
                .doOnNext { list ->
                    bookshelfSubject.onNext(list.isNotEmpty())
                    isInBookshelf = list.isNotEmpty()
                }
                .subscribe()
        )
    }

    /**
     * Any emission marks the book as read before. Nothing here resets the flag, so readSource
     * stays false afterwards.
     */
    fun observerBookInHistory() {
        disposables.add(
            bookRepository.observeBookHistory(bookId)
                .doOnNext { isInHistory = true }
                .subscribe()
        )
    }

    // Previous and next chapter ids around the given one; -1 as previous marks the first chapter.
    @Synchronized
    fun neighbourChapters(chapterId: Int): Pair<Int?, Int?> {
        // Example with ids [10, 20, 30]: 20 gives (10, 30), 10 gives (-1, 20), 30 gives (20,
        // null), 0 is treated as 10, and -1 gives (null, 10). An unknown id or an empty set gives
        // (null, null). indexOf and elementAt walk the set, taking linear time; @Synchronized
        // locks the model.
        var prevId: Int? = null
        var nextId: Int? = null
        if (allChapterIds.isNotEmpty()) {
            if (chapterId == -1) {
                return Pair(null, allChapterIds.first())
            }
            val ids = allChapterIds
            val index = ids.indexOf(if (chapterId == 0) ids.first() else chapterId)
            if (index >= 0) {
                prevId = if (index == 0) -1 else allChapterIds.elementAt(index - 1)
                if (index < allChapterIds.size - 1) {
                    nextId = allChapterIds.elementAt(index + 1)
                }
            }
        }
        return Pair(prevId, nextId)
    }

    /**
     * Builds the page for a neighbouring or current chapter and pushes it to pageSubject. -1 gives
     * the end page without network. Other ids go through getChapterAndBatchSub with refreshRead
     * false; content chapters become content pages, and locked chapters become limited, purchase,
     * recharge or error pages.
     */
    fun preloadChapter(chapterId: Int, direction: Int) {
        val composite = disposables
        if (chapterId == -1) {
            // The end chapter's next chapter is the book's first chapter, so turning on from it
            // starts the book again.
            val endChapter = BookEndChapter(chapterId = chapterId, bookId = bookId.toString(), nextChapterId = getFirstChapterId())
            composite.add(
                Single.just(endChapter)
                    .map {
                        chapterCache.put(chapterId, it)
                        val book = bookSubject.value?.book
                        if (book != null) {
                            // The comment total defaults to 0 until getAllComments has answered.
                            // Without a known book, no end page is pushed, but the state stays
                            // cached.
                            val commentCount = allCommentSubject.value?.data ?: 0
                            val page = BookEndPage(
                                book, chapterId, endChapter.prevChapterId, endChapter.nextChapterId, commentCount
                            )
                            pageSubject.onNext(PageEvent(chapterId, 0, direction, false, page))
                        }
                        it
                    }
                    .subscribe()
            )
            return
        }
        composite.add(
            getChapterAndBatchSub(chapterId, direction, isAutoSubscribe, false)
                .observeOn(Schedulers.io())
                .doOnSuccess { pair ->
                    val first = pair.first
                    if (first is ContentChapter) {
                        // This read is synchronous, which is why observeOn moved the step to the
                        // io thread.
                        val bookmarks = bookmarkRepository.getChapterBookmarks(
                            chapterId, bookId, RepositoryProvider.getUserId()
                        )
                        // Example: bookmarks at 300 and 120 give positions [120, 300], in
                        // ascending order.
                        val positions = bookmarks.map { it.position }.sorted().toMutableList()
                        val detail = first.detail
                        val id = detail.id
                        // Pages are pushed down by 60 dp when hasTopBanner is set, and not at all
                        // otherwise.
                        val padding = dpToPx(if (hasTopBanner) 60.0f else 0.0f)
                        val page = ContentPage(
                            id, detail.name, detail.content, first.preChapterId, first.nextChapterId,
                            positions, bookType, 0.0f, padding
                        )
                        pageSubject.onNext(PageEvent(id, -1, direction, false, page))
                        // Loads the paragraph comment counts for the content chapter just shown.
                        loadParagraphComments(detail.id)
                    } else if (first is LockedChapter) {
                        val detail = first.detail
                        val id = detail.id
                        val content = detail.content
                        // Uses the content when it is not blank, otherwise the preview text, with
                        // non-breaking spaces made plain. Text over 200 characters is cut to 200
                        // and gets "...", so 250 characters become 203.
                        var preview = (if (content.isBlank()) first.previewText else content).replace("\u00a0", " ")
                        if (preview.length > 200) {
                            preview = preview.substring(0, 200) + "..."
                        }
                        val unlockHint = first.unlockHint
                        val code = first.errorCode
                        val event: PageEvent
                        // Code 5002 gives a LimitedPage, and 9006 or 9008 a purchase or recharge
                        // page; both need an unlock hint, else the page is null. Any other code
                        // gives an ErrorPageSource.
                        if (code != 5002) {
                            if (code != 9006 && code != 9008) {
                                val page = ErrorPageSource(
                                    id, first.prevChapterId, first.nextChapterId, detail.name, preview, bookType
                                )
                                event = PageEvent(id, -1, direction, false, page)
                            } else {
                                val page: PageContent?
                                if (unlockHint != null) {
                                    val balance = first.balance
                                    // Example: dedicatedPremium 10, premium 30 and coin 20 sum to
                                    // 60; a realPrice of 50 gets the purchase page, a realPrice of
                                    // 70 the recharge page. A null balance counts as 0.
                                    val total = (balance?.premium ?: 0) + (balance?.coin ?: 0)
                                    // enough balance: offer batch purchase options, else ask for a recharge
                                    if (unlockHint.dedicatedPremium + total >= unlockHint.realPrice) {
                                        // Rebuilds the purchase options: items with count -1 are
                                        // replaced by one covering the chapters left, and a
                                        // single-chapter option is put in front when missing.
                                        val items = ArrayList<ChapterDownloadItem>()
                                        var remainingItem: ChapterDownloadItem? = null
                                        for (item in pair.second.items) {
                                            if (item.count == -1) {
                                                val catalog = catalogSubject.value?.data
                                                // The chapter total comes from the catalog size, or
                                                // from the book's chapterCount when no catalog is
                                                // loaded, else 0.
                                                val chapterTotal = if (catalog != null) {
                                                    catalog.size
                                                } else {
                                                    bookSubject.value?.book?.chapterCount ?: 0
                                                }
                                                val currentCatalog = catalogSubject.value?.data
                                                var index = if (currentCatalog != null) {
                                                    findIndex(
                                                        currentCatalog,
                                                        BookReaderViewModelPreloadChapterDisposableItemClosure1x2x1x1x1(detail)
                                                    )
                                                } else {
                                                    -1
                                                }
                                                if (index < 0) {
                                                    // When the chapter is not found in the catalog,
                                                    // chapterCode - 1 is used as its index.
                                                    index = detail.chapterCode - 1
                                                }
                                                // Counts this chapter and all after it. Example: 120
                                                // chapters with this one at index 40 gives 80.
                                                val remaining = chapterTotal - index
                                                // When another item already offers that count, the
                                                // -1 item is dropped. Otherwise a copy with the
                                                // count and the hint's type is kept; a later -1 item
                                                // overwrites an earlier one.
                                                if (pair.second.items.firstOrNull { it.count == remaining } == null) {
                                                    val copied = item.copy(count = remaining)
                                                    copied.type = unlockHint.type
                                                    remainingItem = copied
                                                }
                                                // The -1 item itself never enters the list.
                                                continue
                                            }
                                            items.add(item)
                                        }
                                        // The remaining-chapters option, when kept, goes last.
                                        val element = remainingItem
                                        if (element != null) {
                                            items.add(element)
                                        }
                                        // Added at index 0 when no option covers one chapter and
                                        // the hint's type is not 4. It is built from the hint's
                                        // prices, and the flag after the discount text is 0 when
                                        // the original and real price match, else 1.
                                        if (items.firstOrNull { it.count == 1 } == null && unlockHint.type != 4) {
                                            items.add(
                                                0,
                                                ChapterDownloadItem(
                                                    1, detail.name, detail.name, 1, unlockHint.discount,
                                                    unlockHint.discountText,
                                                    if (unlockHint.originalPrice == unlockHint.realPrice) 0 else 1,
                                                    unlockHint.originalPrice, unlockHint.realPrice,
                                                    unlockHint.discountText, detail.id
                                                )
                                            )
                                        }
                                        // The page gets the purchase list with the rebuilt items
                                        // in place of its own.
                                        page = BatchSubscribePage(
                                            id, first.prevChapterId, first.nextChapterId, first.balance, unlockHint,
                                            pair.second.copy(data = items), detail.name, preview, bookType
                                        )
                                    } else {
                                        // A balance short of the real price leads to the recharge
                                        // page instead.
                                        page = RechargePage(
                                            id, first.prevChapterId, first.nextChapterId, first.balance, unlockHint,
                                            detail.name, preview, bookType
                                        )
                                    }
                                } else {
                                    // Without an unlock hint, the event carries a null page.
                                    page = null
                                }
                                event = PageEvent(id, -1, direction, false, page)
                            }
                        } else {
                            val page = if (unlockHint != null) {
                                LimitedPage(
                                    id, first.prevChapterId, first.nextChapterId, detail.name, preview, bookType
                                )
                            } else {
                                null
                            }
                            event = PageEvent(id, -1, direction, false, page)
                        }
                        // Exactly one event is pushed per locked chapter, whichever branch built
                        // it.
                        pageSubject.onNext(event)
                    }
                }
                .subscribe()
        )
    }

    /**
     * Loads the book, opens the start chapter, then requests the catalog and cloud read log and
     * starts VIP info. The zip never fails on ids or reserved chapters, so the error step below
     * reports either a failed book fetch or a failed chapter open.
     */
    fun prepare() {
        val getBookClosure = BookReaderViewModelGetBookClosure(this)
        val book = bookRepository.getBookAndExtension(bookId).doOnSuccess { getBookClosure(it) }
        disposables.add(
            Single.zip(
                book,
                requestSubscribeIds(),
                getReserveChapter(),
                Function3 { bookInfo: BookAndExtension, _: Boolean, _: Boolean ->
                    val detail = bookInfo.book
                    // Example: a book not wholeSubscribe with an expired subscription pushes true;
                    // a wholeSubscribe book always pushes false.
                    val showHint = !detail.wholeSubscribe && !isSubscribeActive()
                    subscribeHintSubject.onNext(showHint)
                    bookType = detail.sectionId
                    isFreeBook = detail.wholeSubscribe
                    bookInfo.extension
                }
            )
                .flatMap { extension ->
                    val start = startChapterId
                    // Example: start 120 opens 120 at position 0; start 0 with saved chapter 345
                    // opens 345 at the saved position; start 0 with nothing saved gives 0, which
                    // is sent as -1, the BookEndChapter path of requestChapter.
                    val target = if (start > 0 || extension.chapterId <= 0) start else extension.chapterId
                    val position = if (start <= 0) extension.position else 0
                    requestChapter(
                        this, if (target == 0) -1 else target, extension.autoSubscribe, position, 0
                    )
                }
                .doOnError {
                    // Any failure along the chain reaches the screen as an Error status with the
                    // resolved code and description.
                    statusSubject.onNext(ResourceStatus.Error(resolveError(it).code, resolveError(it).desc))
                }
                .doOnSuccess { chapter ->
                    requestCatalog(false)
                    // Only content or locked chapters ask for the cloud read log; the end chapter
                    // does not. The catalog is requested in every case.
                    if (chapter is ContentChapter) {
                        requestReadLogFromCloud(this, chapter.detail.id)
                    } else if (chapter is LockedChapter) {
                        requestReadLogFromCloud(this, chapter.detail.id)
                    }
                }
                .flatMapCompletable {
                    // This subscription stands on its own in disposables; the chain does not wait
                    // for it.
                    val vipInfoClosure = BookReaderViewModelSubscribeVipInfoDisposableClosure(this)
                    disposables.add(
                        userRepository.getUserVipDetailInfo()
                            .doOnNext { vipInfoClosure(it) }
                            .subscribe()
                    )
                    // The chain completes when getBookUnlock completes; its errors go to the empty
                    // handler.
                    bookRepository.getBookUnlock(bookId)
                }
                .subscribe({ }, { })
        )
    }

    companion object {

        // chapter id -1 stands for the end page of the book
        @JvmStatic
        fun requestChapter(
            model: BookReaderViewModel,
            chapterId: Int,
            autoSubscribe: Boolean,
            position: Int,
            direction: Int,
            isMainChapter: Boolean = true,
            refreshRead: Boolean = false,
            offset: Int = 0
        ): Single<out ReaderChapter> {
            // The end chapter needs no network: it becomes current at once whatever the direction,
            // and the closure gets position and direction.
            return if (chapterId == -1) {
                val endChapter = BookEndChapter(chapterId = chapterId, bookId = model.bookId.toString(), nextChapterId = model.getFirstChapterId())
                model.mCurrentChapter = endChapter
                val endClosure = BookReaderViewModelRequestChapterClosure(model, chapterId, position, direction)
                Single.just(endChapter).map { endClosure(it) }
            } else {
                val successClosure = BookReaderViewModelRequestChapterClosure2(
                    model, chapterId, isMainChapter, position, direction, offset
                )
                val errorClosure = BookReaderViewModelRequestChapterClosure3(model, chapterId, position, direction)
                // observeOn puts the success and error closures on the io thread, whatever thread
                // the fetch answered on.
                model.getChapterAndBatchSub(chapterId, direction, autoSubscribe, refreshRead)
                    .observeOn(Schedulers.io())
                    .doOnSuccess { successClosure(it) }
                    .doOnError { errorClosure(it) }
                    .map { BookReaderViewModelRequestChapterClosure4(it) }
            }
        }

        @JvmStatic
        fun requestReadLogFromCloud(
            model: BookReaderViewModel,
            chapterId: Int
        ) {
            // Signed-out users (id 0 or less) get no request. The filter closure gets this chapter
            // id, and the map closure the model.
            if (RepositoryProvider.getUserId() > 0) {
                val filterClosure = BookReaderViewModelRequestReadLogFromCloudDisposableClosure(chapterId)
                val mapClosure = BookReaderViewModelRequestReadLogFromCloudDisposableClosure2(model)
                val observer = model.bookRepository.getCloudReadLog(model.bookId)
                    .filter { filterClosure(it) }
                    .map { mapClosure(it) }
                    .subscribe()
                model.disposables.add(observer)
            }
        }

        @JvmStatic
        fun addToBookshelf(model: BookReaderViewModel) {
            // The error closure receives the book id; on success the shelf state turns true at
            // once, before the shelf stream reports it.
            val bookId = model.bookId
            val errorClosure = BookReaderViewModelAddToBookshelfClosure(model, bookId)
            model.disposables.add(
                model.bookshelfRepository.addToDefaultLibrary(bookId)
                    .subscribeOn(Schedulers.io())
                    .doOnError { errorClosure(it) }
                    .doOnComplete { model.bookshelfSubject.onNext(true) }
                    .subscribe()
            )
        }
    }

    // The reader screen reads these streams and calls under its own names.
    val book: Observable<Book> get() = bookSubject.map { it.book }
    val catalog get() = catalogSubject
    val readLog get() = readLogSubject
    val bookmarks get() = bookmarkSubject
    val bookFreeInfo get() = bookFreeInfoSubject
    val vipInfo get() = vipSubject
    val subscribeBookResult get() = subscribeResultSubject
    val similarBooks get() = recommendSubject
    val bookInLib get() = bookshelfSubject
    val paragraphCommentsReady get() = paragraphCommentSubject
    /**
     * paragraphComments and commentLikeCache are the same LruCache object, so a write through one
     * shows through the other.
     */
    val paragraphComments get() = paragraphCommentCache
    val commentLikeCache get() = paragraphCommentCache
    val chapterReady get() = pageSubject
    /**
     * cachedIds and subscribedIdsSubject are both manualDownloadIds.
     */
    val cachedIds get() = manualDownloadIds
    val subscribedIdsSubject get() = manualDownloadIds
    val chapterIdSet get() = allChapterIds
    fun loadCatalog(refresh: Boolean) = requestCatalog(refresh)
    fun loadBookmarks() = requestBookmark()
    fun currentBook() = getBook()
    /** Bookmarks the page at position in the chapter; the row is written off the main thread. */
    fun addBookmark(chapterId: Int, position: Int, chapterIndex: Int, chapterTitle: String, markDesc: String) {
        // Completable.fromAction runs the record on the io thread; nothing is reported back when
        // it finishes.
        val record = ChapterRecordRunnable(this, chapterId, chapterIndex, position, chapterTitle, markDesc)
        disposables.add(Completable.fromAction(record).subscribeOn(Schedulers.io()).subscribe())
    }

    /** Removes the chapter's bookmarks at the given page positions, off the main thread. */
    fun deleteBookmarks(chapterId: Int, positions: Set<Number>) {
        // Same pattern as addBookmark: the removal runs on the io thread.
        val remove = ReadPositionsRunnable(positions, this, chapterId)
        disposables.add(Completable.fromAction(remove).subscribeOn(Schedulers.io()).subscribe())
    }

    /**
     * Removes the one bookmark by its chapter and chapterPosition.
     */
    fun deleteBookmark(bookmark: Bookmark) = deleteBookmarks(bookmark.chapterId, setOf(bookmark.chapterPosition))

    fun requireCurrentChapter() = currentChapter()
    val chapterStates get() = chapterCache
    var currentChapterDetail: ChapterDetail?
        get() = lastChapterDetail
        set(value) {
            lastChapterDetail = value
        }
    /**
     * Copied from startChapterId once, at construction, so later changes to startChapterId do not
     * reach it. publishEmptyChapter reads it.
     */
    var currentChapterId = startChapterId
    val autoUnlockSubject get() = autoSubscribeSubject
    val subscribeIds get() = downloadIdsChangedSubject
    val chapterUnlocked get() = purchaseSuccessSubject
    /**
     * A getter reads libraryFullSubject at call time, so its later declaration is no problem once
     * construction ends.
     */
    val chapterLockSubject get() = libraryFullSubject
    fun hasCurrentChapter() = ::mCurrentChapter.isInitialized
    /**
     * Both checks give false while their subject has no value.
     */
    fun isVipReader() = vipSubject.value?.opening == true
    fun isLimitFree() = bookFreeInfoSubject.value?.isLimitFree == true
    /** A failed chapter unlock (code, message); the reader shows the message. */
    val chapterErrorSubject = PublishSubject.create<Pair<Int, String>>()
    val chapterMessages get() = chapterErrorSubject
    val normalChapterSubject get() = contentChapterSubject
    val prefetchChapterIds get() = readChapterIds
    val subscribeStateSubject get() = subscribeResultSubject
    val subscribeState get() = subscribeResultSubject
    val bookInfoStateSubject get() = vipSubject
    /** A chapter report's answer (ReportChapterClosure3 feeds it). */
    val chapterContentSubject get() = complaintSubject

    /** Set after a minute of reading: leaving a book not in the library then offers to add it. */
    var promptAddToLibrary = false
    /**
     * Another name for promptAddToLibrary, reading and writing the same flag.
     */
    var isExtensionLoaded: Boolean
        get() = promptAddToLibrary
        set(value) {
            promptAddToLibrary = value
        }
    val inLibrary get() = isInBookshelf
    /**
     * The chapter request as the refresh closure makes it: opens chapterId (direction 0) at
     * pricePosition through the companion's requestChapter; the other options are its callers' defaults.
     */
    fun requestChapter(
        chapterId: Int,
        autoSubscribe: Boolean,
        pricePosition: Int = 0,
        retryCount: Int = 0,
        refreshCatalog: Boolean = false,
        unlockSelected: Int = 0,
        bannerId: Int = 0
    ): Single<ReaderChapter> = requestChapter(this, chapterId, autoSubscribe, pricePosition, 0).map { it }

    /** A comment posted in the comment dialog (it reports the chapter and the paragraph) counts on that paragraph. */
    fun countChapterRead(chapterId: Int, paragraph: Int) = addParagraphComment(chapterId, paragraph)

    /** The signed-in user's account (balances) fetched again. */
    fun refreshUserInfo() = userRepository.getUserInfo()

    /**
     * After a top-up or a rewarded ad: unlocks count chapters from the current one (the bulk
     * page's choice), then opens the current chapter again, unlocking it when autoUnlock is on.
     */
    fun unlockAfterPayment(count: Int, autoUnlock: Boolean) {
        // Throws when no chapter has been opened. Example: count 3 buys three chapters from the
        // current one and then refreshes it; a count of 0 or less refreshes straight away. A
        // failed purchase sends its code and description to chapterErrorSubject and does not
        // refresh.
        val chapterId = currentChapter().id
        if (count > 0) {
            disposables.add(
                bookRepository.subscribeChapters(bookId, count, chapterId)
                    .subscribe(
                        { refreshChapter(chapterId, autoUnlock) },
                        { chapterErrorSubject.onNext(resolveError(it).code to resolveError(it).desc) }
                    )
            )
        } else {
            refreshChapter(chapterId, autoUnlock)
        }
    }

    /** Whether this is the user's first reading of the book (it is not in the reading history). */
    val readSource get() = !isInHistory
    /** When the book's free window ends (wall-clock seconds; 0 when not known). */
    val limitFreeEndTime get() = bookFreeInfoSubject.value?.time ?: 0L

    /** The reader's own settings (text font) kept across restarts. */
    val readerSettings = ReaderSettings()

    /** Ids of the chapters opened in this reading session, reported when the reader closes. */
    val readChapterIds = LinkedHashSet<Int>()

    /** A shelf add refused because the library is full: (the book or the count, true). */
    val libraryFullSubject = PublishSubject.create<Pair<Int, Boolean>>()

    /** Whether the chapter end ad is shown; the end page leaves room for it. */
    var showEndAd = false

    /** The end page after the last chapter (-1 is the book's cover page). */
    val endPageId = -2
    /**
     * chaptersSubject and chapterListSubject are both catalogSubject, and loadStateSubject and
     * pageState are both statusSubject.
     */
    val chaptersSubject get() = catalogSubject
    val chapterLoadSubject get() = pageSubject
    val loadStateSubject get() = statusSubject
    val bookInfoSubject get() = bookSubject
    val paragraphCountSubject get() = allCommentSubject
    val pageState get() = statusSubject
    val chapterListSubject get() = catalogSubject
    val bookDetailSubject get() = readLogSubject
    val showPaymentSubject get() = subscribeHintSubject
    val downloadCache get() = downloadListCache
    fun getChapterNeighbors(chapterId: Int) = neighbourChapters(chapterId)
    fun isVipActive() = isSubscribeActive()
    val isNightMode get() = hasTopBanner
    val fontSize get() = bookType
    /** The page style the chapter pages are laid out with (the book's type, as requestChapter's pages). */
    val pageHeight get() = bookType
    /**
     * Both this property and isAutoSubscribe would get a JVM setter named setAutoSubscribe, which
     * would clash; the JvmName gives this one a different name.
     */
    @set:JvmName("updateAutoSubscribe")
    var autoSubscribe: Boolean
        get() = isAutoSubscribe
        set(value) {
            // Only the flag changes: unlike autoSubscribeSubject, this stores no setting.
            isAutoSubscribe = value
        }
    var forceLoad: Boolean
        get() = forceCatalogRefresh
        set(value) {
            // Makes every later requestCatalog refresh while it stays true.
            forceCatalogRefresh = value
        }
    val repository get() = bookRepository
    /**
     * Forwards to openChapter, whose Long position is narrowed to Int.
     */
    fun loadChapter(position: Long, chapterId: Int, auto: Boolean) = openChapter(position, chapterId, auto)
    /**
     * refreshRead keeps its default, false.
     */
    fun loadChapter(chapterId: Int, autoSubscribe: Boolean, position: Int, direction: Int, isMainChapter: Boolean, offset: Int) =
        requestChapter(this, chapterId, autoSubscribe, position, direction, isMainChapter, offset = offset)

    // The joined closures and listeners keep this state of the model.
    /** Shielded chapter ids already handed to the reader. */
    val loadingChapterIds = LinkedHashSet<Int>()

    /** The user's shielded chapters of this book; each new id goes to chapterIdsSubject once. */
    fun observeShieldList() {
        // reload calls this again after disposables were cleared, so only one shield subscription
        // is live at a time.
        val shieldClosure = BookReaderViewModelObserveShieldListShieldClosure(this)
        disposables.add(userRepository.rxBookShieldList(bookId).doOnNext { shieldClosure(it) }.subscribe())
    }

    /** A chapter's subscribe info, or why it failed. */
    val readerSettingsSubject = PublishSubject.create<subscription.SubscribeEvent>()

    /** Shows the current chapter as an empty page (the server holds no such chapter), which the reader can turn on from. */
    fun publishEmptyChapter(show: Boolean) {
        // false does nothing. true pushes an error page with empty name and preview for
        // currentChapterId, at page 0 and direction 0.
        if (!show) return
        val id = currentChapterId
        // Example: ids [10, 20, 30] with current 20 give neighbours 10 and 30, so the reader can
        // turn either way.
        val (prevId, nextId) = neighbourChapters(id)
        pageSubject.onNext(PageEvent(id, 0, 0, false, ErrorPageSource(id, prevId, nextId, "", "", bookType)))
    }

    /** Whether the user's VIP membership was open when last heard. */
    var isLoading = false

    /**
     * chapterId becomes the model's startChapterId.
     */
    class Factory(
        val bookId: Int,
        val chapterId: Int
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked: every request gets a BookReaderViewModel, cast without a
            // check.
            @Suppress("UNCHECKED_CAST")
            return BookReaderViewModel(bookId, chapterId) as T
        }
    }

    /** Ids of chapters blocked for this reader; the page view marks them shielded. */
    val chapterIdsSubject = PublishSubject.create<List<Int>>()

    // Last, once every stream it feeds exists.
    init {
        // Every property initializer above has run by now, including chapterIdsSubject and
        // loadingChapterIds.
        observeShieldList()
    }
}
