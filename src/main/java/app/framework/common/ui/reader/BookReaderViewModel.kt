/*
 * Drives an RxJava-based book reader screen. On creation it loads the book with its extension and
 * the subscribed and shielded chapter ids, picks the starting chapter and fetches its content,
 * then asks for the catalog and the cloud read log. Chapter text comes through getChapter, which
 * serves a five-entry in-memory cache first and otherwise asks the book repository to fetch and
 * possibly unlock the chapter. Mutable sets and flags such as subscribedIds, shieldedIds,
 * isAllSubscribed, autoSubscribe and freeUntilTime are filled by the startup calls and background
 * streams, and getChapter reads them on each chapter request. Results reach the UI only through
 * Behavior and Publish subjects, which are exposed again under the alias properties further down.
 * All subscriptions live in one CompositeDisposable except the subscribe-id stream, so onCleared
 * and reload dispose both.
 */
package app.framework.common.ui.reader

import androidx.collection.LruCache
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.BookAndExtension
import app.model.BookExtension
import app.model.Bookmark
import app.model.Chapter
import app.model.ComplaintChapter
import app.model.PromptItem
import app.model.ReadLog
import com.elritix.data.SystemDataRepository as AppSessionDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.BookmarkDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.ChapterDetail
import app.chapter.ChapterAction
import app.chapter.ChapterNeedAction
import app.chapter.ChapterReady
import app.remote.AppSession
import app.remote.BookService as BookRepository
import group.deny.app.reader.ChapterPage
import group.deny.app.reader.ContentItem
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import resource.Resource
import resource.ResourceStatus
import errors.ErrorParser.parse as resolveError

/**
 * Any initialChapterId above zero overrides the saved reading position and opens at position 0. A
 * value of zero or less resumes from the chapter saved in the book extension.
 */
class BookReaderViewModel(
    val bookId: Int,
    var initialChapterId: Int,
    bookDataRepository: BookDataRepository,
    sessionRepository: AppSessionDataRepository
) :
    ViewModel() {

    /**
     * Reading it before a chapter has been assigned throws UninitializedPropertyAccessException.
     * chapterDetail is the read that returns null instead, while currentChapter(),
     * getCurrentChapter() and the two VIP checks read it directly.
     */
    lateinit var mCurrentChapter: ChapterDetail

    var lastChapter: ChapterDetail? = null

    var preloaded = false

    var pendingChapter: ChapterDetail? = null

    /**
     * Mirrors the latest value sent on hasExtensionSubject: true when the favorite-shelf lookup
     * for this book returned a non-empty result.
     */
    var hasBookExtension: Boolean = false

    /**
     * Kept outside disposables so the subscribe-id stream can be restarted on its own.
     * disposables.clear() does not touch it, so onCleared and reload dispose it explicitly.
     */
    var subscribeDisposable: Disposable? = null

    /**
     * An autoBuy emission in observeSubscribeIds can only set it to true, while
     * requestSubscribeIds overwrites it with the fetched autoBuy value. While true, getChapter
     * passes false as its fourth repository argument for every chapter.
     */
    var isAllSubscribed = false

    /**
     * Epoch seconds, compared in prepare with System.currentTimeMillis() / 1000. It stays 0 for
     * guests because requestSubscribeIds skips the fetch for them, so the expiry test is then
     * true.
     */
    var freeUntilTime = 0L

    /**
     * Set from autoSubscribeSubject. getChapter ORs it with the per-call flag, so once it is true
     * every uncached fetch asks for auto subscription.
     */
    var autoSubscribe = false

    var isFreeMode = false

    /**
     * Taken from the book's sectionId in prepare and handed to every ChapterPage that
     * preloadChapter builds.
     */
    var readingStyle = 0

    val bookRepository = bookDataRepository
    val configRepository: AppSession = sessionRepository
    val bookReportRepository: BookReportDataRepository = RepositoryProvider.provideBookReportRepository()
    val bookmarkRepository = BookmarkDataRepository(RepositoryProvider.store)
    val bookshelfRepository: BookShelfDataRepository = RepositoryProvider.provideBookShelfRepository()
    val userRepository: UserDataRepository = RepositoryProvider.provideUserRepository()

    val bookInfoSubject =
        BehaviorSubject.create<BookAndExtension>()
    val catalogSubject = BehaviorSubject.create<Resource<List<Chapter>>>()
    val cachedKeys = BehaviorSubject.create<Set<String>>()
    val autoSubscribeSubject = PublishSubject.create<Boolean>()
    val catalogTrigger = PublishSubject.create<Boolean>()
    val bookStateSubject = BehaviorSubject.create<Resource<ComplaintChapter>>()
    val shieldedIdsSubject = PublishSubject.create<List<Int>>()
    val subscribeChangedSubject = PublishSubject.create<Unit>()
    /**
     * Only ever grows: both subscribe-id sources add ids, nothing removes them, and reload leaves
     * the set as it is.
     */
    val subscribedIds = mutableSetOf<Int>()
    /**
     * Keyed by chapter id as a string. With default entry sizing at most five chapters stay
     * cached, and the least recently used one is evicted first. Only successful unlocks are stored
     * here.
     */
    val chapterCache = LruCache<String, ChapterReady>(5)
    /**
     * Maps a chapter id to a map from paragraph index (as a string) to comment count; at most five
     * chapters are kept.
     */
    val paragraphCommentCache = LruCache<Int, MutableMap<String, Int>>(5)
    val chapterDetailSubject = BehaviorSubject.create<ReadLog>()
    val readerPageSubject = BehaviorSubject.create<ContentItem>()
    val readLogSubject = BehaviorSubject.create<ContentItem>()

    val paragraphCommentSubject =
        BehaviorSubject.create<Pair<Int, Map<String, Int>>>()
    val loadStateSubject = BehaviorSubject.create<ResourceStatus>()
    val freeInfoSubject = BehaviorSubject.create<PromptItem>()
    val commentDialogSubject = PublishSubject.create<Resource<Boolean>>()
    val vipUnlockSubject = PublishSubject.create<Boolean>()
    val bookmarkSubject =
        BehaviorSubject.create<Resource<List<Bookmark>>>()

    val disposables = CompositeDisposable()
    val addShelfSubject = PublishSubject.create<Boolean>()

    var lastLoadedIndex = -1

    val hasExtensionSubject =
        BehaviorSubject.create<Boolean>()

    val loadedChapterIds = mutableSetOf<Int>()

    /**
     * Chapters hidden for this user. getChapter passes membership to the repository, and
     * preloadChapter blanks the text of these chapters.
     */
    val shieldedIds = mutableSetOf<Int>()

    /**
     * Publish-only: it gets a ChapterReady only when getChapter reports newlyUnlocked, so late
     * subscribers miss earlier unlocks.
     */
    val chapterReadySubject = PublishSubject.create<ChapterReady>()

    init {
        // Emitted first so any observer of loadStateSubject sees a loading state before prepare's
        // async work reports success or an error.
        loadStateSubject.onNext(ResourceStatus.Loading2)
        observeSubscribeIds()
        autoSubscribeAction()
        // catalogTrigger and autoSubscribeSubject are PublishSubjects, which drop items sent
        // before anyone subscribes. Their listeners are therefore attached before prepare can emit
        // a catalog request.
        catalogAction()

        // onErrorReturnItem sits after doOnNext, so on failure the empty set goes downstream only
        // and the closure never sees it. The stream then completes.
        disposables.add(
            bookRepository.getCachedChapterIds(bookId)
                .doOnNext(BookReaderViewModelObserverCachedChapterIdsDisposableClosure(this))
                .onErrorReturnItem(emptySet())
                .subscribe()
        )
        prepare()
        requestBookFreeInfo()

        // One-minute reading timer
        disposables.add(
            Observable.timer(60L, TimeUnit.SECONDS)
                .doOnNext(BookReaderViewModelStartOneMinTimerTimerClosure(this))
                .subscribe()
        )
        observerBookExtension()
        requestBookmark()
        observeShieldList()
    }

    /**
     * Adds one to the comment count of paragraph index in chapterId, then saves the counts and
     * reads them back. With a cached map {"3":2}, index 3 gives {"3":3}, and index 5 adds "5":1.
     * With no cached map it saves just {"5":1}. A cached map is changed in place, so the cache
     * shows the increment before the save finishes.
     */
    fun updateCommentCount(chapterId: Int, index: Int) {
        val cachedSnapshot = paragraphCommentCache.get(chapterId)
        val updatedSnapshot = cachedSnapshot?.let { snapshot ->
            snapshot[index.toString()]?.let {
                snapshot[index.toString()] = it.plus(1)
            } ?: run {
                snapshot[index.toString()] = 1
            }
            snapshot
        } ?: mapOf(index.toString() to 1)

        disposables.add(
            bookRepository.saveParagraphCommentCounts(bookId, chapterId, updatedSnapshot)
                .doOnComplete { loadParagraphComments(chapterId) }
                .subscribe()
        )
    }

    /**
     * clear() leaves the CompositeDisposable usable, unlike dispose(). subscribeDisposable is
     * disposed separately because it was never added to it.
     */
    override fun onCleared() {
        subscribeDisposable?.dispose()
        disposables.clear()
        chapterCache.evictAll()
        paragraphCommentCache.evictAll()
    }

    /**
     * Runs on the io scheduler. Completion sends true on addShelfSubject, an error whose parsed
     * code is -3 sends false, and any other error sends nothing.
     */
    fun addToBookshelf() {
        disposables.add(
            bookshelfRepository.addToDefaultLibrary(bookId).subscribeOn(Schedulers.io())
                .doOnError {
                    if (resolveError(it).code == -3) {
                        addShelfSubject.onNext(false)
                    }
                }
                .doOnComplete {
                    addShelfSubject.onNext(true)
                }
                .subscribe()
        )
    }

    /**
     * Each Boolean pushed into autoSubscribeSubject is stored in the field and persisted for this
     * book on the io scheduler. reload re-runs this after clearing disposables.
     */
    fun autoSubscribeAction() {
        disposables.add(
            autoSubscribeSubject
                .observeOn(Schedulers.io())
                .doOnNext {
                    autoSubscribe = it
                    bookRepository.setAutoSubscribe(bookId, it)
                }
                .subscribe()
        )
    }

    /**
     * Each catalogTrigger value is mapped to a catalog Resource by the closure and forwarded to
     * catalogSubject. flatMapSingle lets requests overlap, so after two quick triggers the result
     * that finishes last is the one left in catalogSubject.
     */
    fun catalogAction() {
        disposables.add(
            catalogTrigger
                .flatMapSingle(BookReaderViewModelCatalogActionDisposableClosure(this))
                .doOnNext {
                    catalogSubject.onNext(it)
                }
                .subscribe()
        )
    }

    /**
     * Null until the first book-and-extension value reaches bookInfoSubject.
     */
    fun getBookInfo(): Book? = bookInfoSubject.value?.book

    /** The read report's is_last_free and is_first_locked flags of the chapter being read. */
    fun analyticsBookType() = isNextChapterVip()
    fun analyticsBookStatus() = isPrevChapterFreeVip()

    /** Whether this book had no reading position yet when the reader opened it. */
    var firstOpen = false

    /** The chapter being read, under the names the reader's listeners ask for it by. */
    fun currentChapter(): ChapterDetail = mCurrentChapter
    fun getCurrentChapter(): ChapterDetail = mCurrentChapter

    // ReaderFragment reads the model's streams under these names.
    val book get() = bookInfoSubject
    val bookFreeInfo get() = freeInfoSubject
    val catalog get() = catalogSubject
    val cachedIds get() = cachedKeys
    val autoUnlockResult get() = autoSubscribeSubject
    val shieldChapterIds get() = shieldedIdsSubject
    val subscribeIds get() = subscribeChangedSubject
    val pageState get() = loadStateSubject
    val chapterReady get() = readerPageSubject
    val chapterUnlocked get() = chapterReadySubject
    val subscribeBookResult get() = commentDialogSubject
    val paragraphCommentsReady get() = paragraphCommentSubject
    val paragraphComments get() = paragraphCommentCache
    val loadedChapters get() = chapterCache
    val readLog get() = readLogSubject
    val bookmarks get() = bookmarkSubject
    val subscriptionInfo get() = vipUnlockSubject
    val bookInLib get() = addShelfSubject
    /**
     * bookInLib and libraryFull both return addShelfSubject, where true follows a successful add
     * and false follows an error with code -3.
     */
    val libraryFull get() = addShelfSubject
    val reportChapterResult get() = bookStateSubject
    /**
     * 0 until the book has been loaded.
     */
    val totalChapterCount get() = getBookInfo()?.chapterCount ?: 0
    /**
     * Empty while the catalog is loading, since the Loading2 resource carries null data.
     */
    val catalogChapters get() = catalogSubject.value?.data.orEmpty()

    /** The reader's saved settings (font code). */
    val readerSetting = ReaderConfigViewModel.Settings(RepositoryProvider.provideSystemRepository())

    /** Chapters seen since the reader last resumed, counted in the exit report. */
    val readChapterIds = mutableSetOf<Int>()

    /** The chapter whose place goes into the read log when the reader pauses. */
    var mReadingChapter: ChapterDetail? = null

    /**
     * getCurrentChapter narrows position with toInt, so values beyond the Int range wrap around.
     */
    fun loadChapter(position: Long, chapterId: Int, autoSubscribe: Boolean) =
        getCurrentChapter(position, chapterId, autoSubscribe)

    /**
     * A full reload: it drops the caches and every stream, then redoes startup.
     */
    fun refresh() = reload()
    /** The chapter being read, or null before the first one arrives. */
    val chapterDetail: ChapterDetail? get() = if (::mCurrentChapter.isInitialized) mCurrentChapter else null
    fun addToLibrary() = addToBookshelf()
    fun refreshChapter() = reload()

    /**
     * Posts a loading catalog state and a fetch request. postLoadingState shows how force combines
     * with isFreeMode.
     */
    fun fetchCatalog(force: Boolean) = postLoadingState(force)

    fun requestParagraphComments(chapterId: Int) = loadParagraphComments(chapterId)

    /** The next chapter opens at its start, the previous one at its end (position -1). */
    fun getNextChapter(chapterId: Int) {
        requestChapter(chapterId, 0, 1, false)
            .doOnError(BookReaderViewModelGetNextChapterDisposableClosure(this))
            .subscribe()
            .apply { disposables.add(this) }
    }

    fun getPrevChapter(chapterId: Int) {
        requestChapter(chapterId, -1, -1, false)
            .doOnError(BookReaderViewModelGetPrevChapterDisposableClosure(this))
            .subscribe()
            .apply { disposables.add(this) }
    }

    /**
     * A cache hit returns the stored ChapterReady without touching the repository. On a miss the
     * repository receives the merged auto-subscribe flag, a flag that is false when all chapters
     * are subscribed or the id is in subscribedIds, and whether the chapter is shielded. For
     * example, chapter 12 with 12 in subscribedIds passes false as that fourth argument.
     */
    fun getChapter(chapterId: Int, autoSubscribe: Boolean): Single<ChapterAction> {
        val cached = chapterCache.get(chapterId.toString())
        return if (cached != null) {
            Single.just<ChapterAction>(cached)
        } else {
            val contains = chapterId in shieldedIds

            bookRepository.getChapterContent(
                bookId,
                chapterId,
                autoSubscribe || this.autoSubscribe,
                !(isAllSubscribed || chapterId in subscribedIds),
                contains
            ).map<ChapterAction> { chapterUnlock ->
                if (chapterUnlock.success) {
                    val chapterReady =
                        ChapterReady(
                            bookId.toString(),
                            chapterId.toString(),
                            chapterUnlock.unlockInfo,
                            chapterUnlock.newlyUnlocked,
                            chapterUnlock.chapter
                        )

                    // Only successes are cached. A ChapterNeedAction is rebuilt each time, so the
                    // next call for that chapter asks the repository again.
                    chapterCache.put(chapterId.toString(), chapterReady)
                    // A newlyUnlocked result also goes to chapterReadySubject and updates the book
                    // order. A cache hit never repeats these side effects.
                    if (chapterUnlock.newlyUnlocked) {
                        chapterReadySubject.onNext(chapterReady)
                        bookRepository.setBookOrder(bookId, chapterId)
                    }
                    chapterReady
                } else {
                    ChapterNeedAction(
                        bookId.toString(),
                        chapterId.toString(),
                        chapterUnlock.status,
                        chapterUnlock.message,
                        chapterUnlock.chapter,
                        chapterUnlock.price,
                        chapterUnlock.extra
                    )
                }
            }
        }
    }

    /**
     * Passes offset 0, whereas getNextChapter and getPrevChapter pass 1 and -1. Errors go to the
     * closure, and the subscription is kept in disposables.
     */
    fun getCurrentChapter(position: Long, chapterId: Int, autoSubscribe: Boolean) {
        requestChapter(chapterId, position.toInt(), 0, autoSubscribe)
            .doOnError(BookReaderViewModelGetCurrentChapterDisposableClosure(this))
            .subscribe()
            .apply { disposables.add(this) }
    }

    /**
     * True when the current chapter is VIP and it either has no previous chapter or a free one:
     * vip 1 with previous vip 0 gives true, and vip 1 with previous vip 1 gives false. Throws if
     * no current chapter is set yet.
     */
    fun isPrevChapterFreeVip(): Boolean {
        return mCurrentChapter.vip == 1 &&
            (mCurrentChapter.prevChapter == null || mCurrentChapter.prevChapter?.vip == 0)
    }

    /**
     * A missing next chapter compares null with 1 and gives false, so a free chapter with no
     * successor returns false.
     */
    fun isNextChapterVip(): Boolean {
        return mCurrentChapter.vip == 0 && mCurrentChapter.nextChapter?.vip == 1
    }

    /**
     * Replaces the cached counts for chapterId with a mutable copy, then emits the received map
     * paired with the id.
     */
    fun loadParagraphComments(chapterId: Int) {
        disposables.add(
            bookRepository.getParagraphCommentCounts(bookId, chapterId)
                .doOnSuccess {
                    paragraphCommentCache.put(chapterId, it.toMutableMap())
                    paragraphCommentSubject.onNext(chapterId to it)
                }
                .subscribe()
        )
    }

    /**
     * Emits only ids not seen before. With shieldedIds {4} and a list [4, 7], 7 is added and [7]
     * is sent. A null list, or one with nothing new, sends nothing.
     */
    fun observeShieldList() {
        disposables.addAll(
            userRepository.rxBookShieldList(bookId)
                .doOnNext {
                    if (it != null) {
                        val filterNot = it.filterNot(shieldedIds::contains)
                        if (filterNot.isNotEmpty()) {
                            shieldedIds.addAll(filterNot)
                            shieldedIdsSubject.onNext(filterNot)
                        }
                    }
                }
                .subscribe()
        )
    }

    /**
     * Disposes any earlier subscription first, so repeated calls keep a single live stream. Each
     * emission adds ids, sets isAllSubscribed when autoBuy is true (never back to false here) and
     * pings subscribeChangedSubject.
     */
    fun observeSubscribeIds() {
        subscribeDisposable?.dispose()
        subscribeDisposable = bookRepository.observeSubscribeIds(bookId)
            .doOnNext {
                subscribedIds.addAll(it.chapterIds.asList())
                if (it.autoBuy) {
                    isAllSubscribed = true
                }
                subscribeChangedSubject.onNext(Unit)
            }
            .subscribe()
    }

    /**
     * Lives in disposables, so reload must call it again. Each emission updates both the subject
     * and hasBookExtension.
     */
    fun observerBookExtension() {
        disposables.add(
            bookshelfRepository.getFavoriteBookShelf(bookId).doOnNext {
                hasExtensionSubject.onNext(it.isNotEmpty())
                hasBookExtension = it.isNotEmpty()
            }
                .subscribe()
        )
    }

    /**
     * Fetches a neighbouring chapter with the stored autoSubscribe flag. When the chapter is
     * readable, it builds a ContentItem at position -1 with the given direction, emits it on
     * readLogSubject and loads its paragraph comment counts. Work after the fetch runs on io
     * because the bookmark query returns its list directly.
     */
    fun preloadChapter(chapterId: Int, direction: Int) {
        disposables.add(
            getChapter(chapterId, autoSubscribe)
                .observeOn(Schedulers.io())
                .doOnSuccess { chapterAction ->
                    if (chapterAction is ChapterReady) {
                        val bookmarks = bookmarkRepository.getChapterBookmarks(
                            chapterId,
                            bookId,
                            RepositoryProvider.getUserId()
                        )
                        // toSet drops duplicate positions: bookmarks at 120, 120 and 400 give
                        // [120, 400].
                        val list = bookmarks.map { it.chapterPosition }.toSet().toMutableList()
                        // Shielded chapters keep their id and name but get empty text in the page.
                        val isShielded = chapterId in shieldedIds
                        val chapterDetail = chapterAction.content
                        val readLog = ContentItem(
                            chapterDetail.id,
                            -1,
                            direction,
                            false,
                            ChapterPage(
                                chapterDetail.id,
                                chapterDetail.name,
                                if (isShielded) "" else chapterDetail.content,
                                false,
                                configRepository.isGuest(),
                                list,
                                isShielded,
                                readingStyle,
                                false
                            ),
                            null
                        )

                        readLogSubject.onNext(readLog)
                        loadParagraphComments(chapterDetail.id)
                    } else if (chapterAction is ChapterNeedAction) {

                    }
                }
                .subscribe()
        )
    }

    // Only signed-in users have a reading log in the cloud
    fun requestReadLogFromCloud(chapterId: Int) {
        if (RepositoryProvider.getUserId() > 0) {
            bookRepository.getCloudReadLog(bookId)
                .filter(BookReaderViewModelRequestReadLogFromCloudDisposableClosure(chapterId))
                .map(BookReaderViewModelRequestReadLogFromCloudDisposableClosure2(this))
                .subscribe()
                .apply { disposables.add(this) }
        }
    }

    /**
     * Zips the book-and-extension fetch with the subscribe-id and shield-list loads. The last two
     * turn errors into true, so only the book fetch or the chapter request can fail the chain and
     * post an error on loadStateSubject.
     */
    fun prepare() {
        val d1 = bookRepository.getBookAndExtension(bookId)
            .doOnSuccess(BookReaderViewModelGetBookClosure(this))
        val s1 = requestSubscribeIds()
        val k1 = requestShieldList()
        val prepare = Single.zip(
            d1,
            s1,
            k1,
            Function3<BookAndExtension, Boolean, Boolean, BookExtension> { book, _, _ ->
                val isFreeMode =
                    !book.book.wholeSubscribe && freeUntilTime <= System.currentTimeMillis() / 1000L
                this.readingStyle = book.book.sectionId
                // The combiner runs only after all three Singles succeed, so freeUntilTime from
                // requestSubscribeIds is already set. A book without wholeSubscribe and
                // freeUntilTime 0 sends true, while an expiry one hour ahead sends false. This
                // local shadows the isFreeMode field, which is not changed here.
                this.vipUnlockSubject.onNext(isFreeMode)
                book.extension
            }
        ).delay(20L, TimeUnit.MILLISECONDS).flatMap {
            // Picks the first chapter. initialChapterId 42 opens chapter 42 at position 0. With 0,
            // a saved chapterId 17 at position 350 opens 17 at 350, and a saved chapterId of 0
            // opens firstChapterId at the saved position.
            val start = initialChapterId
            firstOpen = it.chapterId <= 0
            val b = if (start > 0) start else {
                if (it.chapterId <= 0) {
                    it.firstChapterId
                } else it.chapterId
            }
            requestChapter(b, if (start <= 0) it.chapterPosition else 0, 0, it.autoSubscribe)
        }.doOnError {
            loadStateSubject.onNext(
                ResourceStatus.Error(
                    resolveError(it).code,
                    resolveError(it).desc
                )
            )
        }.doOnSuccess {
            // The catalog is requested only after the first chapter resolves. The cloud read log
            // is then requested for whichever chapter came back, readable or locked.
            postLoadingState(false)
            if (it is ChapterReady)
                requestReadLogFromCloud(it.content.id)
            else if (it is ChapterNeedAction) {
                requestReadLogFromCloud(it.chapter.id)
            }
        }
            .flatMapCompletable { bookRepository.getBookUnlock(bookId) }
            .subscribe()
        // The whole chain is one disposable, so reload's clear() stops a startup that is still in
        // flight.
        disposables.add(prepare)
    }

    /**
     * Clears the same state as onCleared, then restarts startup and every listener. It does not
     * restart the cached-chapter-id stream or the one-minute timer from init, and it keeps
     * subscribedIds and shieldedIds.
     */
    fun reload() {
        subscribeDisposable?.dispose()
        disposables.clear()
        chapterCache.evictAll()
        paragraphCommentCache.evictAll()
        loadStateSubject.onNext(ResourceStatus.Loading2)
        prepare()
        observeSubscribeIds()
        autoSubscribeAction()
        catalogAction()
        requestBookFreeInfo()
        observerBookExtension()
        requestBookmark()
        observeShieldList()
    }

    /**
     * Each call adds one more Single to disposables. Only a success emits, to freeInfoSubject.
     */
    fun requestBookFreeInfo() {
        bookRepository.getBookFreeInfo(bookId)
            .doOnSuccess {
                freeInfoSubject.onNext(it)
            }
            .subscribe()
            .apply { disposables.add(this) }
    }

    /**
     * The user id is captured once, so bookmarks are observed for the user signed in at call time
     * until the next reload.
     */
    fun requestBookmark() {
        val userId = RepositoryProvider.getUserId()
        disposables.add(
            bookmarkRepository.observeBookmarks(bookId, userId)
                .subscribeOn(Schedulers.io())
                .doOnNext { list ->
                    if (list.isEmpty()) {
                        // An empty list becomes Empty with null data rather than Success with an
                        // empty list.
                        bookmarkSubject.onNext(Resource(ResourceStatus.Empty, null))
                    } else {
                        bookmarkSubject.onNext(Resource(ResourceStatus.Success, list))
                    }
                }
                .doOnError {
                    bookmarkSubject.onNext(
                        Resource(
                            ResourceStatus.Error(resolveError(it).code, resolveError(it).desc),
                            null
                        )
                    )
                }
                .subscribe()
        )
    }

    /**
     * Always posts a loading catalog first, then triggers a fetch whose flag is z or isFreeMode.
     * postLoadingState(false) with isFreeMode true still sends true.
     */
    fun postLoadingState(z: Boolean) {
        catalogSubject.onNext(
            Resource(
                ResourceStatus.Loading2,
                null
            )
        )
        catalogTrigger.onNext(z || isFreeMode)
    }

    /**
     * Gets the chapter, then hands chapterId, position and offset to the closure on the io
     * scheduler. The Single is cold, so nothing happens until a caller subscribes.
     */
    fun requestChapter(chapterId: Int, position: Int, offset: Int, autoSubscribe: Boolean): Single<ChapterAction> =
        getChapter(chapterId, autoSubscribe).observeOn(Schedulers.io())
            .doOnSuccess(BookReaderViewModelRequestChapterClosure(this, chapterId, position, offset))

    /**
     * Reads the cached shield list on io. Any error becomes true, so prepare's zip continues
     * without the list.
     */
    fun requestShieldList(): Single<Boolean> =
        Single.fromCallable { userRepository.store.cache.getShieldedChapters(bookId) }
            .subscribeOn(Schedulers.io())
            .doOnSuccess(BookReaderViewModelRequestShieldListClosure2(this))
            .map(BookReaderViewModelRequestShieldListClosure3)
            .onErrorReturnItem(true)

    /**
     * Guests (user id 0 or less) skip the fetch and get true at once, which leaves freeUntilTime
     * at 0. For signed-in users the result also sets freeUntilTime and overwrites isAllSubscribed,
     * and errors become true.
     */
    fun requestSubscribeIds(): Single<Boolean> {
        return if (RepositoryProvider.getUserId() <= 0) {
            Single.just(true)
        } else
            bookRepository.getBookChapterList(bookId)
                .doOnSuccess {
                    subscribedIds.addAll(it.chapterIds.asList())
                    subscribeChangedSubject.onNext(Unit)
                    freeUntilTime = it.expiryTime
                    isAllSubscribed = it.autoBuy
                }
                .map(BookReaderViewModelRequestSubscribeIdsClosure2)
                .onErrorReturnItem(true)
    }

    /**
     * Builds the view model with the book repository and system repository from
     * RepositoryProvider; chapterId becomes initialChapterId.
     */
    class Factory(val bookId: Int, val chapterId: Int) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val repository = RepositoryProvider.provideBookRepository()
            val sessionRepository = RepositoryProvider.provideSystemRepository()
            return BookReaderViewModel(bookId, chapterId, repository, sessionRepository) as T
        }
    }
}
