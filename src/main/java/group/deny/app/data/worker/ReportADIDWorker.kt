package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import group.deny.goodbook.common.config.AppConfig

/**
 * Reports this device's advertising id (AppConfig.deviceId) for the logged-in account, binding the
 * device to it on the server. Started at launch instead of the guest login when a user is signed in.
 */
class ReportADIDWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        if (RepositoryProvider.getUserId() <= 0 || AppConfig.deviceId.isBlank()) return Result.success()
        val error = RepositoryProvider.store.network.api.bindDeviceNumber(AppConfig.deviceId)
            .ignoreElement().blockingGet()
        return if (error == null) Result.success() else Result.failure()
    }
}
