/*
 * Uploads local reading history to the cloud for a logged-in user, then clears the book cache. It
 * returns failure to WorkManager if either cloud call errors. It splits entries the same way as
 * the pull worker but stops after clearing the cache, without fetching any books.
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
 * 上传书籍的历史阅读记录
 */
class BookHistoryPushWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope async@{
        // With no user ID there is nothing to sync, so the job ends as success and is not retried.
        if (RepositoryProvider.getUserId() <= 0) {
            return@async Result.success()
        }
        val repository = RepositoryProvider.provideBookRepository()
        val histories = repository.getDistinctHistoryBooks()
        val addHistories = ArrayList<String>()
        val deleteHistories = ArrayList<String>()
        histories.forEach {
            if (it.chapterId <= 0 || it.readTime <= 0) {
                deleteHistories.add("${it.bookId}")
            } else {
                addHistories.add("${it.bookId}_${it.chapterId}_${it.readTime}")
            }
        }
        // Empty lists skip their network call; the zip keeps only the delete result, which nothing
        // later reads.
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
        }.doOnSuccess {
            repository.clearBookCache()
        }.ignoreElement().blockingGet()?.run {
            return@async Result.failure()
        }
        Result.success()
    }
}
