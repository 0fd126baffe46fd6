package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider

/**
 * Loads the store's recommendations as a new user sees them (v1/recommend.index2, new_user) into
 * the cache the discover tab reads first.
 */
class NewUserRecommendWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val error = RepositoryProvider.provideStoreDataRepository().getStoreRecommends(null, true, 1)
            .ignoreElements().blockingGet()
        return if (error == null) Result.success() else Result.failure()
    }
}
