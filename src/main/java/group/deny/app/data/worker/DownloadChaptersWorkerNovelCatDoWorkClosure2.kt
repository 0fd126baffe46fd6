/*
 * Runs one download job for a range of a book's chapters for the worker held in `cat`, taking the
 * book id, book name and start and end chapter ids from the worker's input data. It loads the
 * book's chapter list, trims it to the requested range and drops chapters already downloaded. It
 * then fetches the remaining chapters one at a time, reading the shared static `cancelFlag` before
 * each fetch so a pause or cancel can stop the loop. Once the download record check passes, every
 * exit cancels or replaces the notification, writes `finishedChapterIds` and `completedCount` back
 * through `saveDownloadChapters` and `saveReadPosition`, and unregisters the cancel receiver if
 * one was set.
 */
package group.deny.app.data.worker

import android.content.IntentFilter
import androidx.work.ListenableWorker
import app.framework.common.injection.RepositoryProvider
import app.model.Chapter
import com.cozyread.app.R
import errors.ErrorParser
import group.deny.goodbook.common.config.findIndex
import group.deny.goodbook.common.config.isDownloadable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class DownloadChaptersWorkerNovelCatDoWorkClosure2(
    private val cat: DownloadChaptersWorkerNovelCat,
) : suspend (CoroutineScope) -> ListenableWorker.Result {
    override suspend fun invoke(scope: CoroutineScope): ListenableWorker.Result {
        // A missing book id reads as -1, and a missing name becomes an empty string in the
        // notification text.
        val bookId = cat.inputData.getInt("book_id", -1)
        val bookName = cat.inputData.getString("book_name") ?: ""
        cat.inputData.getInt("count", 0)
        val endChapterId = cat.inputData.getInt("end_chapter_id", 0)
        val startChapterId = cat.inputData.getInt("start_chapter_id", 0)
        
        // Stored in a static field because the cancel and error paths use
        // `DownloadChaptersWorkerNovelCat.bookId` as the notification id.
        DownloadChaptersWorkerNovelCat.bookId = bookId
        val bookDataRepository = RepositoryProvider.provideBookRepository()
        val bookShelfRepository = RepositoryProvider.provideBookShelfRepository()
        try {
            val coreStore = bookDataRepository.dataSource
            val localProvider = coreStore.database
            val userId = coreStore.getUserId()
            
            val downloadEntity = localProvider.databaseHolder.database.downloadDao().findOne(bookId, userId)
            // With no download record for this book and user, or a null from `isDownloadable`, the
            // job returns success without showing a notification or saving state.
            val chapterInfo = downloadEntity?.let { isDownloadable(it) }
            if (chapterInfo == null) {
                return ListenableWorker.Result.success()
            }
            
            // `blockingGet` holds this coroutine's thread until the list arrives, and an error
            // thrown here lands in the catch block below.
            val chapters = bookDataRepository.getBookAdStatus(bookId, false).blockingGet()
            
            val startIndex = (chapters as List<Chapter>).findIndex(StartChapterPredicate(startChapterId))
            val endIndex = (chapters as List<Chapter>).findIndex(EndChapterPredicate(endChapterId))
            // A start id that is not found falls back to index 0, and an end id that is not found
            // falls back to the last index; the end gets +1 because the `subList` bound is
            // exclusive. For example, with 10 chapters, the start at index 3 and the end not
            // found, the range is `subList(3, 10)`, which covers indices 3 to 9.
            val chapterList = (chapters as List<Chapter>).subList(
                if (startIndex < 0) 0 else startIndex,// 手动增加一个角标越界的保护，防止后续无畏的查询
                (if (endIndex < 0) chapters.size - 1 else endIndex) + 1
            )
            val chapterPriceInfo = bookDataRepository.getBookChapterList(bookId).blockingGet()
            
            val downloadedChapterIds = bookDataRepository.getDownloadChapters(bookId)
            // Seeds the worker's set with earlier downloads, so the list saved on exit holds both
            // old and new chapters.
            cat.finishedChapterIds.addAll(downloadedChapterIds)
            
            // These are the ids still to fetch, kept in chapter order.
            val list = chapterList
                .filterNot { downloadedChapterIds.contains(it.id) }
                .map { it.id }
            var chapterCount = list.size
            // Passes 2 as the second argument before any fetching starts; the exits below pass 0,
            // or 1 on the retry path, with `completedCount` as the third argument.
            bookDataRepository.saveReadPosition(bookId, 2, 0, 0)
            if (chapterCount > 0) {
                // 初始化下载状态
                DownloadChaptersWorkerNovelCat.cancelFlag = 0
                cat.completedCount = 0
                cat.cancelReceiver = DownloadChaptersWorkerNovelCat.CancelReceiver()
                val intentFilter = IntentFilter().apply {
                    addAction("cancel_notification_click")
                }
                // The receiver is registered only when there is something to fetch, and each
                // return after this point unregisters it.
                cat.applicationContext.registerReceiver(cat.cancelReceiver,intentFilter)
                
                // show notification
                var notificationMsg = String.format(cat.applicationContext.getString(R.string.download_page_notification_ing), bookName)
                cat.showDownloadNotification(notificationMsg, bookId)
                
                // 检查给book是否加入书架
                val currentInFavoriteBookShelf = bookShelfRepository.getFavoriteBookShelf(bookId).blockingFirst()
                if (currentInFavoriteBookShelf.isEmpty()) {
                    // The empty error handler drops any failure of this shelf add, so it never
                    // stops the download.
                    bookShelfRepository.addToDefaultLibrary(bookId).subscribe({}, {})//静默加入默认书架
                }
                // 检查结束

                // 单线程顺序下载
                val progressResult = Ref.FloatRef()
                // Before each chapter, a flag of 2 stops with success and a flag of 6 stops with
                // failure; both save progress first. Any other value fetches the chapter.
                list.forEachIndexed { index, chapterId ->
                    when (DownloadChaptersWorkerNovelCat.cancelFlag) {
                        2 -> {
                            // 暂停下载
                            (cat.getNotificationManager()).cancel(DownloadChaptersWorkerNovelCat.bookId)
                            bookDataRepository.saveDownloadChapters(bookId,cat.finishedChapterIds.toList())
                            bookDataRepository.saveReadPosition(bookId,0,cat.completedCount,0)
                            cat.cancelReceiver?.let { cat.applicationContext.unregisterReceiver(it) }
                            return ListenableWorker.Result.success()
                        }
                        
                        // Cancelling returns failure.
                        6 -> {
                            // 取消下载
                            (cat.getNotificationManager()).cancel(DownloadChaptersWorkerNovelCat.bookId)
                            bookDataRepository.saveDownloadChapters(bookId,cat.finishedChapterIds.toList())
                            bookDataRepository.saveReadPosition(bookId,0,cat.completedCount,0)
                            cat.cancelReceiver?.let { cat.applicationContext.unregisterReceiver(it) }
                            return ListenableWorker.Result.failure()
                        }
                        
                        else -> {
                            // Each chapter is handed to `ChapterDetailCallback` along with its
                            // index, the total count and the shared progress ref.
                            val download = bookDataRepository.getChapter(bookId, chapterId, false, false)
                                .doOnSuccess(ChapterDetailCallback(cat,chapterId,index,progressResult,chapterCount,bookName))
                            // `Completable.blockingGet` returns the error instead of throwing it.
                            // Only errors that parse to code -1 end the job with retry; any other
                            // error moves on to the next chapter.
                            download.ignoreElement().blockingGet()?.let {
                                val serverError = ErrorParser.parse(it)
                                if (serverError.code == -1) {
                                    (cat.getNotificationManager()).cancel(DownloadChaptersWorkerNovelCat.bookId)
                                    bookDataRepository.saveDownloadChapters(bookId,cat.finishedChapterIds.toList())
                                    bookDataRepository.saveReadPosition(bookId,1,cat.completedCount,0)
                                    cat.cancelReceiver?.let { cat.applicationContext.unregisterReceiver(it) }
                                    return ListenableWorker.Result.retry()
                                }
                            }
                            
                        }
                    }
                }
                // 全部下载完成
                val notificationMsg2  = String.format(cat.applicationContext.getString(R.string.download_page_notification_success), bookName)
                cat.showDownloadFinished(notificationMsg2)
                cat.cancelReceiver?.let { cat.applicationContext.unregisterReceiver(it) }
                // The field is set to null so the shared unregister calls below find no receiver
                // left.
                cat.cancelReceiver = null
                
                
            }
            // This is also reached when nothing is left to fetch, so previously downloaded ids are
            // still saved.
            bookDataRepository.saveDownloadChapters(bookId,cat.finishedChapterIds.toList())
            bookDataRepository.saveReadPosition(bookId,0,cat.completedCount,0)
            return ListenableWorker.Result.success()
        } catch (e: Exception) {
            (cat.getNotificationManager()).cancel(DownloadChaptersWorkerNovelCat.bookId)
            bookDataRepository.saveDownloadChapters(bookId,cat.finishedChapterIds.toList())
            bookDataRepository.saveReadPosition(bookId,0,cat.completedCount,0)
            cat.cancelReceiver?.let { cat.applicationContext.unregisterReceiver(it) }
            // Any exception still ends with success after saving progress, so WorkManager does not
            // schedule a retry.
            return ListenableWorker.Result.success()
        }
    }

}
