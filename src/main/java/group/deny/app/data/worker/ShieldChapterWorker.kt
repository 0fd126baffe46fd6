package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider

/** Refreshes the account's shielded (blocked) list from the server into the library cache. */
class ShieldChapterWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val error = RepositoryProvider.provideUserRepository().getUserShieldList().blockingGet()
        return if (error == null) Result.success() else Result.failure()
    }
}
