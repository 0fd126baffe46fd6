/*
 * Holds the state of the chapter download manager screen and turns the repository's download list
 * into what the UI observes. At construction it starts watching the download list and fetches a
 * cached recommendation into recommends. Each list emission is reordered and checked for
 * downloaded rows with zero chapters; only a list with none of them is pushed to downloads, along
 * with a one-time scroll position for the book the screen was opened for. Deletions run on the io
 * scheduler, and every subscription goes into disposables so that onCleared stops them all.
 */
package app.framework.common.ui.download.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.BookDataRepository

import group.deny.goodbook.common.config.DimenUtils

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import app.model.Download
import app.model.Recommend

class DownloadManageViewModel(private val bookId: Int) : ViewModel() {

    /**
     * Needed because the ViewModel takes a bookId constructor argument. Any class that
     * DownloadManageViewModel cannot be assigned to makes create throw.
     */
    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(DownloadManageViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return DownloadManageViewModel(bookId) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

    val disposables = CompositeDisposable()
    val repository: BookDataRepository = RepositoryProvider.provideBookRepository()

    val downloads = BehaviorSubject.create<List<Download>>()
    val recommends = BehaviorSubject.create<Recommend>()
    val refreshSubject = PublishSubject.create<Boolean>()
    /**
     * Cleared after the first forwarded list when bookId is not 0, so the screen scrolls to the
     * opened book at most once per ViewModel.
     */
    private var shouldScrollToCurrent = true
    val scrollPositionSubject = PublishSubject.create<Int>()

    /**
     * Runs after the property initializers above, so downloads, scrollPositionSubject and
     * shouldScrollToCurrent exist before observeDownloadList can emit into them.
     */
    init {
        val recommendRepository = RepositoryProvider.provideRecommendRepository()
        observeDownloadList()
        disposables.add(
            recommendRepository
                .getRecommendWithCache("download_chapter_list", null, null)
                .doOnNext { recommends.onNext(it) }
                .subscribe()
        )
    }


    override fun onCleared() {
        disposables.clear()
    }

    fun deleteDownloads(bookIds: Set<Int>) {
        disposables.add(
            Completable.fromAction(DeleteDownloadsAction(0, bookIds, this))
                .subscribeOn(Schedulers.io())
                .doOnComplete(DeleteDownloadsCompleteAction(this, 0))
                .subscribe()
        )
    }

    /** A queued download is dropped: the book's chapter progress goes back to zero. */
    fun cancelDownload(bookId: Int) = ViewModelIdRunnable(this, bookId, 0).run()

    /** The book's downloaded chapters are removed from the device. */
    fun deleteDownload(bookId: Int) {
        disposables.add(
            Completable.fromAction { repository.removeBook(bookId) }
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    fun observeDownloadList() {
        disposables.add(
            repository.rxDownloadList()
                .map { list ->
                    if (list.isNotEmpty()) {
                        val index = DimenUtils.findIndex(list.toList()) {
                            it.downloadState == 0
                        }
                        // 从第一个已下载项开始倒序排列
                        if (index >= 0) {
                            // Example: with states [1, 2, 0, 0, 0] on rows A to E, and findIndex
                            // returning 2, the result is A, B, E, D, C.
                            val downloads = ArrayList<Download>()
                            downloads.addAll(list.subList(0, index))
                            downloads.addAll(list.subList(index, list.size).asReversed())
                            return@map downloads
                        }
                    }
                    list
                }.doOnNext { list ->
                    // 已下载但章节数为 0 的记录需要先删除
                    val delete = list.filter {
                        it.downloadState == 0 &&
                            it.downloadedChapterNum == 0
                    }
                    // A purge emission is not forwarded to downloads, so the UI only sees lists
                    // that have no downloaded rows with zero chapters.
                    if (delete.isNotEmpty()) {
                        deleteDownloads(delete.map { it.bookId }.toSet())
                    } else {
                        if (shouldScrollToCurrent && bookId != 0) {
                            val position =
                                DimenUtils.findIndex(list) { it.bookId == bookId }
                            // Position 0 is never sent. The flag is still cleared when the book is
                            // at the top or is not found.
                            if (position > 0) {
                                scrollPositionSubject.onNext(position)
                            }
                            shouldScrollToCurrent = false
                        }
                        downloads.onNext(list)
                    }
                }.subscribe()
        )
    }
}
