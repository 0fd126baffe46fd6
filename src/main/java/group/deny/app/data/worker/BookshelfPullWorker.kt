/*
 * Pulls the whole cloud bookshelf for a logged-in user by blocking on pullCloudBookShelfAll. It
 * reports failure only if that call errors.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * 自动拉取工作
 */
class BookshelfPullWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope async@{
        if (RepositoryProvider.getUserId() <= 0) {
            return@async Result.success()
        }
        // blockingGet returns the error or null, so only an error reaches failure.
        RepositoryProvider.provideBookShelfRepository().pullCloudBookShelfAll(2, null).blockingGet()?.run {
            return@async Result.failure()
        }
        Result.success()
    }
}
