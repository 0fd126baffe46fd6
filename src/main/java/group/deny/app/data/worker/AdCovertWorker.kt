package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider

/**
 * Reports an ad conversion (the deferred deep link's attribution values) to v1/report.ad_convert;
 * WorkScheduler.reportAdCovert queues one per link, in order. An empty report sends no values.
 */
class AdCovertWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val values = inputData.keyValueMap.filterKeys { it != "isEmptyReport" }.mapValues { it.value.toString() }
        val error = RepositoryProvider.store.network.api.reportAdConvert(values).blockingGet()
        return if (error == null) Result.success() else Result.failure()
    }
}
