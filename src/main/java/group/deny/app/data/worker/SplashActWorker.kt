package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import app.mapper.map
import com.elritix.data.ActOperationRepository

/**
 * Fetches the act that the splash screen shows on the next start (the popups of the splash
 * position) and keeps it for the current user; with none, the kept one is cleared.
 */
class SplashActWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {
        const val SPLASH_POSITION = 1
    }

    override suspend fun doWork(): Result {
        val store = RepositoryProvider.store
        val repository = ActOperationRepository(store)
        val acts = try {
            store.network.api.getActOperations(SPLASH_POSITION).blockingGet().list
        } catch (e: Exception) {
            return Result.failure()
        }
        val act = acts.firstOrNull()
        if (act == null) repository.clearSplashAct() else repository.saveSplashAct(act.map())
        return Result.success()
    }
}
