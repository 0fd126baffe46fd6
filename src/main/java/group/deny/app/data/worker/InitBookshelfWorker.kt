/*
 * Runs `initBookLibrary` through the recommend repository and blocks until it finishes. A non-null
 * result from `blockingGet` gives failure and null gives success.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class InitBookshelfWorker(context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val repository = RepositoryProvider.provideRecommendRepository()
        // An exception thrown by `blockingGet` is not caught here and leaves `doWork`.
        repository.initBookLibrary().blockingGet()?.let {
            return@coroutineScope Result.failure()
        }
        return@coroutineScope Result.success()
    }
}
