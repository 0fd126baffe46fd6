/*
 * Calls `finishBenefits` for the signed-in user, treating a user id of 0 as no user and returning
 * success without a request. An error from the call gives failure; otherwise the result is
 * success.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class FinishBenefitsWorker(context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.getUserId() == 0) {
            return@coroutineScope Result.success()
        }
        val repository = RepositoryProvider.provideBenefitsRepository()
        // `ignoreElement().blockingGet()` blocks, then returns the error or null.
        repository.finishBenefits().ignoreElement().blockingGet()?.let {
            return@coroutineScope Result.failure()
        }
        return@coroutineScope Result.success()
    }
}
