/*
 * Asks `OfflineChecker` whether it is ready and succeeds if so, asking for a retry when it is not
 * ready or when the check throws.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import offline.OfflineChecker

/**
 * 用于检查webview资产的完整性
 */
class H5OfflineCheckWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {
    override fun doWork(): Result {
        // `runAttemptCount` starts at 0, so the check runs at most four times and the fifth run
        // returns failure.
        if (runAttemptCount > 3) {
            return Result.failure()
        }
        try {
            return if (OfflineChecker().isReady()) {
                Result.success()
            } else {
                runAttemptCount
                Result.retry()
            }
        } catch (ignored: Throwable) {
            return Result.retry()
        }
    }
}
