/*
 * Runs as a WorkManager job that sends the device's advertising id, the distinct id and the cached
 * "sensors_channel" value to the system repository's bindAppId. If the distinct id or the channel
 * is missing, WorkManager retries later. Once both exist, the job reads the advertising id, blanks
 * it when it matches the all-zero pattern, and ends with success or failure depending on whether
 * the bind completes.
 */
package group.deny.common

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.coroutineScope

/**
 * 绑定用户的google ads id
 */
class BindAppIdWorker(
  context: Context,
  params: WorkerParameters,
) : CoroutineWorker(context, params) {
    private var advertisingId = ""

    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        val session = RepositoryProvider.provideSystemRepository()
        val sa = session.getDistinctId()
        val dataChannel = session.dataSource.cache.getString("sensors_channel", "")
        // Returning retry here keeps the job scheduled until both values are present.
        if (sa.isBlank() || dataChannel.isBlank()) {
            return@coroutineScope ListenableWorker.Result.retry()
        }
        try {
            // Any exception from the lookup is swallowed. In that case the bind below still runs
            // with whatever advertisingId already holds.
            advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id ?: ""
            // an all-zero id means the user opted out of ad tracking
            if (advertisingId.isNotEmpty() && Regex("^[0\\-]+$").matches(advertisingId)) {
                advertisingId = ""
            }
        } catch (e: Exception) {
        }
        // blockingGet blocks the worker's thread until the call ends. It yields the error
        // Throwable, or null on completion. Any error gives failure, which is not retried.
        if (session.bindAppId(advertisingId, sa, dataChannel)
            .toCompletable()
            .blockingGet() != null
        ) {
            ListenableWorker.Result.failure()
        } else {
            ListenableWorker.Result.success()
        }
    }
}
