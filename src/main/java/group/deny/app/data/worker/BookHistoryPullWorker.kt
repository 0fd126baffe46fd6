/*
 * For a logged-in user, sends local reading history to the cloud, then fetches default book IDs,
 * clears the book cache and loads those books. Each distinct history entry becomes either an
 * upload string or a delete ID. Both cloud calls run together through Single.zip, and doWork
 * blocks on the whole chain with blockingGet. An error at any step becomes Result.failure, so
 * WorkManager treats the sync as one unit.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope
import app.model.Message

/**
 * 拉取书籍的历史阅读记录
 */
class BookHistoryPullWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope async@{
        if (RepositoryProvider.getUserId() <= 0) {
            return@async Result.success()
        }
        val repository = RepositoryProvider.provideBookRepository()
        val histories = repository.getDistinctHistoryBooks()
        val addHistories = ArrayList<String>()
        val deleteHistories = ArrayList<String>()
        histories.forEach {
            // Entries without a positive chapter ID or read time are deleted by book ID; otherwise
            // book 7, chapter 3, time 90 becomes "7_3_90".
            if (it.chapterId <= 0 || it.readTime <= 0) {
                deleteHistories.add("${it.bookId}")
            } else {
                addHistories.add("${it.bookId}_${it.chapterId}_${it.readTime}")
            }
        }
        Single.zip(
            if (addHistories.isEmpty()) {
                Single.just(Message(0, "", "", 0))
            } else {
                repository.saveCloudHistory(addHistories)
            },
            if (deleteHistories.isEmpty()) {
                Single.just(Message(0, "", "", 0))
            } else {
                repository.deleteCloudHistory(deleteHistories)
            }
        ) { _, dm ->
            dm
        }.flatMap {
            // Runs only after both cloud calls succeed; an empty ID list is filtered out below, so
            // no books are loaded.
            repository.fetchDefaultBooks()
        }.doOnSuccess {
            repository.clearBookCache()
        }.filter { it.isNotEmpty() }.flatMapSingleElement { bookIds ->
            repository.getBookIds(bookIds.toIntArray(), false)
        }.ignoreElement().blockingGet()?.run {
            return@async Result.failure()
        }
        Result.success()
    }
}
