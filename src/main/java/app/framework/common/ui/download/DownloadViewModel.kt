/*
 * Loads a book's chapter-download state and publishes it through subjects that the screen
 * observes. Construction runs prepare, which zips the book subscription, the chapter ids and the
 * download list. It then either refetches the ids or marks entries as downloaded right away, and
 * in both cases starts the user, refresh, book-info and download-list observers. chapterIds and
 * downloadedChapterIds are shared caches read by isChaptersDownloaded, so both must be filled
 * before entries are marked. Every subscription goes into disposables.
 */
package app.framework.common.ui.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import errors.parse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import java.util.concurrent.TimeUnit
import app.model.Book
import app.model.ChapterDownloadList
import app.model.Download
import app.model.User as UserInfo

class DownloadViewModel(val bookId: Int, val startChapterId: Int) : ViewModel() {
    val userRepository = RepositoryProvider.provideUserRepository()
    val bookRepository = RepositoryProvider.provideBookRepository()
    val disposables = CompositeDisposable()

    /**
     * Error subjects carry a code and description pair parsed from the throwable.
     * chapterErrorSubject is for unlock failures and errorSubject is for download-list failures.
     */
    val chapterErrorSubject = PublishSubject.create<Pair<Int, String>>()
    val downloadedSubject = PublishSubject.create<Boolean>()
    val refreshSubject = PublishSubject.create<Int>()
    /**
     * Behavior subjects replay their latest value, so a late subscriber still gets the current
     * user and chapter ids. The publish subjects deliver only later emissions.
     */
    val userInfoSubject = BehaviorSubject.create<UserInfo>()
    val downloadListSubject = PublishSubject.create<ChapterDownloadList>()
    val errorSubject = PublishSubject.create<Pair<Int, String>>()
    val chapterIdsSubject = BehaviorSubject.create<List<Int>>()
    val bookInfoSubject = PublishSubject.create<Download>()
    val bookListSubject = PublishSubject.create<List<Download>>()
    val subscribeSubject = PublishSubject.create<Boolean>()
    val chapterIds = arrayListOf<Int>()
    val downloadedChapterIds = arrayListOf<Int>()
    val downloadingBooks = arrayListOf<Download>()

    var book: Book? = null
    var bookInfo: Download? = null

    init {
        prepare()
    }


    private fun observeDownloadBookInfo(viewModel: DownloadViewModel) {
        viewModel.bookRepository.rxDownloadBookInfo(viewModel.bookId)
                .doOnNext {
                    viewModel.bookInfo = it
                    viewModel.bookInfoSubject.onNext(it)
                }
                .subscribe()
                .let { viewModel.disposables.add(it) }
    }

    private fun observeDownloadBookList(viewModel: DownloadViewModel) {
        viewModel.bookRepository.rxDownloadList()
                .doOnNext {
                    // This appends on every emission and is not cleared here, so the list grows
                    // across emissions.
                    viewModel.downloadingBooks.addAll(it.filterNot { it.downloadState == 0 }) /*未缓存完的书列表*/
                    viewModel.bookListSubject.onNext(it)
                }
                .subscribe()
                .let { viewModel.disposables.add(it) }
    }

    private fun observeRefreshAction(viewModel: DownloadViewModel) {
        viewModel.refreshSubject
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .flatMapMaybe { viewModel.getDownloadList().toMaybe().onErrorComplete() }
                .flatMapCompletable { viewModel.userRepository.getUserInfo().ignoreElement().onErrorComplete() }
                .subscribe().let { viewModel.disposables.add(it) }
    }

    private fun requestUserInfo(viewModel: DownloadViewModel) {
        viewModel.userRepository.observeLoggedInUser()
                .doOnNext {
                    viewModel.userInfoSubject.onNext(it)
                }
                .subscribe({}, {})
                .let { viewModel.disposables.add(it) }

    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Maps the getBookAdStatus result to ids, replaces the chapterIds cache and emits the ids.
     * With refresh set, it also marks each downloadList entry against the new cache, emits the
     * list and starts the four observers. prepare takes this path when its list looked stale.
     */
    fun getChapterIds(refresh: Boolean, downloadList: ChapterDownloadList?): Single<List<Int>> {
        return bookRepository.getBookAdStatus(bookId, refresh)
                .map { chapterList -> chapterList.map { it.id } }
                .doOnSuccess {
                    if (chapterIds.isNotEmpty())
                        chapterIds.clear()
                    chapterIds.addAll(it)
                    chapterIdsSubject.onNext(it)
                    if (refresh) {
                        if (downloadList != null) {
                            downloadList.data.map {
                                it.isDownloaded = isChaptersDownloaded(it.chapterNum, it.chapterId)
                            }
                            downloadListSubject.onNext(downloadList)
                        }
                        requestUserInfo(this)
                        observeRefreshAction(this)
                        observeDownloadBookInfo(this)
                        observeDownloadBookList(this)
                    }
                }
    }


    fun getDownloadList(): Single<ChapterDownloadList> {
        return bookRepository.getChapterDownloadList(bookId, startChapterId)
                .doOnSuccess {
                    downloadListSubject.onNext(it)
                }
                .doOnError {
                    val errorPair = it.parse().code to it.parse().desc
                    errorSubject.onNext(errorPair)
                }
    }

    //include endChapterId
    fun isChaptersDownloaded(startIndex: Int, endChapterId: Int): Boolean {
        // Returns true when every id in a window of chapterIds is in downloadedChapterIds. The
        // window holds startIndex ids, or all ids if startIndex is negative. It ends at the last
        // occurrence of endChapterId, or at index startIndex if that id is absent. Example: ids
        // [10,11,12,13], startIndex 2 and endChapterId 12 give endIndex 3 and the window [11,12].
        // An empty window yields true.
        val count = if (startIndex < 0) chapterIds.size else startIndex
        val endIndex = if (chapterIds.contains(endChapterId)) chapterIds.indexOfLast { it == endChapterId } + 1 else count//endIndex positive
        chapterIds.subList(endIndex - count, endIndex).filterNot {
            downloadedChapterIds.contains(it)
        }.forEach {
            // Returns false at the first id in the window that is not downloaded.
            return false
        }

        return true
    }

    /**
     * Any failing request ends the zip, and the empty handler swallows it, so no observers start.
     */
    fun prepare() {
        Single.zip(
                bookRepository.getBookSubscribe(bookId, false).doOnSuccess { book = it },
                getChapterIds(false, null),
                getDownloadList(),
                Function3<Book, List<Int>, ChapterDownloadList, Pair<ChapterDownloadList, Boolean>> { _, chapterIds, downloadList ->
                    downloadedChapterIds.apply { if (isNotEmpty()) clear() }.addAll(bookRepository.getDownloadChapters(bookId))
                    // The pair's flag is true when the first download entry matches the last
                    // cached chapter id. Otherwise the cached chapter list is treated as stale.
                    downloadList to (downloadList.data.firstOrNull()?.chapterId == chapterIds.lastOrNull())
                })
                .doOnSuccess {
                    // A stale list defers marking to getChapterIds(true, ...), so the window math
                    // runs on freshly fetched ids. Both paths start the same four observers once.
                    if (!it.second) {
                        disposables.add(getChapterIds(true, it.first).subscribe({}, {}))
                    } else {
                        it.first.data.map {
                            it.isDownloaded = isChaptersDownloaded(it.chapterNum, it.chapterId)
                        }
                        downloadListSubject.onNext(it.first)
                        requestUserInfo(this)
                        observeRefreshAction(this)
                        observeDownloadBookInfo(this)
                        observeDownloadBookList(this)
                    }
                }
                .subscribe({}, {})
                .let { disposables.add(it) }
    }

    /** Unlocks chapterNum chapters from startChapterId on; a failure goes to chapterErrorSubject. */
    fun subscribeChapters(chapterNum: Int, startChapterId: Int) {
        // Success emits true on subscribeSubject. The error handler is a separate class that
        // parses the throwable.
        bookRepository.subscribeChapters(bookId, chapterNum, startChapterId)
            .subscribe({ subscribeSubject.onNext(true) }, DownloadViewModelSubscribeChaptersDisposableClosure2(this))
            .let { disposables.add(it) }
    }

    class ViewModelFactory(val bookId: Int, val startChapterId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only DownloadViewModel or one of its supertypes is accepted. Any other class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(DownloadViewModel::class.java)) {
                return DownloadViewModel(bookId, startChapterId) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
